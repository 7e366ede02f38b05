/*
 * Wires an attached edit text to one of three end icon delegates, chosen by mode: 0 for clear
 * text, 1 for dropdown, any other value for password toggle. The delegate passed in must be the
 * type its mode expects, or the cast throws ClassCastException. Each branch removes the delegate's
 * text watcher before adding it, so repeated attaches leave one registration.
 */
package textfield.endicon;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import callbacks.ViewHolder;

public final class EditTextAttachListener implements TextInputLayout.OnEditTextAttachedListener {

    public final int mode;
    public final EndIconDelegate delegate;

    public EditTextAttachListener(EndIconDelegate delegate_, int mode_) {
        mode = mode_;
        delegate = delegate_;
    }

    @Override
    public final void onEditTextAttached(TextInputLayout inputlayout) {
        switch (mode) {
            case 0: {
                ClearTextEndIconDelegate delegate = (ClearTextEndIconDelegate)this.delegate;
                EditText editText = inputlayout.getEditText();
                // The clear icon starts visible only for a focused field that has text; an
                // unfocused field holding text starts with it hidden.
                inputlayout.setEndIconVisible(editText.hasFocus() && editText.getText().length() > 0);
                inputlayout.setEndIconCheckable(false);
                // Replaces any focus listener already set on this edit text.
                editText.setOnFocusChangeListener(delegate.focusListener);
                ViewHolder textWatcher = delegate.textWatcher;
                editText.removeTextChangedListener(textWatcher);
                editText.addTextChangedListener(textWatcher);
                break;
            }
            case 1: {
                DropdownEndIconDelegate delegate = (DropdownEndIconDelegate)this.delegate;
                AutoCompleteTextView editText = DropdownEndIconDelegate.findDropdown(delegate, inputlayout.getEditText());
                if (DropdownEndIconDelegate.editable) {
                    int boxBackgroundMode = delegate.textInputLayout.getBoxBackgroundMode();
                    // Box background 2 is outlined and 1 is filled; with 0 (none) the popup
                    // background is left unchanged.
                    if (boxBackgroundMode == 2) {
                        editText.setDropDownBackgroundDrawable(delegate.outlinedPopupBackground);
                    } else {
                        if (boxBackgroundMode == 1) {
                            editText.setDropDownBackgroundDrawable(delegate.filledPopupBackground);
                        }
                    }
                }

                DropdownEndIconDelegate.setUpDropdown(delegate, editText);
                // These touch and focus listeners replace any set earlier on this view.
                editText.setOnTouchListener(new DropdownTouchListener(delegate, editText));
                editText.setOnFocusChangeListener(delegate.focusListener);
                if (DropdownEndIconDelegate.editable) {
                    // Only an editable dropdown gets the dismiss listener, so only it records
                    // dismiss times for the 300 ms touch guard.
                    editText.setOnDismissListener(new DropdownDismissListener(delegate));
                }

                // A threshold of 0 lets suggestions appear before any character is typed.
                editText.setThreshold(0);
                ViewHolder textWatcher = delegate.textWatcher;
                editText.removeTextChangedListener(textWatcher);
                editText.addTextChangedListener(textWatcher);
                inputlayout.setEndIconCheckable(true);
                inputlayout.setErrorIconDrawable(null);
                inputlayout.setTextInputAccessibilityDelegate(delegate.accessibilityDelegate);
                inputlayout.setEndIconVisible(true);
                break;
            }
            default: {
                PasswordToggleEndIconDelegate delegate = (PasswordToggleEndIconDelegate)this.delegate;
                TextView editText = inputlayout.getEditText();
                inputlayout.setEndIconVisible(true);
                inputlayout.setEndIconCheckable(true);
                // The icon is checked while the password is hidden, so its checked state is the
                // inverse of visibility.
                delegate.endIconView.setChecked(!PasswordToggleEndIconDelegate.isPasswordVisible(delegate));
                ViewHolder textWatcher = delegate.textWatcher;
                editText.removeTextChangedListener(textWatcher);
                editText.addTextChangedListener(textWatcher);
                break;
            }
        }
    }
}
