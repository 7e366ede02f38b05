package app.scroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.LayoutManager;

/**
 * The helper of one axis: 0 horizontal, 1 vertical. RecyclerView's own helper of that axis takes
 * the measures.
 */
public final class AxisHelper extends OrientationHelper {
    public final androidx.recyclerview.widget.OrientationHelper axis;

    public AxisHelper(LayoutManager layoutManager, int orientation) {
        super(layoutManager);
        axis = androidx.recyclerview.widget.OrientationHelper.createOrientationHelper(layoutManager, orientation);
    }

    @Override
    public int getDecoratedStart(View view) {
        return axis.getDecoratedStart(view);
    }

    @Override
    public int getDecoratedEnd(View view) {
        return axis.getDecoratedEnd(view);
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        return axis.getDecoratedMeasurement(view);
    }

    @Override
    public int getStartAfterPadding() {
        return axis.getStartAfterPadding();
    }

    @Override
    public int getTotalSpace() {
        return axis.getTotalSpace();
    }
}
