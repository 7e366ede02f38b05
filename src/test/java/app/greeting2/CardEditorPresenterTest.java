/*
 * Builds the card editor over a white 128 by 48 picture set on the application's greetingLayers,
 * lays it out at 480 by 800 and taps the sixth effect in the strip. It then checks that the
 * model's current effect, the progress dialog and the shown bitmap all follow. The effect is
 * applied behind a progress dialog, so the test polls that dialog for up to 10 seconds and idles
 * the main looper on each pass.
 */
package app.greeting2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import app.greeting.HorizontalListLayout;
import app.image.BitmapLayer;
import app.image.PreviewNotifier;
import app.wallpaper.ScaledBitmapHolder;
import app.wallpaper.WallpaperApplication;

import com.appspot.swisscodemonkeys.libgreeting.EditGreetingCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardEditorPresenterTest {

  /** A tap on an effect in the strip puts that effect on the card's picture. */
  @Test
  public void choosingAnEffectInTheStripRefreshesThePreview() throws Exception {
    Bitmap picture = Bitmap.createBitmap(128, 48, Bitmap.Config.ARGB_8888);
    picture.eraseColor(Color.WHITE);
    ((WallpaperApplication) RuntimeEnvironment.getApplication()).greetingLayers.setBitmap(picture);
    // Only create() runs, so the decor view is measured and laid out by hand at 480 by 800.
    EditGreetingCardActivity activity = Robolectric.buildActivity(EditGreetingCardActivity.class).create().get();
    View root = activity.getWindow().getDecorView();
    root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 480, 800);
    // Before any tap, the model holds 26 effects with "Original" selected.
    assertEquals(26, activity.model.effects.size());
    assertEquals("Original", activity.model.currentEffect.getName());

    HorizontalListLayout strip = activity.effectGallery.layout;
    // Child index 5 is the sixth effect in the strip, which the test expects to be "Ribbon".
    strip.childViews[5].performClick();
    // The loop ends once the progress dialog is gone or the 10-second deadline passes.
    for (long end = System.currentTimeMillis() + 10000; activity.model.progressDialog.isShowing() && System.currentTimeMillis() < end; ) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }

    assertEquals("Ribbon", activity.model.currentEffect.getName());
    assertFalse(activity.model.progressDialog.isShowing());
    Bitmap shown = ((BitmapLayer) activity.layerImageView.getImage().findLayer("bitmap")).getBitmap();
    // The bitmap layer must show the same object that ScaledBitmapHolder holds as current, not a
    // copy.
    assertSame(ScaledBitmapHolder.getCurrentBitmap(), shown);
    // Pixel (1,1), near the top-left corner, must become rgb(230,180,40). Pixel (64,46), near the
    // bottom middle of the 128 by 48 picture, must stay white. So the effect changed only part of
    // the picture.
    assertEquals(Color.rgb(230, 180, 40), shown.getPixel(1, 1));
    assertEquals(Color.WHITE, shown.getPixel(64, 46));
  }
}
