package share.targets;

import android.content.Intent;
import android.widget.Toast;

import chooser.ShareActivity;

import com.appspot.swisscodemonkeys.greeting.R;

/**
 * Share callback for the "Save to gallery" pseudo-target: the card is already stored when the
 * chooser opens, so choosing it only confirms with a toast.
 */
public final class SaveToGalleryCallback implements ShareTargetCallback {

    @Override
    public final boolean onTargetChosen(final ShareActivity shareActivity, String targetType,
            Intent intent, Intent customIntent) {
        // Only "save_to_gallery" is handled, with a toast; any other target returns false.
        if (targetType.equals("save_to_gallery")) {
            Toast.makeText(shareActivity, shareActivity.getString(R.string.image_saved),
                    Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }
}
