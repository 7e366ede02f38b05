/*
 * On each finger-up, clears the dismissed flag unless the dropdown closed within the last 300 ms,
 * then toggles the dropdown. Returning false lets the view handle the touch normally as well.
 */
package textfield.endicon;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public final class DropdownTouchListener implements View.OnTouchListener {

    public final DropdownEndIconDelegate owner;

    public final AutoCompleteTextView view;

    public DropdownTouchListener(DropdownEndIconDelegate owner_, AutoCompleteTextView view_) {
        owner = owner_;
        view = view_;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 1 is MotionEvent.ACTION_UP.
        if (motionEvent.getAction() == 1) {
            long currentTimeMillis = System.currentTimeMillis();
            long sinceDismiss = currentTimeMillis - owner.lastDismissTime;
            // A dismiss within the last 300 ms still counts as dismissed
            if (sinceDismiss < 0L || sinceDismiss > 300L) {
                owner.dropdownDismissed = false;
            }

            DropdownEndIconDelegate.toggleDropdown(owner, this.view);
        }

        return false;
    }
}
