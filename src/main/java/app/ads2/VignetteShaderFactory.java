/*
 * Shader factory for shapes that builds a new radial gradient for each shape size.
 */
package app.ads2;

import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public final class VignetteShaderFactory
extends ShapeDrawable.ShaderFactory {
    public final int edgeWidth;

    public VignetteShaderFactory(int edgeWidth) {
        this.edgeWidth = edgeWidth;
    }

    // Dark shade in the center that fades out over the last edgeWidth pixels.
    @Override
    public final Shader resize(int width, int height) {
        float widthF = width;
        float radius = widthF / 2.0f;
        // The radius is half the width. The solid color holds from the center out to 1 -
        // edgeWidth/radius, then fades to transparent at the rim. For example, width 200 and
        // edgeWidth 20 give stops 0, 0.8 and 1.
        return new RadialGradient(width / 2, height / 2, radius, new int[]{-1879048192, -1879048192, 0}, new float[]{0.0f, 1.0f - (float)this.edgeWidth / radius, 1.0f}, Shader.TileMode.CLAMP);
    }
}
