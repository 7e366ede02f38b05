/*
 * Adds a successful-load callback that receives the loaded ad's view.
 */
package app.ads;

import android.view.View;

public interface ViewAdListener extends AdListener {
    void onAdLoaded2(View view);
}
