/*
 * Adjusts accessibility for a dropdown text field. Node info reports the field as a Spinner when
 * its edit text has no key listener, meaning it cannot be typed into. It also removes the hint
 * text when the node is flagged as showing its hint. On a view-click event while touch exploration
 * is on, the dropdown is toggled through DropdownEndIconDelegate.
 */
package textfield.endicon;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class DropdownAccessibilityDelegate extends TextInputLayout.AccessibilityDelegate {

    public final DropdownEndIconDelegate owner;

    public DropdownAccessibilityDelegate(DropdownEndIconDelegate owner_, TextInputLayout textInputLayout) {
        super(textInputLayout);
        owner = owner_;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // getEditText must return non-null here, or this throws NullPointerException.
        if (owner.textInputLayout.getEditText().getKeyListener() == null) {
            info.setClassName(Spinner.class.getName());
        }

        AccessibilityNodeInfo accessibilityNodeInfo = info.unwrap();
        // API 26 and later read the flag directly. Older versions test mask 4 in the compat
        // boolean properties stored in the node extras. Example: a stored value of 5 has bit 4
        // set, so the hint counts as showing.
        if (Build.VERSION.SDK_INT >= 26) {
            if (!accessibilityNodeInfo.isShowingHintText()) {
                return;
            }
        } else {
            Bundle extras = accessibilityNodeInfo.getExtras();
            boolean showingHintText = false;
            if (extras != null && (extras.getInt("androidx.view.accessibility.AccessibilityNodeInfoCompat.BOOLEAN_PROPERTY_KEY", 0) & 4) == 4) {
                showingHintText = true;
            }

            if (!showingHintText) {
                return;
            }
        }

        // Reached only when the node is showing hint text; missing extras count as not showing.
        info.setHintText(null);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(host, event);
        AutoCompleteTextView editText = DropdownEndIconDelegate.findDropdown(owner, owner.textInputLayout.getEditText());
        // Event type 1 is AccessibilityEvent.TYPE_VIEW_CLICKED; without touch exploration, clicks
        // are left to the normal touch path.
        if (event.getEventType() == 1 && owner.accessibilityManager.isTouchExplorationEnabled()) {
            DropdownEndIconDelegate.toggleDropdown(owner, editText);
        }
    }
}
