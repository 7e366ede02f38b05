/*
 * Common view of one share option: package and activity names, a label and icon resolved against
 * the ShareActivity, and a kind code.
 */
package share.targets;

import android.graphics.drawable.Drawable;

import chooser.ShareActivity;

public interface ShareTarget {
	public String getActivityName();

	public String getLabel(ShareActivity activity);

	public Drawable getIcon(ShareActivity activity);

	public int getKind();

	public String getPackageName();
}
