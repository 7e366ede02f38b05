package com.zalnonex.image.layer.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.image.TextLayer;

/**
 * Shows one text layer in the middle of the view, sized to the view: the preview of the text layer
 * dialog and of each font effect.
 */
public final class TextLayerImageView extends View {
  private TextLayer textLayer;

  public TextLayerImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TextLayer getTextLayer() {
    return textLayer;
  }

  public void setTextLayer(TextLayer textLayer) {
    this.textLayer = textLayer;
    invalidate();
  }

  /** The layer's alignment or text changed: draws it anew. */
  public void refreshLayout() {
    invalidate();
  }

  /**
   * The layer's x and y are its place on the card, mostly outside this view: it is drawn at the
   * view's centre, and its place on the card is kept.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    if (textLayer != null) {
      float x = textLayer.x;
      float y = textLayer.y;
      textLayer.x = getWidth() / 2f;
      textLayer.y = getHeight() / 2f;
      textLayer.onDraw(canvas, getWidth(), getHeight(), false);
      textLayer.x = x;
      textLayer.y = y;
    }
  }
}
