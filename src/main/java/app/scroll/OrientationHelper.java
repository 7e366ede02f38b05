package app.scroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.LayoutManager;

/**
 * Measures a layout manager's children along one axis, including their decorations and margins.
 */
public abstract class OrientationHelper {
    public final LayoutManager layoutManager;

    public OrientationHelper(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getStartAfterPadding();

    public abstract int getTotalSpace();
}
