/*
 * On dismissal of the dropdown, records that it was dismissed and when, then unchecks the end
 * icon. DropdownTouchListener compares that time with the next tap.
 */
package textfield.endicon;

import android.widget.AutoCompleteTextView;

public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {

    public final DropdownEndIconDelegate owner;
    public DropdownDismissListener(DropdownEndIconDelegate owner_) {
        owner = owner_;
    }

    @Override
    public final void onDismiss() {
        owner.dropdownDismissed = true;
        owner.lastDismissTime = System.currentTimeMillis();
        owner.setEndIconChecked(false);
    }
}
