/*
 * Caches a row's views and the position it is currently bound to.
 */
package app.effects.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
    public View itemView;
    public TextView title;
    public ImageView icon;
    public int position;
}
