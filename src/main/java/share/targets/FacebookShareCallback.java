/*
 * Rewrites an intent headed for the Facebook app: an image stream becomes the caller's image
 * replacement URL sent as plain text, and a share with neither an image type nor a stream gets the
 * replacement URL as its text.
 */
package share.targets;

import android.content.Intent;

import chooser.ShareActivity;

/**
 * Share callback that rewrites the intent for the Facebook app to the replacement URLs the caller
 * gave; it never consumes the choice.
 */
public final class FacebookShareCallback implements ShareTargetCallback {

    @Override
    public final boolean onTargetChosen(ShareActivity activity,
            String origPackageName, Intent original, Intent intent) {
        if (origPackageName.equals("com.facebook.katana")) {
            boolean hasStream = intent.hasExtra(Intent.EXTRA_STREAM),
                    hasImage = intent.getType() != null
                            && intent.getType().startsWith("image/");
            String imageUrl = original.getStringExtra("img_replacement_url");
            // All three conditions must hold. For example, an image/png share with a stream but no
            // img_replacement_url is left unchanged.
            if (hasImage && hasStream && imageUrl != null) {
                if (hasStream) {
                    intent.removeExtra(Intent.EXTRA_STREAM);
                }
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, imageUrl);
            } else if (!hasImage && !hasStream) {
                String replacementUrl = original.getStringExtra("replacement_url");
                // A missing replacement_url still sets EXTRA_TEXT, to an empty string.
                intent.putExtra(Intent.EXTRA_TEXT, replacementUrl != null ? replacementUrl : "");
            }
        }
        return false;
    }
}
