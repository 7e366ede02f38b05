/*
 * Static one-line wrappers that forward to platform setters for window insets, saved styleable
 * attribute data and audio capture policy. Callers must run on a platform level that provides
 * these methods.
 */
package androidx.lifecycle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.media.AudioAttributes;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.recyclerview.widget.RecyclerView;

public abstract class e0_2 {
    public static void w(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void n(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    /**
     * The last argument passed to the platform call is fixed at 0, so no default style resource is
     * recorded.
     */
    public static void o(RecyclerView view, Context context, int[] styleable, AttributeSet attrs, TypedArray typedArray, int defStyleAttr) {
        view.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, defStyleAttr, 0);
    }

    public static void k(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }
}
