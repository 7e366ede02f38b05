package app.effect;

import android.graphics.Bitmap;

import app.bitmap.BitmapPool;

/**
 * The "no effect" entry at the start of the effect strip: the picture as it is.
 */
public final class OriginalCardItem implements CardItem {
  public final String name;

  public OriginalCardItem(String name) {
    this.name = name;
  }

  @Override public CardItem copy() {
    return new OriginalCardItem(name);
  }

  /** With recycle the input itself is the result; otherwise a pooled copy of it. */
  @Override public Bitmap applyEffect(Bitmap in, boolean recycle) {
    return recycle ? in : BitmapPool.getInstance().copyBitmap(in);
  }

  @Override public String getName() {
    return name;
  }
}
