/*
 * Checks LayerImageView's touch handling after a real measure, layout and draw. A 100 by 50 image
 * holding a selectable 20 by 10 sticker at (10,10) is shown in a 200 by 100 view, which the
 * expected positions show to be a scale of two view pixels per image pixel.
 */
package com.zalnonex.image.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.image.BitmapLayer;
import app.image.ImageDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayerImageViewTest {

  /** A finger down on a selectable layer selects it, and moving the finger moves the layer with it. */
  @Test
  public void touchSelectsTheLayerAndDragMovesIt() {
    LayerImageView view = new LayerImageView(RuntimeEnvironment.getApplication(), null);
    ImageDrawable image = new ImageDrawable(100, 50);
    BitmapLayer sticker = new BitmapLayer(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888), "sticker");
    sticker.x = 10;
    sticker.y = 10;
    sticker.selectable = true;
    image.layers.add(sticker);
    view.setImage(image);
    view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 200, 100);
    view.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));

    long t = SystemClock.uptimeMillis();
    // Down at view (40,30) is image (20,15), inside the sticker's bounds of 10 to 30 by 10 to 20,
    // so the sticker is selected. The move of (40,20) on screen is (20,10) in the image, which
    // takes the sticker from (10,10) to (30,20).
    view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 30, 0));
    view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 50, 0));

    assertSame(sticker, view.getSelectedLayer());
    assertEquals(30f, sticker.x, 0.01f);
    assertEquals(20f, sticker.y, 0.01f);
  }
}
