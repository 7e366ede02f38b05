package share.targets;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import chooser.ShareActivity;

import app.gallery.GalleryBrowser;
import app.gallery.GalleryCallback;

import com.appspot.swisscodemonkeys.greeting.R;

import java.util.List;

/**
 * Serves two lists. Mode 0 renders share targets as icon rows for a ShareActivity; mode 1 renders
 * gallery entries as plain text rows with the selection shaded.
 */
public final class ShareTargetAdapter extends ArrayAdapter {
	public final Object source;
	public final int mode;

	public ShareTargetAdapter(ShareActivity activity, Context context, List targets) {
		super(context, 0, targets);
		mode = 0;
		source = activity;
	}

	/**
	 * Starts with no items; entries have to be added afterwards.
	 */
	public ShareTargetAdapter(Context context, GalleryCallback galleryBrowser) {
		super(context, android.R.layout.simple_list_item_1);
		mode = 1;
		source = galleryBrowser;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		switch (mode) {
		case 0: {
			final ShareActivity activity = (ShareActivity) source;
			View view = convertView;
			ShareTargetViewHolder holder;

			// Child views are looked up only for newly inflated rows; recycled rows reuse the
			// holder stored in their tag.
			if (view == null) {
				view = activity.getLayoutInflater().inflate(R.layout.share_item, parent, false);
				holder = new ShareTargetViewHolder();
				holder.label = (TextView) view.findViewById(R.id.text1);
				holder.icon = (ImageView) view.findViewById(R.id.icon);
				holder.divider = view.findViewById(R.id.item_divider);
				view.setTag(holder);
			} else {
				holder = (ShareTargetViewHolder) view.getTag();
			}

			ShareTarget resolveInfo = (ShareTarget) getItem(position);

			holder.label.setText(resolveInfo.getLabel(activity));
			holder.icon.setImageDrawable(resolveInfo.getIcon(activity));

			// The last row hides its divider so no line is drawn below the final target.
			if (position == getCount() - 1) {
				holder.divider.setVisibility(View.GONE);
			} else {
				holder.divider.setVisibility(View.VISIBLE);
			}

			return view;
		}
		default: {
			// In mode 1 the source must be a GalleryBrowser for this cast to succeed.
			GalleryBrowser galleryBrowser = (GalleryBrowser) source;
			View view = super.getView(position, convertView, parent);

			// The selected row gets black at alpha 0x40 (about 25%). Other rows are reset to
			// transparent so recycled views drop old shading.
			int color = position == galleryBrowser.selectedPosition ? Color.argb(0x40, 0, 0, 0) : Color.TRANSPARENT;
			view.setBackgroundColor(color);

			return view;
		}
		}
	}
}
