/*
 * After each layout, centers layer 1 of the screen's host drawable on the middle of a text view
 * and makes that layer fully opaque.
 */
package app.ads2;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.greeting.IoUtil;

public final class InsetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final InterstitialScreen screen;
   public final TextView textView;

   /**
    * @param screen the InterstitialScreen instance this is used for.
    * @param textView the TextView whose center positions the layer.
    */
   public InsetLayoutListener(InterstitialScreen screen, TextView textView) {
      this.screen = screen;
      this.textView = textView;
   }

   @Override
   public final void onGlobalLayout() {
      Rect containerVisibleRect = new Rect();
      Point containerOffset = new Point();
      // Nothing changes while the text view has no visible area.
      if (textView.getGlobalVisibleRect(containerVisibleRect, containerOffset)) {
         int fx = containerVisibleRect.centerX();
         int fy = containerVisibleRect.centerY();
         screen.host.getDrawable(1).setAlpha(0xFF);
         Rect outerVisibleRect = new Rect();
         Point outerOffset = new Point();
         if (screen.textView.getGlobalVisibleRect(outerVisibleRect, outerOffset)) {
            // Layer 1 is sized to a 300 dp square. With dpToPx(300) = 900, an outer rect 1080 px
            // wide at x offset 0 and a center fx of 540, the left inset is 540 - 450 = 90 and the
            // right inset is 1080 - 990 = 90.
            int halfShadowWidth = IoUtil.dpToPx(300.0f) / 2; // pixels
            int insetRight = outerVisibleRect.width() - (fx - outerOffset.x + halfShadowWidth);
            int insetBottom = outerVisibleRect.height() - (fy - outerOffset.y + halfShadowWidth);
            screen.host.setLayerInset(1, fx - outerOffset.x - halfShadowWidth, fy - outerOffset.y - halfShadowWidth,
               insetRight, insetBottom);
         }
      }
   }
}
