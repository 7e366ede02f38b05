package app.scroll;

/**
 * The base of {@link LinearSnapHelper}. The copy holds the snapping members itself (its recycler
 * view, scroller and scroll listener), so the base has none.
 */
public abstract class SnapHelper {
}
