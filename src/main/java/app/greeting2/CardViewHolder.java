package app.greeting2;

import android.widget.ImageView;
import android.widget.TextView;

/** Caches the subviews of a list entry */
public final class CardViewHolder {
  
  /**
   * Public, mutable and null until assigned.
   */
  public TextView titleView;
  public ImageView thumbnailView;

}
