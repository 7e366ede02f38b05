package textfield.endicon;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Kind 0, the only kind in the build: when the clear-text icon is replaced by another, takes its
 * text watcher and focus listener off the edit text.
 */
public final class EndIconChangedListener implements TextInputLayout.OnEndIconChangedListener {
    public final ClearTextEndIconDelegate delegate;

    public EndIconChangedListener(ClearTextEndIconDelegate delegate, int kind) {
        this.delegate = delegate;
    }

    @Override
    public void onEndIconChanged(TextInputLayout textInputLayout, int previousIcon) {
        EditText editText = textInputLayout.getEditText();
        if (editText != null && previousIcon == TextInputLayout.END_ICON_CLEAR_TEXT) {
            editText.removeTextChangedListener(delegate.textWatcher);
            if (editText.getOnFocusChangeListener() == delegate.focusListener) {
                editText.setOnFocusChangeListener(null);
            }
        }
    }
}
