package textfield.endicon;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import callbacks.ViewHolder;

/**
 * The end icon that shows or hides a password. It holds what its edit-text listener uses; its
 * set-up is not in the first commit, so the class stays abstract.
 */
public abstract class PasswordToggleEndIconDelegate extends EndIconDelegate {
    public ViewHolder textWatcher;

    public PasswordToggleEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    /** The password shows when the edit text has no password transformation. */
    public static boolean isPasswordVisible(PasswordToggleEndIconDelegate delegate) {
        EditText editText = delegate.textInputLayout.getEditText();
        return editText == null || !(editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
