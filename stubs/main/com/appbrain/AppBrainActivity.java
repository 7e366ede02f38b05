package com.appbrain;

import android.app.Activity;

/**
 * Stand-in for the bundled ad SDK's own activity, which hosts its offer and ad screens; here it
 * shows no ads.
 */
public class AppBrainActivity extends Activity {
}
