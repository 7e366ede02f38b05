package app.colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.appspot.swisscodemonkeys.greeting.R;

import java.util.ArrayList;

/**
 * Picks a colour, starting from the "InitialColor" argument. Its OK button tells every
 * ColorCallback in listeners the colour and the "ColorName" argument.
 */
public class ColorPickerDialog extends DialogFragment {
	public static final ArrayList listeners = new ArrayList();
	public ColorPickerView colorView;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View view = View.inflate(requireContext(), R.layout.color_picker_dialog, null);
		colorView = (ColorPickerView) view.findViewById(R.id.colorView);
		colorView.setColor(getArguments().getInt("InitialColor"));
		view.findViewById(R.id.okButton).setOnClickListener(new ColorOkListener(this));
		return new AlertDialog.Builder(requireContext()).setView(view).create();
	}
}
