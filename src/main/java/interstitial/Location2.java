/*
 * Places an interstitial can appear, each with the string resource holding its default config.
 */
package interstitial;

import com.appspot.swisscodemonkeys.greeting.R;

public enum Location2 {
    EXIT(R.string.interstitial_exit),
    IN_APP(R.string.interstitial_in_app);

    public final int labelRes;

    Location2(int labelRes) {
        this.labelRes = labelRes;
    }
}
