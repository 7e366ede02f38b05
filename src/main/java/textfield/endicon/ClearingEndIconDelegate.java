/*
 * Strips end icon behaviour from a TextInputLayout on setUp. Mode 0 clears the click and
 * long-click listeners. Any other mode clears the click listener, drawable and content
 * description.
 */
package textfield.endicon;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearingEndIconDelegate extends EndIconDelegate {

    public final int mode;

    public ClearingEndIconDelegate(TextInputLayout textInputLayout, int mode_) {
        super(textInputLayout);
        mode = mode_;
    }

    @Override
    public final void setUp() {
        TextInputLayout textInputLayout = this.textInputLayout;
        switch (mode) {
            case 0:
                // Mode 0 leaves the drawable and description in place, so the icon still shows but
                // does nothing when tapped.
                textInputLayout.setEndIconOnClickListener(null);
                textInputLayout.setEndIconOnLongClickListener(null);
                break;
            default:
                textInputLayout.setEndIconOnClickListener(null);
                textInputLayout.setEndIconDrawable(null);
                textInputLayout.setEndIconContentDescription(null);
        }

    }
}
