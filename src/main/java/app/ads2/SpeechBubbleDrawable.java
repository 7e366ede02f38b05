/*
 * Paints a tiled diagonal-stripe pattern over the whole canvas, then fills an arch-topped shape in
 * the button style's end colour on top of it. The constructor builds the stripe tile once, and
 * setBounds rebuilds the arch path for each new size. draw relies on setBounds having run first,
 * because path is null until then.
 */
package app.ads2;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import app.greeting.IoUtil;

/**
 * Drawable for the background of the speech bubble (a path with arc around it).
 */
public final class SpeechBubbleDrawable extends Drawable {
  public final Paint patternPaint;
  public final Paint borderPaint;
  public final Density density;
  public Path path;

  public SpeechBubbleDrawable(int patternColor, int patternBackgroundColor,
                              ButtonItem buttonItem, Density density) {
    this.density = density;
    // Here we create a bitmap with a pattern. This bitmap will be drawn repeated later.
    int patternSize = IoUtil.dpToPx(4.0f);
    Bitmap bitmap = Bitmap.createBitmap(patternSize, patternSize, Bitmap.Config.ARGB_8888);
    Paint paint = new Paint();
    paint.setColor(patternBackgroundColor);
    // Stroke width is 20% of the pattern size.
    paint.setStrokeWidth(patternSize / 5f);
    Canvas c = new Canvas(bitmap);
    c.drawColor(patternColor);
    // The middle line is the tile's anti-diagonal. The two lines offset by one tile size draw its
    // top-left and bottom-right corner pieces, so the stripes join seamlessly when the tile
    // repeats.
    c.drawLine(0, patternSize, patternSize, 0, paint);
    c.drawLine(-patternSize, patternSize, patternSize, -patternSize, paint);
    c.drawLine(0, 2 * patternSize, 2 * patternSize, 0, paint);
    patternPaint = new Paint();
    patternPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Paint's default fill style makes the whole path area solid in this colour.
    borderPaint.setColor(buttonItem.style.endColor);
  }

  @Override
  public void setBounds(int left, int top, int right, int bottom) {
    super.setBounds(left, top, right, bottom);
    path = new Path();
    final float arcWidth = density.dpToFloat(30.0f);
    final float arcHeight = density.dpToFloat(50.0f);

    path.moveTo(left, bottom);
    // The oval reaches arcWidth past each side and arcHeight above the top, with its bottom at two
    // thirds of the height. Starting at 180° and sweeping -180° traces its upper half from the
    // left point to the right point, after an implicit line up from the bottom-left corner.
    path.arcTo(new RectF(left - arcWidth, top - arcHeight,
                right + arcWidth, top + (bottom - top) * 2 / 3),
        180.0f, -180.0f);
    path.lineTo(right, bottom);
    path.lineTo(left, bottom);
  }

  @Override
  public void draw(Canvas canvas) {
    // drawPaint covers the entire clip area, not just the bounds.
    canvas.drawPaint(patternPaint);
    canvas.drawPath(path, borderPaint);
  }

  @Override
  public void setAlpha(int alpha) {
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
  }

  @Override
  public int getOpacity() {
    return PixelFormat.OPAQUE;
  }
}
