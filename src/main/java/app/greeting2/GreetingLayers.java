package app.greeting2;

import app.image.BitmapLayer;
import app.image.ImageDrawable;
import app.image.PreviewNotifier;
import app.image.TextLayer;

import app.wallpaper.ScaledBitmapHolder;

import java.util.ArrayList;

/**
 * App-specific layers model.
 */
public final class GreetingLayers extends ScaledBitmapHolder {

  public GreetingLayers() {
    initLayers();
  }

  /**
   * The drawable gets a bitmap layer at the bottom and a selectable, deletable text layer named
   * "textLayer1" on top. ActionClickListener looks up that name.
   */
  public static void initLayers() {
    BitmapLayer bitmap = new BitmapLayer();
    TextLayer textLayer = new TextLayer("textLayer1");
    textLayer.selectable = true;
    textLayer.deletable = true;

    ImageDrawable model = new ImageDrawable(0, 0);

    ArrayList layers = model.layers;
    layers.add(bitmap);
    layers.add(textLayer);
    PreviewNotifier.instance.setDrawable(model);
  }

  public void resetBitmapLayer() {
    PreviewNotifier previewNotifier = PreviewNotifier.instance;
    ImageDrawable oldModel = previewNotifier.drawable;
    ImageDrawable newModel = new ImageDrawable(0, 0);
    // Only references are copied, so the old drawable shares these layers, and its bitmap layer is
    // cleared as well.
    newModel.layers.addAll(oldModel.layers);
    // This assumes the copied layers include one named "bitmap".
    BitmapLayer layer = (BitmapLayer) newModel.findLayer("bitmap");
    layer.setBitmap(null);
    layer.width = 0.0F;
    layer.height = 0.0F;

    previewNotifier.setDrawable(newModel);
  }
}
