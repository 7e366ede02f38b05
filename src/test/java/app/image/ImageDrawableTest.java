package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;

import app.gallery2.GalleryBrowseActivity;
import app.greeting.BaseAppActivity;
import app.ink.BrushType;
import app.ink.GreetingCard;
import app.ink.Point2;
import app.ink.PointBuilder;
import app.wallpaper.ScaledBitmapHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import y5.y_2;

@RunWith(RobolectricTestRunner.class)
public class ImageDrawableTest {

  @Test
  public void savedCardWritesItsFilesAndRestoresItsLayers() throws Exception {
    BaseAppActivity activity = Robolectric.buildActivity(GalleryBrowseActivity.class).get();
    TextLayer text = new TextLayer("textLayer1");
    text.setText("Happy\nbirthday");
    text.x = 30;
    text.y = 40;
    text.setFillColor(0xff112233);
    text.setAlign(Paint.Align.RIGHT);
    PointBuilder shadow = Point2.newBuilder();
    shadow.setX(0.05f);
    shadow.setTimestamp(0xff00ffff);
    text.setShadows(new ArrayList<>(Arrays.asList((Point2) shadow.b())));
    text.shaderType = BrushType.BRUSH;
    ImageDrawable drawable = new ImageDrawable(100, 50);
    drawable.layers.add(new BitmapLayer(Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888), "bitmap"));
    drawable.layers.add(text);

    GreetingCard[] saved = new GreetingCard[1];
    drawable.exportImage(activity, result -> saved[0] = (GreetingCard) result);
    // Saving runs on a pool thread and reports on the main thread.
    for (long end = System.currentTimeMillis() + 10000; saved[0] == null && System.currentTimeMillis() < end; ) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }

    GreetingCard card = (GreetingCard) y_2.p(GreetingCard.defaultInstance, saved[0].toByteArray());
    File folder = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), card.preview.name);
    assertTrue(new File(folder, "preview.jpg").isFile());
    Bitmap bitmap = BitmapStorage.loadBitmap(activity, card.preview, "bitmap0", BitmapStorage.PNG_FORMAT);
    assertEquals(4, bitmap.getWidth());
    assertEquals(1, card.preview.bitmapCount);

    FontChain chain = new FontChain(Arrays.asList(bitmap));
    chain.fontRefs.addAll(card.preview.fonts);
    FontChain[] loaded = new FontChain[1];
    chain.loadFontAt(0, result -> loaded[0] = (FontChain) result);
    ImageDrawable restored = new ImageDrawable(card, loaded[0]);
    assertEquals(100, restored.width);
    TextLayer back = (TextLayer) restored.findLayer("textLayer1");
    assertEquals("Happy\nbirthday", back.text);
    assertEquals(30f, back.x, 0f);
    assertEquals(0xff112233, back.textPaint.getColor());
    assertSame(Paint.Align.RIGHT, back.textPaint.getTextAlign());
    assertEquals(0xff00ffff, back.shadows.get(0).getColor());
    assertSame(BrushType.BRUSH, back.shaderType);
    assertSame(bitmap, ((BitmapLayer) restored.findLayer("bitmap")).getBitmap());
  }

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
    assertEquals("a b", drawable.collectText());
  }

  @Test
  public void drawingKeepsALayerWithinHalfItsSizeOfTheCanvas() {
    BitmapLayer layer = new BitmapLayer(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), "bitmap");
    layer.x = 90;
    layer.y = -30;
    layer.drawInBounds(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)), 100, 100, false);
    assertEquals(80f, layer.x, 0f);
    assertEquals(-20f, layer.y, 0f);
  }

  @Test
  public void textKeepsAtMostSixTrimmedLinesAndItsScaleStaysInRange() {
    TextLayer layer = new TextLayer("t");
    layer.setText(" a \n b\nc\nd\ne\nf\ng ");
    assertEquals(Arrays.asList("a", "b", "c", "d", "e", "f"), Arrays.asList(layer.lines));
    layer.setScale(9f);
    assertEquals(6f, layer.scale, 0f);
  }

  @Test
  public void largeBaseImageIsScaledDownAndTextIsCentredOnIt() {
    RuntimeEnvironment.getApplication();
    ScaledBitmapHolder holder = new app.greeting2.GreetingLayers();
    holder.setBitmap(Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888));
    ImageDrawable drawable = PreviewNotifier.instance.drawable;
    assertEquals(640, drawable.width);
    assertEquals(480, drawable.height);
    Layer text = (Layer) drawable.findLayer("textLayer1");
    assertEquals(320f, text.x, 0f);
    assertEquals(240f, text.y, 0f);
    assertNotNull(ScaledBitmapHolder.getCurrentBitmap());
  }
}
