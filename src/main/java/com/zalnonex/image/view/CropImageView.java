package com.zalnonex.image.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a picture with a crop frame of a fixed aspect ratio (width / height; 0 keeps the whole
 * picture), as large as fits and centred at first. Dragging a corner resizes the frame (keeping
 * the ratio when one is given), dragging elsewhere moves it; the part outside it is dimmed, and
 * inner lines split it in thirds when asked.
 */
public class CropImageView extends ImageView {
  private final Paint dim = new Paint();
  private final Paint frame = new Paint();
  private Bitmap bitmap;
  private float aspectRatio;
  private boolean showInnerLines;
  /** The frame in picture pixels. */
  private final Rect crop = new Rect();
  private float lastX;
  private float lastY;
  /** While a corner is dragged: the opposite corner, and the dragged one's side of it (-1 or 1; 0 moves the frame). */
  private int fixedX;
  private int fixedY;
  private int sideX;
  private int sideY;

  public CropImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setScaleType(ScaleType.FIT_CENTER);
    dim.setColor(0x99000000);
    frame.setColor(Color.WHITE);
    frame.setStyle(Paint.Style.STROKE);
    frame.setStrokeWidth(2);
  }

  public void setAspectRatio(float aspectRatio) {
    this.aspectRatio = aspectRatio;
    resetCrop();
  }

  public void setShowInnerLines(boolean showInnerLines) {
    this.showInnerLines = showInnerLines;
    invalidate();
  }

  @Override
  public void setImageBitmap(Bitmap bm) {
    bitmap = bm;
    super.setImageBitmap(bm);
    resetCrop();
  }

  /** Turns the picture by degrees (a multiple of 90); the frame starts over. */
  public void rotateImage(int degrees) {
    if (bitmap == null) return;
    Matrix m = new Matrix();
    m.postRotate(degrees);
    setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
  }

  /** The part of the picture inside the frame, as a new bitmap. */
  public Bitmap getCroppedBitmap() {
    return Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
  }

  private void resetCrop() {
    if (bitmap == null) return;
    int w = bitmap.getWidth();
    int h = bitmap.getHeight();
    int cw = w;
    int ch = h;
    if (aspectRatio > 0) {
      if (w > h * aspectRatio) {
        cw = Math.max(1, Math.round(h * aspectRatio));
      } else {
        ch = Math.max(1, Math.round(w / aspectRatio));
      }
    }
    crop.set((w - cw) / 2, (h - ch) / 2, (w - cw) / 2 + cw, (h - ch) / 2 + ch);
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (bitmap == null) return;
    RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
    RectF f = new RectF(crop);
    getImageMatrix().mapRect(shown);
    getImageMatrix().mapRect(f);
    canvas.save();
    canvas.translate(getPaddingLeft(), getPaddingTop());
    canvas.drawRect(shown.left, shown.top, shown.right, f.top, dim);
    canvas.drawRect(shown.left, f.bottom, shown.right, shown.bottom, dim);
    canvas.drawRect(shown.left, f.top, f.left, f.bottom, dim);
    canvas.drawRect(f.right, f.top, shown.right, f.bottom, dim);
    canvas.drawRect(f, frame);
    if (showInnerLines) {
      for (int i = 1; i < 3; i++) {
        float x = f.left + f.width() * i / 3;
        float y = f.top + f.height() * i / 3;
        canvas.drawLine(x, f.top, x, f.bottom, frame);
        canvas.drawLine(f.left, y, f.right, y, frame);
      }
    }
    canvas.restore();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (bitmap == null) return false;
    float[] scale = new float[9];
    getImageMatrix().getValues(scale);
    // the touch in picture pixels
    float x = (event.getX() - getPaddingLeft() - scale[Matrix.MTRANS_X]) / scale[Matrix.MSCALE_X];
    float y = (event.getY() - getPaddingTop() - scale[Matrix.MTRANS_Y]) / scale[Matrix.MSCALE_Y];
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      float near = 24 * getResources().getDisplayMetrics().density / scale[Matrix.MSCALE_X];
      sideX = x - crop.left < crop.right - x ? -1 : 1;
      sideY = y - crop.top < crop.bottom - y ? -1 : 1;
      fixedX = sideX < 0 ? crop.right : crop.left;
      fixedY = sideY < 0 ? crop.bottom : crop.top;
      if (Math.abs(x - (sideX < 0 ? crop.left : crop.right)) > near || Math.abs(y - (sideY < 0 ? crop.top : crop.bottom)) > near) {
        sideX = 0;
      }
    } else if (event.getAction() == MotionEvent.ACTION_MOVE && sideX != 0) {
      int w = Math.max(1, Math.round(sideX * (Math.max(0, Math.min(bitmap.getWidth(), x)) - fixedX)));
      int h = Math.max(1, Math.round(sideY * (Math.max(0, Math.min(bitmap.getHeight(), y)) - fixedY)));
      if (aspectRatio > 0) {
        if (w > h * aspectRatio) {
          w = Math.max(1, Math.round(h * aspectRatio));
        } else {
          h = Math.max(1, Math.round(w / aspectRatio));
        }
      }
      int left = sideX < 0 ? fixedX - w : fixedX;
      int top = sideY < 0 ? fixedY - h : fixedY;
      crop.set(left, top, left + w, top + h);
      invalidate();
    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
      int dx = Math.round((event.getX() - lastX) / scale[Matrix.MSCALE_X]);
      int dy = Math.round((event.getY() - lastY) / scale[Matrix.MSCALE_Y]);
      dx = Math.max(-crop.left, Math.min(bitmap.getWidth() - crop.right, dx));
      dy = Math.max(-crop.top, Math.min(bitmap.getHeight() - crop.bottom, dy));
      crop.offset(dx, dy);
      invalidate();
    }
    lastX = event.getX();
    lastY = event.getY();
    return true;
  }
}
