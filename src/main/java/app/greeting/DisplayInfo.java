/*
 * Adds display state bits on top of the parent's screen flags, working from the display that best
 * represents the screen.
 */
package app.greeting;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import app.ads2.AppContext;

public class DisplayInfo extends StorageInfo {
	@Override
	public int getScreenFlags(Context context)
	{
        int i = 0;
        try {
            DisplayManager displaymanager = (DisplayManager) context.getSystemService("display");
            Display[] display = displaymanager.getDisplays();
            if (display != null && display.length > 0) {
                // Prefer the default display, otherwise the first valid one
                Display display0 = display[0];
                // Display id 0 wins as soon as it is found valid. Otherwise the first valid
                // display replaces display[0] only when display[0] is invalid, and if no display
                // is valid, display[0] is kept.
                for (Display value : display) {
                    if (value.isValid()) {
                        if (value.getDisplayId() == 0) {
                            display0 = value;
                            break;
                        }
                        if (!display0.isValid()) {
                            display0 = value;
                        }
                    }
                }
                // Always odd when a display exists, so it differs from the 0 left by no displays
                // or an error. For example, state 2 gives 5.
                i = display0.getState() * 2 + 1;
            }
        } catch (Throwable throwable) {
            AppContext.logError("Problem getting screenflags",
                throwable);
        }
        // Shifted left by two and added to the parent's flags, so a value of 5 contributes 20.
        return (i << 2) + super.getScreenFlags(context);
	}

}
