/*
 * Resets a text layer to a plain baseline: the given fill, a black stroke at ratio 0, and no
 * shadows or shader.
 */
package app.font;

import android.graphics.Color;

import app.image.TextLayer;

public class DefaultTextStyle {

  public void apply(TextLayer layer, int fillColor) {
    layer.setFillColor(fillColor);
    layer.setStrokeColor(Color.BLACK);
    layer.strokeRatio = 0;
    layer.setShadows(null);
    layer.shaderType = null;
  }
}
