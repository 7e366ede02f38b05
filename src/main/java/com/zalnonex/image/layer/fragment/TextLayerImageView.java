package com.zalnonex.image.layer.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.image.TextLayer;

/**
 * Shows one text layer drawn over the whole view: the preview of the text layer dialog and of each
 * font effect.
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

  @Override
  protected void onDraw(Canvas canvas) {
    if (textLayer != null) {
      textLayer.onDraw(canvas, getWidth(), getHeight(), false);
    }
  }
}
