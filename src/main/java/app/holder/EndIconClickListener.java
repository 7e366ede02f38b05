package app.holder;

import android.text.Editable;
import android.view.View;

import textfield.endicon.ClearTextEndIconDelegate;

/**
 * The click listener of an end icon. Kind 9, the only kind in the build, is the clear-text
 * icon's: it empties the field.
 */
public final class EndIconClickListener implements View.OnClickListener {
    public final ClearTextEndIconDelegate delegate;

    public EndIconClickListener(ClearTextEndIconDelegate delegate, int kind) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        Editable text = delegate.textInputLayout.getEditText().getText();
        if (text != null) {
            text.clear();
        }
        delegate.textInputLayout.refreshEndIconDrawableState();
    }
}
