package views;

import android.view.View;

/** Told when a view is clicked and when it is dismissed. */
public interface ViewListener {
    void onViewClicked(View view);

    void onDismissed();
}
