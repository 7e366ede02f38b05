package com.zalnonex.image.layer;

/**
 * Redraws the layer view once the selection handles' time after the last touch has passed, so
 * they disappear.
 */
public final class SelectionTimeout implements Runnable {
  public final LayerImageView view;

  public SelectionTimeout(LayerImageView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    view.invalidate();
  }
}
