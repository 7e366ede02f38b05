/*
 * Animates a view's image-to-screen matrix entry by entry from a start to a target over 400 ms
 * with an overshoot curve, reposting itself every 16 ms until done or until the view's animation
 * field points elsewhere.
 */
package image.zoom;

import android.os.SystemClock;

public final class MatrixAnimator implements Runnable {
    public final BaseImageView view;
    public final float[] currentValues, startValues, targetValues;
    public long startTime;

    public MatrixAnimator(
            BaseImageView view, float[] startValues, float[] targetValues) {
        this.view = view;
        currentValues = new float[9];
        this.startValues = startValues;
        this.targetValues = targetValues;
    }

    @Override
    public void run() {
        final BaseImageView view = this.view;
        view.removeCallbacks(this); // Make sure we loop only once per frame.
        if (this != view.animation) return; // Animation has been cancelled.
        // Past 400 ms the exact target is written and the view's animation cleared; before that,
        // e.g. 200 ms in, the curve is sampled at 0.5.
        if (SystemClock.elapsedRealtime() >= startTime + 400) {
            view.imageToScreenMatrix.setValues(targetValues);
            view.invalidateMatrix();
            view.animation = null;
        } else {
            // Set matrix to current state.
            float interpolation = BaseImageView.overshootInterpolator.getInterpolation((SystemClock.elapsedRealtime() - startTime) / 400f);
            // Overshoot output can exceed 1, so entries briefly pass the target before settling.
            for (int i = 0; i < 9; i++) currentValues[i] = (targetValues[i] - startValues[i]) * interpolation + startValues[i];
            view.imageToScreenMatrix.setValues(currentValues);
            view.invalidateMatrix();
            // Schedule next loop.
            view.postDelayed(this, 16); // 16ms for 60fps
        }
    }
}
