package app.effect;

import android.graphics.Bitmap;

/**
 * One effect of the card editor's effect strip.
 */
public interface CardItem {

  CardItem copy();

  /** Returns the effect applied to in; in is freed when recycle is set. */
  Bitmap applyEffect(Bitmap in, boolean recycle);

  String getName();
}
