/*
 * Action that finishes the ShareActivity when run, but only if resultCode is -1, the value of
 * Activity.RESULT_OK; any other code leaves the activity open.
 */
package share.targets;

import interstitial.Action;

import chooser.ShareActivity;

public final class ActivityFinisher implements Action {
	public final ShareActivity activity;
	public final int resultCode;

	public ActivityFinisher(ShareActivity activity, int resultCode) {
		this.activity = activity;
		this.resultCode = resultCode;
	}

	@Override
	public void run() {
		if (resultCode == -1) {
			activity.finish();
		}
	}
}
