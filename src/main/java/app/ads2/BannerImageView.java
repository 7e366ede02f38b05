/*
 * An ImageView subclass created from a themed context, whose measuring defers entirely to the
 * standard ImageView behaviour.
 */
package app.ads2;

import android.view.ContextThemeWrapper;
import android.widget.ImageView;

public final class BannerImageView extends ImageView {

  public BannerImageView(ContextThemeWrapper context) {
    super(context);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
