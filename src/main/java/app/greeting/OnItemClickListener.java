package app.greeting;

/**
 * The item click listener of a cmn.HorizontalListView; the list's ItemClickListener reads the
 * editor it holds (app.holder.TypedHolder).
 */
public interface OnItemClickListener {
}
