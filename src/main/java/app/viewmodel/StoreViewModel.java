package app.viewmodel;

import androidx.lifecycle.j0_2;

/** The view model that AdViewFactory's factory makes; it holds nothing to clear. */
public final class StoreViewModel extends j0_2 {
    @Override
    public void a() {
    }
}
