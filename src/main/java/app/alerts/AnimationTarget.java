package app.alerts;

import android.animation.Animator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * What the floating action button's animators move: the button's shape drawable (card), whose
 * elevation the shadow animators set; the button's visibility; the running animator and its state
 * (0 none, 1 hiding, 2 showing); the fraction of the image-matrix animation; and the elevations
 * the shadow animators aim at (base, base plus A when hovered or focused, base plus B when
 * pressed).
 */
public final class AnimationTarget {
    public MaterialShapeDrawable card;
    public FloatingActionButton visibilityHelper;
    public int state;
    public Animator animator;
    public float progress;
    public float baseSize;
    public float sizeDeltaA;
    public float sizeDeltaB;
}
