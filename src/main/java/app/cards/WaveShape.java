/*
 * Adds an arc of size height times width to the outline, starting at 180 degrees and sweeping 90,
 * then a line to (height times width, 0), since sin 90° is 1 and sin 0° is 0.
 */
package app.cards;

import ads.mediation.AdUtils;

public final class WaveShape extends AdUtils {

    @Override
    public final void onLayoutChanged(
            float width,
            float height,
            MediationStateStore outline) {
        float wave = height;
        outline.arcTo(wave * width, 180, 90);
        outline.lineTo(
                (float) (Math.sin(Math.toRadians(90)) * wave * width),
                (float) (Math.sin(Math.toRadians(0)) * wave * width));
    }

}
