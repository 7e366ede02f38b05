package callbacks;

import android.view.View;
import android.widget.EditText;

import textfield.endicon.ClearTextEndIconDelegate;

/**
 * The focus listener of an end icon's edit text. Kind 1, the only kind in the build, is the
 * clear-text icon's: the icon shows while the field has focus and holds text.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final ClearTextEndIconDelegate delegate;

    public FocusChangeListener(ClearTextEndIconDelegate delegate, int kind) {
        this.delegate = delegate;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        delegate.animateIcon(hasFocus && ((EditText) view).getText().length() > 0);
    }
}
