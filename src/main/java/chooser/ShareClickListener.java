package chooser;

import android.os.Bundle;

/**
 * Told of the package the user picked in the system chooser (ShareActivity.LISTENERS).
 */
public interface ShareClickListener {
    void onShareClick(String packageName, Bundle extraData);
}
