package app.greeting2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayerEffectTest {

  /** "Ribbon" covers the card from its top left corner: its frame's bottom edge falls off a wide card. */
  @Test
  public void borderOverlayCoversTheCardFromItsAnchor() {
    LayerEffect ribbon = new LayerEffect("Ribbon", RuntimeEnvironment.getApplication().getResources(),
        OverlayCatalog.OVERLAYS[4]);
    Bitmap card = Bitmap.createBitmap(128, 48, Bitmap.Config.ARGB_8888);
    card.eraseColor(Color.WHITE);

    Bitmap out = ribbon.applyEffect(card, false);

    assertNotSame(card, out);
    assertEquals(Color.WHITE, card.getPixel(1, 1));
    assertEquals(Color.rgb(230, 180, 40), out.getPixel(1, 1));
    assertEquals(Color.rgb(230, 180, 40), out.getPixel(126, 30));
    assertEquals(Color.WHITE, out.getPixel(64, 46));
  }

  /** A border overlay is turned on a portrait card, so its long side runs down the card. */
  @Test
  public void rotatedOverlayTurnsForAPortraitCard() {
    LayerEffect border = new LayerEffect("Tree border", RuntimeEnvironment.getApplication().getResources(),
        OverlayCatalog.OVERLAYS[5]);
    Bitmap card = Bitmap.createBitmap(48, 96, Bitmap.Config.ARGB_8888);
    card.eraseColor(Color.WHITE);

    Bitmap out = border.applyEffect(card, true);

    assertEquals(96, out.getHeight());
    assertEquals(Color.rgb(230, 180, 40), out.getPixel(2, 48));
    assertEquals(Color.rgb(230, 180, 40), out.getPixel(24, 94));
    assertEquals(Color.WHITE, out.getPixel(24, 48));
  }
}
