package handlers;

import android.content.Intent;

import chooser.ShareActivity;

import share.targets.ShareTargetCallback;

/**
 * A share callback made for one kind; nothing tells of a target it handles, so every target is
 * left to the chooser's own launch.
 */
public final class ShareHandler implements ShareTargetCallback {
    public ShareHandler(int kind) {
    }

    @Override
    public boolean onTargetChosen(ShareActivity activity, String targetPackageName, Intent intent, Intent logIntent) {
        return false;
    }
}
