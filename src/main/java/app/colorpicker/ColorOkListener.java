/*
 * Handles the colour picker's OK button: it closes the dialog, then reports the palette view's
 * current colour, with the dialog's "ColorName" argument, to each callback in the dialog's shared
 * listeners list.
 */
package app.colorpicker;

import android.view.View;

import java.util.ArrayList;

/** OK of the colour picker. */
public final class ColorOkListener implements View.OnClickListener {
    public final Object target;

    public ColorOkListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
                // target must be a ColorPickerDialog, or the cast throws. The colour is still read
                // from the dialog's colorView field after dismiss.
                ColorPickerDialog dialog = (ColorPickerDialog) target;
                dialog.dismiss();
                String colorName = dialog.getArguments().getString("ColorName");
                for (ColorCallback callback : (ArrayList<ColorCallback>) ColorPickerDialog.listeners) {
                    callback.onColorPicked(dialog.colorView.getColor(), colorName);
                }
    }
}
