package callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import textfield.endicon.ClearTextEndIconDelegate;
import textfield.endicon.EndIconDelegate;

/**
 * The text watcher of an end icon. Kind 1, the only kind in the build, is the clear-text icon's:
 * the icon shows while the field has focus and holds text, unless a suffix text is set.
 */
public final class ViewHolder implements TextWatcher {
    public final EndIconDelegate delegate;

    public ViewHolder(EndIconDelegate delegate, int kind) {
        this.delegate = delegate;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        ClearTextEndIconDelegate clearText = (ClearTextEndIconDelegate) delegate;
        if (clearText.textInputLayout.getSuffixText() != null) {
            return;
        }
        clearText.animateIcon(text.length() > 0 && clearText.textInputLayout.getEditText().hasFocus());
    }
}
