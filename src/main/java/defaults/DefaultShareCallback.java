package defaults;

import android.content.Intent;

import chooser.ShareActivity;

import share.targets.ShareTargetCallback;

/**
 * The chooser's default callback: it leaves every target to the chooser's own launch.
 */
public final class DefaultShareCallback implements ShareTargetCallback {
    @Override
    public boolean onTargetChosen(ShareActivity activity, String targetPackageName, Intent intent, Intent logIntent) {
        return false;
    }
}
