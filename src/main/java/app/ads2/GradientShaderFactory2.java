/*
 * Supplies the shader for a ShapeDrawable each time the drawable is resized. Styles 0 and 1 give
 * vertical linear gradients over the height with the same five stops, and any other style gives a
 * radial gradient centred in the drawable.
 */
package app.ads2;

import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public final class GradientShaderFactory2 extends ShapeDrawable.ShaderFactory {
    public final int gradientStyle;
    public final Object owner;

    public GradientShaderFactory2(Object obj, int i) {
        this.gradientStyle = i;
        this.owner = obj;
    }

    @Override
    public final Shader resize(int i, int i2) {
        switch (this.gradientStyle) {
            case 0:
                // Stops sit at 0, 2%, 4%, 80% and 100% of the height, e.g. for a height of 200 the
                // third colour holds from 8 to 160 pixels.
                return new LinearGradient(0.0f, 0.0f, 0.0f, (float) i2, new int[]{-10908144, -6372760, -8343745, -8343745, -10908144}, new float[]{0.0f, 0.02f, 0.04f, 0.8f, 1.0f}, Shader.TileMode.CLAMP);
            case 1:
                return new LinearGradient(0.0f, 0.0f, 0.0f, (float) i2, new int[]{-14408668, -10000280, -12763586, -12763586, -14408668}, new float[]{0.0f, 0.02f, 0.04f, 0.8f, 1.0f}, Shader.TileMode.CLAMP);
            default:
                // The centre uses integer division while the radius doesn't, so a width of 101
                // gives a centre x of 50 and a radius of 50.5.
                return new RadialGradient(i / 2, i2 / 2, i / 2.0f, new int[]{-1593835521, 1358954495, 687865855, 150994943, 16777215}, new float[]{0.0f, 0.3f, 0.56f, 0.82f, 1.0f}, Shader.TileMode.CLAMP);
        }
    }
}
