/*
 * Shows a dialog where the user picks one reason for reporting a gallery item. onCreate decodes
 * the item from the "Item" argument bytes before the dialog is built. onCreateDialog inflates the
 * layout, adds one radio button per FLAG_OPTIONS entry to the reason group, and registers
 * DialogShowListener to run when the dialog shows. onDestroyView drops the context, group and
 * buttons, so the next onCreateDialog starts from an empty button list.
 */
package app.gallery2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.greeting.R;

import app.ads2.AppContext;

import androidx.fragment.app.DialogFragment;

import app.holder.AlertBuilder;

import r2.ExtraInfo;
import model.ResponseHolder;

import proto.CorruptDataException;
import proto.MessageParser;

import java.util.ArrayList;

public class FlagItemDialog extends DialogFragment {
    /**
     * The order of this array sets the order of the radio buttons. Each entry's code gives
     * the button text.
     */
    public static final AlertBuilder[] FLAG_OPTIONS = {
            new AlertBuilder(R.string.flag_adult, ExtraInfo.FLAG_ADULT),
            new AlertBuilder(R.string.flag_violence, ExtraInfo.FLAG_VIOLENCE),
            new AlertBuilder(R.string.flag_hateful, ExtraInfo.FLAG_HATEFUL),
            new AlertBuilder(R.string.flag_bad_quality, ExtraInfo.FLAG_QUALITY),
            new AlertBuilder(R.string.flag_other, ExtraInfo.FLAG_OTHER)
    };
    /**
     * Filled in FLAG_OPTIONS order, so radioButtons index i matches FLAG_OPTIONS[i];
     * onCreateDialog appends on every call, which is why onDestroyView clears it.
     */
    public final ArrayList radioButtons = new ArrayList<>();
    public Context context;
    public ResponseHolder item;
    public RadioGroup reasonGroup;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder avb = new AlertDialog.Builder(requireContext());
        // The builder's context carries the dialog theme, so the inflated layout and the radio
        // buttons below take their styling from it.
        context = avb.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent. The builder receives the view itself.
        View view = inflater.inflate(R.layout.flag_gallery_item_dialog, null);
        avb.setView(view);
        avb.setPositiveButton(R.string.report_image_final, null);
        avb.setNegativeButton(R.string.cancel_button, null);

        reasonGroup = view.findViewById(R.id.reason);
        AlertBuilder[] options = FLAG_OPTIONS;
        for (AlertBuilder option : options) {
            TextView button = new RadioButton(context);
            // requireContext throws IllegalStateException if the fragment is no longer attached.
            button.setText(requireContext().getString(option.code));
            radioButtons.add(button);
            reasonGroup.addView(button);
        }

        final AlertDialog dialog = avb.create();
        dialog.setOnShowListener(new DialogShowListener(this, dialog));
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // getArguments() must be non-null and hold the "Item" bytes; on CorruptDataException
            // only the error is logged and item stays null.
            item = (ResponseHolder) MessageParser.parseFrom(ResponseHolder.DEFAULT_INSTANCE, getArguments().getByteArray("Item"));
        } catch (CorruptDataException e) {
            AppContext.logError("FlagItemDialog", e);
        }

    }

    @Override
    public final void onDestroyView() {
        // Releases view-bound references once the view is gone; onCreateDialog sets them again.
        context = null;
        reasonGroup = null;
        radioButtons.clear();
        super.onDestroyView();
    }
}
