/*
 * Card effect that paints one catalog overlay on a copy of the input bitmap. applyEffect copies
 * the input from BitmapPool and decodes the overlay at the input's size through an
 * OverlayStreamOpener. It then lets the overlay's drawer work out placement from the input and
 * draws the overlay onto the copy.
 */
package app.greeting2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import app.scroll.OverlayInfo;

import app.ads2.AppContext;

import app.bitmap.BitmapLoader;
import app.bitmap.BitmapPool;
import app.bitmap.StreamBitmapDecoder;

import com.appspot.swisscodemonkeys.image.effects.ImageEffects;

import app.effect.CardItem;
import app.effect.CardItemHelper;

import java.io.IOException;
import java.util.ArrayList;

public final class LayerEffect implements CardItem {

  public final Resources resources;
  public final OverlayInfo overlay;
  public final String name;

  public LayerEffect(String name, Resources resources, OverlayInfo overlay) {
    this.resources = resources;
    this.overlay = overlay;
    new ArrayList();
    new CardItemHelper();
    // Construction needs ImageEffects.init to have run first, which GreetingApplication.onCreate
    // does.
    AppContext.checkState("Call ImageEffects.init() in Application.onCreate()", ImageEffects.appContext != null);

    this.name = name;
  }

  /**
   * The copy shares the same resources and overlay info.
   */
  @Override public CardItem copy() {
    return new LayerEffect(name, resources,
                           overlay);
  }

  @Override public Bitmap applyEffect(Bitmap in, boolean recycle) {
    Bitmap output = BitmapPool.getInstance().copyBitmap(in);
    Canvas canvas = new Canvas(output);
    BitmapLoader decoder = new BitmapLoader();
    int width = in.getWidth();
    int height = in.getHeight();
    decoder.requestedWidth = width;
    decoder.requestedHeight = height;
    try {
      Resources resources = this.resources;
      OverlayStreamOpener supplier = new OverlayStreamOpener(this);
      decoder.initDefaults();
      BitmapFactory.Options options = decoder.options;
      Bitmap overlayBitmap = decoder.decodeSampled(new StreamBitmapDecoder(options, supplier));
      BitmapDrawable drawable = new BitmapDrawable(resources, overlayBitmap);
      ((OverlayDrawer) overlay.drawer).draw(canvas, drawable, in);
      drawable.draw(canvas);
    } catch (IOException e) {
      e.printStackTrace();
    }
    // When recycle is set, the input goes back to the pool, leaving the caller only the returned
    // copy.
    if (recycle) {
      BitmapPool.getInstance().free(in);
    }
    return output;
  }

  @Override public String getName() {
    return name;
  }
}
