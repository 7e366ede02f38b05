/*
 * Gives a shape a vertical linear gradient from its top edge to its bottom edge, with the colors
 * spread evenly and the end colors clamped.
 */
package app.ads2;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
   public final int[] colors;

   public GradientShaderFactory(int[] colors) {
      this.colors = colors;
   }

   @Override
   public final Shader resize(int width, int height) {
      return new LinearGradient(0, 0, 0, height, colors, null, Shader.TileMode.CLAMP);
   }
}
