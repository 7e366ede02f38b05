/*
 * Colour helpers for text styles: one brightens a fill that is too dark, the other builds a row of
 * offset points whose colours darken step by step.
 */
package app.font;

import android.graphics.Color;

import app.image.TextLayer;
import app.ink.Point2;
import app.ink.PointBuilder;

import java.util.ArrayList;

/**
 * The colours of the text styles (AppAlertUtil.ensureVisibleColor and buildColorGradient, moved
 * here from the Kotlin file, which does not compile yet).
 */
public final class StyleColors {
    private StyleColors() { }

        /**
         * If the HSV value is below 0.5, it is raised to 0.5 and only then written to the layer's
         * fill. For example, 0.2 becomes 0.5, while 0.7 is returned unchanged. hsv is the caller's
         * scratch array and ends up holding the result's HSV.
         */
        public static int ensureVisibleColor(TextLayer s, int c, float[] hsv) {
            Color.colorToHSV(c, hsv);
            if (hsv[2] < 0.5f) {
                hsv[2] = 0.5f;
                c = Color.HSVToColor(hsv);
                s.setFillColor(c);
            }
            return c;
        }

        public static ArrayList<Point2> buildColorGradient(
            float xStart,
            float yStart,
            int c,
            int points) {
            ArrayList<Point2> l = new ArrayList<Point2>();
            float[] hsv = new float[3];
            Color.colorToHSV(c, hsv);
            // Point i sits at (i+1) times the start offset and carries its colour in the timestamp
            // field. The value shrinks 15% before each point, so 1.0 gives 0.85, then 0.7225. A
            // points value of zero or less returns an empty list.
            for (int i = 0; i < points; i++) {
                hsv[2] *= 0.85f;
                c = Color.HSVToColor(hsv);
                PointBuilder b = Point2.newBuilder();
                float f = (float) (i + 1);
                b.setX(f * xStart);
                b.setY(f * yStart);
                b.setTimestamp(c);
                l.add((Point2) b.b());
            }
            return l;
        }
}
