/*
 * Decodes the brush pattern drawable once and keeps both the bitmap and a BitmapShader over it,
 * each keyed by BrushType.BRUSH. initialize creates the one shared instance lazily under the class
 * lock, and any later call, whatever its context, is ignored.
 */
package app.font;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;

import com.appspot.swisscodemonkeys.greeting.R;

import app.ink.BrushType;

import java.util.HashMap;

public final class BrushShaderCache {

  public static BrushShaderCache instance;

  public final HashMap shaders = new HashMap();
  public final HashMap bitmaps = new HashMap();

  public BrushShaderCache(Context context) {
    BrushType brush = BrushType.BRUSH;
    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
        R.drawable.font_pattern_brush);
    // REPEAT on both axes tiles the pattern across any area larger than the bitmap.
    shaders.put(brush, new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    bitmaps.put(brush, bitmap);
  }

  public static synchronized void initialize(Context context) {
    if (instance == null) {
      instance = new BrushShaderCache(context);
    }
  }
}
