package textfield.endicon;

import android.content.Context;

import com.appspot.swisscodemonkeys.greeting.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * One kind of end icon of a text input layout: it sets the icon up and follows the suffix text.
 */
public abstract class EndIconDelegate {
    public final TextInputLayout textInputLayout;
    public final Context context;
    public final CheckableImageButton endIconView;

    public EndIconDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        context = textInputLayout.getContext();
        endIconView = textInputLayout.findViewById(R.id.text_input_end_icon);
    }

    /** Sets the icon, its description and its listeners on the layout. */
    public abstract void setUp();

    /** Told when the suffix text shows or hides. */
    public void onSuffixVisibilityChanged(boolean visible) {
    }
}
