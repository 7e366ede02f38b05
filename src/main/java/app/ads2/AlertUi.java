package app.ads2;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The app alert's slider bar at the bottom of an activity: its handler, whether it still slides
 * in (only until the first one has), the bars shown, and the backgrounds of the bar and its close
 * button.
 */
public final class AlertUi {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static boolean animateIn = true;
    public static ArrayList<WeakReference<View>> alertViews;

    private AlertUi() { }

    /** A background of the colour, and of the pressed colour while pressed. */
    public static Drawable createBackground(int color, int pressedColor) {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        background.addState(new int[0], new ColorDrawable(color));
        return background;
    }
}
