package textfield.endicon;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.textfield.TextInputLayout;

import callbacks.FocusChangeListener;
import callbacks.ViewHolder;

/**
 * The end icon of an exposed dropdown menu: an arrow that opens and closes the field's popup. It
 * holds what its listeners use; the set-up that gives it its icon, listeners and popup backgrounds
 * is not in the first commit, so the class stays abstract.
 */
public abstract class DropdownEndIconDelegate extends EndIconDelegate {
    /** The popup background and dismiss listener need API 21. */
    public static final boolean editable = Build.VERSION.SDK_INT >= 21;

    public final AccessibilityManager accessibilityManager;
    public final DropdownAccessibilityDelegate accessibilityDelegate;
    public ViewHolder textWatcher;
    public FocusChangeListener focusListener;
    public Drawable filledPopupBackground;
    public Drawable outlinedPopupBackground;
    /** Set when the popup was just dismissed, so the tap that dismissed it doesn't reopen it. */
    public boolean dropdownDismissed;
    public long lastDismissTime = Long.MAX_VALUE;

    public DropdownEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
        accessibilityManager = (AccessibilityManager) context.getSystemService(android.content.Context.ACCESSIBILITY_SERVICE);
        accessibilityDelegate = new DropdownAccessibilityDelegate(this, textInputLayout);
    }

    /** The arrow is checked while the popup shows. */
    public final void setEndIconChecked(boolean checked) {
        endIconView.setChecked(checked);
    }

    public static AutoCompleteTextView findDropdown(DropdownEndIconDelegate owner, EditText editText) {
        if (!(editText instanceof AutoCompleteTextView)) {
            throw new RuntimeException("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
        }
        return (AutoCompleteTextView) editText;
    }

    /** Opens the popup when it is closed and closes it when it shows. */
    public static void toggleDropdown(DropdownEndIconDelegate owner, AutoCompleteTextView editText) {
        if (editText == null) {
            return;
        }
        if (owner.dropdownDismissed) {
            owner.dropdownDismissed = false;
            return;
        }
        boolean show = !owner.endIconView.isChecked();
        owner.setEndIconChecked(show);
        if (show) {
            editText.requestFocus();
            editText.showDropDown();
        } else {
            editText.dismissDropDown();
        }
    }

    /** A field that can't be typed in gets a ripple in the highlight colour over its background. */
    public static void setUpDropdown(DropdownEndIconDelegate owner, AutoCompleteTextView editText) {
        if (editText.getKeyListener() != null) {
            return;
        }
        int rippleColor = MaterialColors.getColor(editText, android.R.attr.colorControlHighlight);
        editText.setBackground(new RippleDrawable(ColorStateList.valueOf(rippleColor), editText.getBackground(), null));
    }
}
