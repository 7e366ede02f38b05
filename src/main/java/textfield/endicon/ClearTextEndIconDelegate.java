/*
 * Gives a TextInputLayout a clear-text end icon and animates it in and out. setUp installs the
 * cancel drawable, description, click listener and the attach and icon-change listeners. It then
 * builds the show set (scale 0.8 to 1 over 150 ms, alpha 0 to 1 over 100 ms) and the hide animator
 * (alpha 1 to 0 over 100 ms). animateIcon chooses between them, and setUp must run first because
 * both animator fields stay null until then.
 */
package textfield.endicon;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.appspot.swisscodemonkeys.greeting.R;
import com.google.android.material.textfield.TextInputLayout;

import animation.MotionInterpolators;
import app.holder.EndIconClickListener;
import callbacks.FocusChangeListener;
import callbacks.ViewHolder;

public final class ClearTextEndIconDelegate extends EndIconDelegate {

    /**
     * The attach listener in mode 0 hooks textWatcher and focusListener onto the edit text; the
     * others are created here with this delegate and mode 1 or 0.
     */
    public final ViewHolder textWatcher = new ViewHolder(this, 1);
    public final FocusChangeListener focusListener = new FocusChangeListener(this, 1);
    public final EditTextAttachListener accessibilityDelegate = new EditTextAttachListener(this, 0);
    public final EndIconChangedListener endIconListener = new EndIconChangedListener(this, 0);
    /**
     * Null until setUp; its mode 1 end listener hides the icon once alpha reaches 0.
     */
    public ValueAnimator hideAnimator;
    /**
     * Null until setUp; its mode 0 start listener makes the icon visible before it grows and fades
     * in.
     */
    public AnimatorSet showAnimator;

    public ClearTextEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public final void setUp() {
        Drawable endIconDrawable = AppCompatResources.getDrawable(context, R.drawable.mtrl_ic_cancel);
        TextInputLayout textInputLayout = this.textInputLayout;
        textInputLayout.setEndIconDrawable(endIconDrawable);
        textInputLayout.setEndIconContentDescription(textInputLayout.getResources().getText(R.string.clear_text_end_icon_content_description));
        textInputLayout.setEndIconOnClickListener(new EndIconClickListener(this, 9));
        // The listener is registered for later calls and also run once right away when the
        // layout already has its edit text.
        textInputLayout.addOnEditTextAttachedListener(accessibilityDelegate);
        textInputLayout.addOnEndIconChangedListener(endIconListener);
        // Scale starts at 0.8, not 0, so the icon pops from slightly smaller rather than from
        // nothing.
        ValueAnimator shrinkAnim = ValueAnimator.ofFloat(0.8F, 1.0F);
        shrinkAnim.setInterpolator(MotionInterpolators.FAST_OUT_LINEAR_IN);
        shrinkAnim.setDuration(150L);
        shrinkAnim.addUpdateListener(new AlphaScaleUpdateListener(this, 1));
        ValueAnimator growAnim = ValueAnimator.ofFloat(0.0F, 1.0F);
        growAnim.setInterpolator(MotionInterpolators.LINEAR_INTERPOLATOR);
        growAnim.setDuration(100L);
        growAnim.addUpdateListener(new AlphaScaleUpdateListener(this, 0));
        showAnimator = new AnimatorSet();
        // Both children start together; the set ends after the longer 150 ms scale, with alpha
        // already at 1 after 100 ms.
        showAnimator.playTogether(shrinkAnim, growAnim);
        showAnimator.addListener(new AnimatorEndListener(this, 0));
        ValueAnimator shrinkAnim2 = ValueAnimator.ofFloat(1.0F, 0.0F);
        shrinkAnim2.setInterpolator(MotionInterpolators.LINEAR_INTERPOLATOR);
        shrinkAnim2.setDuration(100L);
        shrinkAnim2.addUpdateListener(new AlphaScaleUpdateListener(this, 0));
        hideAnimator = shrinkAnim2;
        shrinkAnim2.addListener(new AnimatorEndListener(this, 1));
    }

    @Override
    public final void onSuffixVisibilityChanged(boolean visible) {
        // Without suffix text, suffix visibility changes leave the icon untouched.
        if (textInputLayout.getSuffixText() == null) {
            return;
        }
        animateIcon(visible);
    }

    public final void animateIcon(boolean isIconVisible) {
        // When isEndIconVisible() already equals the requested state, the animation is started and then jumped
        // straight to its end, so no visible motion plays.
        boolean isEndIconVisible = textInputLayout.isEndIconVisible() == isIconVisible;

        if (isIconVisible) {
            // Cancelling the opposite animation first keeps its listener from overriding this
            // state later, e.g. a hide finishing after a show began and turning the icon off.
            hideAnimator.cancel();
            showAnimator.start();
            if (isEndIconVisible) {
                showAnimator.end();
            }
        } else {
            // Same ordering as above, so a running show cannot finish after the hide has started.
            showAnimator.cancel();
            hideAnimator.start();
            if (isEndIconVisible) {
                hideAnimator.end();
            }
        }
    }
}
