/*
 * Callback receiving the chosen package name, an Intent and a logIntent, and returning a boolean.
 */
package share.targets;

import android.content.Intent;

import chooser.ShareActivity;

public interface ShareTargetCallback {
	public boolean onTargetChosen(ShareActivity activity, String targetPackageName, Intent intent, Intent logIntent);
}
