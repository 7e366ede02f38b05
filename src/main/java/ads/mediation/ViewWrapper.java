/*
 * AdViewProvider around a view that already exists; the show, hide and destroy callbacks do
 * nothing.
 */
package ads.mediation;

import android.view.View;

public final class ViewWrapper implements AdViewProvider {
    public final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }


    @Override
    public final View getView() {
        return view;
    }

    @Override
    public final void onViewShown(View view) {
    }

    @Override
    public final void onViewHidden(View view) {
    }

    @Override
    public final void onViewDestroyed(View view) {
    }
}
