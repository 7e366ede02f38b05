/*
 * Adapter whose rows show each ShareTarget's label and icon in the share_item layout, reusing row
 * views through a ShareTargetViewHolder kept in each view's tag.
 */
package share.targets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import chooser.ShareActivity;

import com.appspot.swisscodemonkeys.greeting.R;

import java.util.List;

/**
 * Renders share targets as icon rows for a ShareActivity (mode 0).
 */
public final class ShareTargetAdapter extends ArrayAdapter {
	/**
	 * The ShareActivity from the constructor, cast back in getView to inflate rows and to resolve
	 * labels and icons.
	 */
	public final Object source;
	public final int mode;

	public ShareTargetAdapter(ShareActivity activity, Context context, List targets) {
		// A resource id of 0 is passed because getView inflates its own layout.
		super(context, 0, targets);
		mode = 0;
		source = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		switch (mode) {
		default: {
			final ShareActivity activity = (ShareActivity) source;
			View view = convertView;
			ShareTargetViewHolder holder;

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

			// Every item must be a ShareTarget, or this cast fails.
			ShareTarget resolveInfo = (ShareTarget) getItem(position);

			holder.label.setText(resolveInfo.getLabel(activity));
			holder.icon.setImageDrawable(resolveInfo.getIcon(activity));

			// The divider is hidden only on the last row, and set visible on the others because a
			// recycled view may have been the last row before.
			if (position == getCount() - 1) {
				holder.divider.setVisibility(View.GONE);
			} else {
				holder.divider.setVisibility(View.VISIBLE);
			}

			return view;
		}
		}
	}
}
