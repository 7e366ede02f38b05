package app.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The colour picker's palette: hue runs from left to right; from the top the colours go from white
 * to full colour and on to black. A touch picks the colour under it, which the bar at the bottom
 * shows.
 */
public final class ColorPickerView extends View {
	private final Paint paint = new Paint();
	private Bitmap palette;
	private int color;

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
		invalidate();
	}

	private int paletteHeight() {
		return getHeight() * 4 / 5;
	}

	private int colorAt(float x, float y) {
		float hue = 360f * Math.max(0, Math.min(x / getWidth(), 1));
		float t = Math.max(0, Math.min(y / paletteHeight(), 1));
		return Color.HSVToColor(t < 0.5f ? new float[] {hue, t * 2, 1} : new float[] {hue, 1, (1 - t) * 2});
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		palette = null;
		if (w > 0 && h > 0) {
			palette = Bitmap.createBitmap(w, paletteHeight(), Bitmap.Config.ARGB_8888);
			for (int y = 0; y < palette.getHeight(); y++) {
				for (int x = 0; x < w; x++) {
					palette.setPixel(x, y, colorAt(x, y));
				}
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (palette != null) {
			canvas.drawBitmap(palette, 0, 0, null);
		}
		paint.setColor(color);
		canvas.drawRect(0, paletteHeight(), getWidth(), getHeight(), paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getY() < paletteHeight()) {
			setColor(colorAt(event.getX(), event.getY()));
		}
		return true;
	}
}
