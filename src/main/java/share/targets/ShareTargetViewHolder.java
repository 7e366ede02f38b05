/*
 * Holds the label, icon and divider views of one share_item row, stored in the row's tag by
 * ShareTargetAdapter.
 */
package share.targets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ShareTargetViewHolder {
	public TextView label;
	public ImageView icon;
	public View divider;
}
