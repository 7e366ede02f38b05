/*
 * Checks that BrushShaderCache.initialize builds the shared instance once, with a decoded bitmap
 * and a BitmapShader for BRUSH, and keeps that instance on later calls.
 */
package app.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;

import app.ink.BrushType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrushShaderCacheTest {

  @Test
  public void firstInitializeDecodesTheBrushPatternAndLaterCallsKeepIt() {
    Application app = RuntimeEnvironment.getApplication();
    // Cleared so this call builds a new instance even if an earlier test made one.
    BrushShaderCache.instance = null;
    BrushShaderCache.initialize(app);
    BrushShaderCache first = BrushShaderCache.instance;

    Bitmap pattern = (Bitmap) first.bitmaps.get(BrushType.BRUSH);
    // The decoded pattern is 32 pixels wide.
    assertEquals(32, pattern.getWidth());
    assertTrue(first.shaders.get(BrushType.BRUSH) instanceof BitmapShader);

    BrushShaderCache.initialize(app);
    assertSame(first, BrushShaderCache.instance);
  }
}
