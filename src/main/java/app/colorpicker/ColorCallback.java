package app.colorpicker;

/** Told the colour picked in a ColorPickerDialog, with the dialog's "ColorName" argument. */
public interface ColorCallback {
	void onColorPicked(int color, String tag);
}
