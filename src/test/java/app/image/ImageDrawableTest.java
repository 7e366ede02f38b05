/*
 * Unit tests for ImageDrawable and its layers: text collected from several text layers, a layer
 * clamped inside the canvas while drawing, a TextLayer's line and scale limits, and the
 * downscaling and centring GreetingLayers does when it is given a large picture.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.wallpaper.ScaledBitmapHolder;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageDrawableTest {

  @Test
  public void collectTextJoinsTextLayersTopToBottom() {
    ImageDrawable drawable = new ImageDrawable(10, 10);
    TextLayer lower = new TextLayer("a");
    lower.setText("b ");
    lower.y = 50;
    TextLayer upper = new TextLayer("b");
    upper.setText(" a");
    upper.y = 10;
    drawable.layers.add(lower);
    drawable.layers.add(upper);
    drawable.layers.add(new TextLayer("no text yet"));
    // Layers are ordered by y, not by insertion. " a" at y 10 trims to "a" and "b " at y 50 trims
    // to "b", joined by a space. The layer with no text adds nothing.
    assertEquals("a b", drawable.collectText());
  }

  @Test
  public void drawingKeepsALayerWithinHalfItsSizeOfTheCanvas() {
    BitmapLayer layer = new BitmapLayer(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), "bitmap");
    layer.x = 90;
    layer.y = -30;
    layer.drawInBounds(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)), 100, 100, false);
    // For a 40x40 layer on a 100x100 canvas, half the size is 20. So x 90 is clamped to 100 - 20 =
    // 80, and y -30 to -20.
    assertEquals(80f, layer.x, 0f);
    assertEquals(-20f, layer.y, 0f);
  }

  @Test
  public void textKeepsAtMostSixTrimmedLinesAndItsScaleStaysInRange() {
    TextLayer layer = new TextLayer("t");
    layer.setText(" a \n b\nc\nd\ne\nf\ng ");
    // Seven lines go in. Only the first six are kept, each trimmed, so "g" is dropped.
    assertEquals(Arrays.asList("a", "b", "c", "d", "e", "f"), Arrays.asList(layer.lines));
    layer.setScale(9f);
    // A scale of 9 is clamped to the maximum of 6.
    assertEquals(6f, layer.scale, 0f);
  }

  @Test
  public void largeBaseImageIsScaledDownAndTextIsCentredOnIt() {
    // Called first so the application exists before GreetingLayers is built.
    RuntimeEnvironment.getApplication();
    ScaledBitmapHolder holder = new app.greeting2.GreetingLayers();
    holder.setBitmap(Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888));
    ImageDrawable drawable = PreviewNotifier.instance.drawable;
    // The 1280x960 picture is halved to 640x480, and the text layer sits at its centre, (320,
    // 240).
    assertEquals(640, drawable.width);
    assertEquals(480, drawable.height);
    Layer text = (Layer) drawable.findLayer("textLayer1");
    assertEquals(320f, text.x, 0f);
    assertEquals(240f, text.y, 0f);
    assertNotNull(ScaledBitmapHolder.getCurrentBitmap());
  }
}
