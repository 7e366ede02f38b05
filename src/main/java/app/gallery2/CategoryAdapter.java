package app.gallery2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.gallery.GalleryBrowser;
import app.gallery.GalleryCallback;

/**
 * The gallery's categories as plain text rows, with the selected one shaded.
 */
public final class CategoryAdapter extends ArrayAdapter {
	public final Object source;

	/**
	 * Starts with no items; entries have to be added afterwards.
	 */
	public CategoryAdapter(Context context, GalleryCallback galleryBrowser) {
		super(context, android.R.layout.simple_list_item_1);
		source = galleryBrowser;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			// The source must be a GalleryBrowser for this cast to succeed.
			GalleryBrowser galleryBrowser = (GalleryBrowser) source;
			View view = super.getView(position, convertView, parent);

			// The selected row gets black at alpha 0x40 (about 25%). Other rows are reset to
			// transparent so recycled views drop old shading.
			int color = position == galleryBrowser.selectedPosition ? Color.argb(0x40, 0, 0, 0) : Color.TRANSPARENT;
			view.setBackgroundColor(color);

			return view;
	}
}
