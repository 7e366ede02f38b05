package com.zalnonex.image.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.appspot.swisscodemonkeys.greeting.R;

import layers.BannerContainer;
import app.image.ImageDrawable;
import app.image.Layer;
import app.image.Renderable;
import app.image.RotateGestureHandler;
import app.image.ScaleGestureHandler;

import app.greeting.IoUtil;
import app.greeting.ResultCallback;

import java.util.List;

import image.zoom.SingleTouchHandler;
import image.zoom.TouchImageView;

import app.bitmap.RotateScaleDetector;

/**
 * An image view that has a layered image set and provides selection / movement UI for layers.
 */
public class LayerImageView extends TouchImageView implements SingleTouchHandler {

  public ImageDrawable image;
  public Renderable selectedLayer;
  public final RectF layerBounds = new RectF();
  public int selectionShape;

  public final PointF lastPoint = new PointF();
  public final Paint paint = new Paint();
  public final Bitmap closeIcon;
  public final Bitmap transformIcon;
  public final TransformGesture transformGesture = new TransformGesture();
  public final PathEffect dashEffect;
  public final ScaleGestureDetector scaleDetector2;
  public final RotateScaleDetector gestureDetector;

  public long lastTouchTime;

  public ResultCallback selectionListener;

  public static final int MODE_NONE = 0;
  public int touchMode;

  /**
   * Class constructor taking a context and an attribute set. This constructor
   * is used by the layout engine to construct a <code>LayerImageView</code>
   * from a set of XML attributes.
   * 
   * @param context
   *            The <code>Context</code> the view is running in, through which
   *            it can access the current theme, resources, etc.
   * @param attrs
   *            An <code>AttributeSet</code> supplied to the view.
   */
  public LayerImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setColor(0xffffffff);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(IoUtil.dpToPx(1));
    paint.setAntiAlias(true);
    paint.setFilterBitmap(true);

    float interval = 5 * IoUtil.density;

    dashEffect = paint.setPathEffect(new DashPathEffect(new float[] { interval, interval }, 0));
    closeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.layer_close);
    transformIcon = BitmapFactory.decodeResource(getResources(), R.drawable.layer_transform);
    scaleDetector2 = new ScaleGestureDetector(getContext(), new ScaleGestureHandler(this));
    scaleDetector2.setQuickScaleEnabled(false);
    gestureDetector = new RotateScaleDetector(getContext(), new RotateGestureHandler(this));
    setSingleTouchHandler(this);
    setAllowMoving(false);
  }

  /**
   * Feeds the event to the gesture detectors and keeps the selection UI
   * visible for a while after the last touch.
   */
  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    super.onTouchEvent(event);
    scaleDetector2.onTouchEvent(event);
    try {
      gestureDetector.onTouchEvent(event);
    } catch (IllegalArgumentException e) {
      // ignored
    }
    lastTouchTime = SystemClock.elapsedRealtime();

    if (event.getAction() == MotionEvent.ACTION_UP) {
      postDelayed(new SelectionTimeout(this), 3000);
    }
    return true;
  }

  /**
   * Not supported, use {@link #setImage(ImageDrawable)} instead.
   */
  @Override
  public void setDrawable(Drawable drawable) {
    throw new IllegalStateException("don't call this method, use setImage");
  }

  /**
   * Sets the image drawable.
   */
  public void setImage(ImageDrawable image) {
    if (this.image != image) {
      this.image = image;
      setSelectedLayer(null);
    }
    super.setDrawable(image);
  }

  /**
   * @return the image displayed in this layer image view.
   */
  public ImageDrawable getImage() {
    return image;
  }

  /**
   * draws the selection rectangle / indicator.
   */
  public final void drawSelection(Canvas canvas) {
    // shape 2 is a circular selection
    if (selectionShape == 2) {
      float[] center = (float[]) transformGesture.pivot;
      canvas.drawCircle(center[0], center[1], transformGesture.distance, paint);
    } else {
      canvas.drawRect(layerBounds, paint);
    }
  }

  /**
   * Draws the selected layer's UI.
   */
  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (selectedLayer == null) {
      return;
    }
    if (!image.layersView.contains(selectedLayer)) {
      // a layer was deleted externally
      setSelectedLayer(null);
      return;
    }
    RectF localLayerBounds = layerBounds;
    localLayerBounds.set(selectedLayer.getBounds());

    Matrix matrix = getImageToScreenMatrix();
    matrix.mapRect(localLayerBounds);

    boolean visible = SystemClock.elapsedRealtime() - lastTouchTime < 3000;

    if (visible) {
      paint.setColor(Color.BLACK);
      paint.setPathEffect(null);
      drawSelection(canvas);
      paint.setColor(0xffffffff);
      paint.setPathEffect(dashEffect);
      drawSelection(canvas);
    }
    if (((Layer) selectedLayer).deletable && visible && selectionShape != 2) {
      float px = localLayerBounds.left - closeIcon.getWidth() / 2f;
      float py = localLayerBounds.top - closeIcon.getHeight() / 2f;
      canvas.drawBitmap(closeIcon, px, py, paint);
    }
    if (visible) {
      if (selectionShape == 2) {
        float[] center = (float[]) transformGesture.pivot;
        float px = transformGesture.distance * (float) Math.cos(transformGesture.angle) + center[0]
            - transformIcon.getWidth() / 2f;
        float py = transformGesture.distance * (float) Math.sin(transformGesture.angle) + center[1]
            - transformIcon.getHeight() / 2f;
        canvas.drawBitmap(transformIcon, px, py, paint);
      } else {
        float px = localLayerBounds.right - transformIcon.getWidth() / 2f;
        float py = localLayerBounds.bottom - transformIcon.getHeight() / 2f;
        canvas.drawBitmap(transformIcon, px, py, paint);
      }
    }
  }

  /**
   * Checks if the current touch lies within the ellipse around the given icon.
   */
  public final boolean isTouchingIcon(Bitmap icon, float left, float top, float expand) {
    float dx = getScreenTouchX() - left;
    float dy = getScreenTouchY() - top;
    float w = icon.getWidth() / 2f + expand;
    float h = icon.getHeight() / 2f + expand;
    // ellipse: (dx/w)^2 + (dy/h)^2 <= 1
    return dx * dx / (w * w) + dy * dy / (h * h) <= 1;
  }

  /**
   * Selects the topmost layer at the given point and returns whether one was
   * found. If nothing is at that point, the selection is cleared.
   */
  public final boolean selectLayerAt(float x, float y, PointF movableLayerTouchOffset) {
    Renderable selected = null;
    if (image != null) {
      List<Renderable> layers = image.layersView;
      for (int i = layers.size() - 1; i >= 0; i--) {
        Renderable layer = layers.get(i);
        if (((Layer) layer).visible && ((Layer) layer).selectable && layer.getBounds().contains(x, y)) {
          selected = layer;
          break;
        }
      }
    }
    if (selected != null && movableLayerTouchOffset != null) {
      movableLayerTouchOffset.x = ((Layer) selected).x - x;
      movableLayerTouchOffset.y = ((Layer) selected).y - y;
    }
    setSelectedLayer(selected);
    return selected != null;
  }

  public Renderable getSelectedLayer() {
    return selectedLayer;
  }

  /**
   * Sets the selected layer and notifies the selection listener.
   */
  public void setSelectedLayer(Renderable layer) {
    if (selectedLayer != layer) {
      lastTouchTime = 0;
      selectedLayer = layer;
      if (selectionListener != null) {
        selectionListener.onResult(layer);
      }
      invalidate();
    }
  }

  public void setSelectionListener(ResultCallback listener) {
    selectionListener = listener;
  }

  public void setHighlightChecker(BannerContainer borderMetChecker) {
  }
}
