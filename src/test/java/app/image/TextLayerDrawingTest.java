/*
 * Checks pixels of rendered text layers. One test renders an ImageDrawable directly and counts a
 * colour inside and outside the layer's bounds. The other opens the editor's text layer dialog and
 * draws its preview view into a bitmap. count is the pixel counter both tests share.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.wallpaper.WallpaperApplication;

import font.effects.TextLayerDialogFragment;

import com.appspot.swisscodemonkeys.greeting.R;
import com.appspot.swisscodemonkeys.libgreeting.EditGreetingCardActivity;
import com.zalnonex.image.layer.fragment.TextLayerImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextLayerDrawingTest {

  /** Pixels of the colour inside the rectangle. */
  private static int count(Bitmap bitmap, int color, Rect area) {
    // The rectangle is clipped to the bitmap, so an area running past its edges counts only the
    // pixels that exist.
    int n = 0;
    for (int y = Math.max(0, area.top); y < Math.min(bitmap.getHeight(), area.bottom); y++) {
      for (int x = Math.max(0, area.left); x < Math.min(bitmap.getWidth(), area.right); x++) {
        if (bitmap.getPixel(x, y) == color) n++;
      }
    }
    return n;
  }

  /** The rendered card has the text's colour where the layer is and nowhere else. */
  @Test
  public void theRenderedCardShowsTheTextInItsColourWhereTheLayerIs() {
    ImageDrawable card = new ImageDrawable(400, 200);
    TextLayer text = new TextLayer("textLayer1");
    text.setText("Hi");
    text.x = 100;
    text.y = 100;
    text.setScale(4);
    text.setFillColor(Color.RED);
    card.layers.add(text);
    Rect all = new Rect(0, 0, 400, 200);

    Bitmap rendered = card.renderBitmap();
    Rect layer = new Rect();
    // roundOut widens the float bounds to whole pixels, so no edge pixel of the text falls outside
    // the rectangle.
    text.bounds.roundOut(layer);
    assertTrue(layer.contains(100, 100) && layer.right < 200);
    assertTrue(count(rendered, Color.RED, layer) > 100);
    // Equal counts inside the layer and on the whole card show no red was drawn outside the layer.
    assertEquals(count(rendered, Color.RED, layer), count(rendered, Color.RED, all));

    text.setFillColor(Color.GREEN);
    rendered = card.renderBitmap();
    // After the fill changes, the new render has no red left, so each render uses the layer's
    // current paint.
    assertEquals(0, count(rendered, Color.RED, all));
    assertTrue(count(rendered, Color.GREEN, layer) > 100);
  }

  /** The text layer dialog's preview shows the card's text, though the layer sits elsewhere on the card. */
  @Test
  public void theTextLayerDialogPreviewShowsTheText() {
    // The 640x480 picture is left transparent. The text layer is centred on it at x 320.
    Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
    ((WallpaperApplication) RuntimeEnvironment.getApplication()).greetingLayers.setBitmap(picture);
    EditGreetingCardActivity editor = Robolectric.buildActivity(EditGreetingCardActivity.class, new Intent()).setup().get();
    TextLayer text = (TextLayer) PreviewNotifier.instance.drawable.findLayer("textLayer1");
    text.setText("Happy birthday");
    text.setFillColor(Color.RED);

    editor.findViewById(R.id.editTextLayerButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    TextLayerImageView preview = null;
    for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
      // If several dialog fragments match, the last one's preview is used.
      if (fragment instanceof TextLayerDialogFragment) preview = ((TextLayerDialogFragment) fragment).textLayerView;
    }
    // The preview view is drawn into a bitmap of its own size, so the count covers only what the
    // dialog shows.
    Bitmap shown = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
    preview.draw(new Canvas(shown));

    assertTrue(count(shown, Color.RED, new Rect(0, 0, shown.getWidth(), shown.getHeight())) > 20);
    // The edited layer keeps its place on the card.
    assertEquals(320f, preview.getTextLayer().x, 0f);
  }
}
