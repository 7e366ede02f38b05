package app.gallery2;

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

import app.holder.AlertBuilder;
import app.holder.AlertParams;
import app.holder.BaseDialogFragment;
import app.holder.DialogHolder;

import model.FlagReason;
import model.ResponseHolder;

import serialization.CorruptDataException;
import serialization.MessageParser;

import java.util.ArrayList;

/**
 * Dialog for flagging a gallery item. It shows one radio button per FLAG_OPTIONS entry, in array
 * order, inside the reason group.
 */
public class FlagItemDialog extends BaseDialogFragment {
    /**
     * The order of this array sets the order of the radio buttons. Each entry's labelResId gives
     * the button text.
     */
    public static final AlertBuilder[] FLAG_OPTIONS = {
            new AlertBuilder(R.string.flag_adult, FlagReason.FLAG_ADULT, 6),
            new AlertBuilder(R.string.flag_violence, FlagReason.FLAG_VIOLENCE, 6),
            new AlertBuilder(R.string.flag_hateful, FlagReason.FLAG_HATEFUL, 6),
            new AlertBuilder(R.string.flag_bad_quality, FlagReason.FLAG_QUALITY, 6),
            new AlertBuilder(R.string.flag_other, FlagReason.FLAG_OTHER, 6)
    };
    /**
     * Filled in onCreateDialog and emptied in onDestroyView, so it holds buttons only while a view
     * exists.
     */
    public final ArrayList radioButtons = new ArrayList<>();
    public Context context;
    public ResponseHolder item;
    public RadioGroup reasonGroup;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertBuilder avb = new AlertBuilder(k());
        AlertParams p = (AlertParams) avb.params;
        context = p.context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent. The builder receives the view itself, which is why layoutResId
        // is set to 0 below.
        View view = inflater.inflate(R.layout.flag_gallery_item_dialog, null);
        p.view = view;
        p.layoutResId = 0;
        p.positiveButtonText = p.context.getText(R.string.report_image_final);
        p.positiveButtonListener = null;
        p.negativeButtonText = p.context.getText(R.string.cancel_button);
        p.negativeButtonListener = null;

        reasonGroup = view.findViewById(R.id.reason);
        AlertBuilder[] options = FLAG_OPTIONS;
        for (AlertBuilder option : options) {
            TextView button = new RadioButton(context);
            button.setText(this.k().getString(option.labelResId));
            radioButtons.add(button);
            reasonGroup.addView(button);
        }

        final DialogHolder dialog = avb.create();
        dialog.setOnShowListener(new DialogShowListener(this, dialog));
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the "Item" bytes fail to parse, the error is only logged and item stays null. Later
        // readers of item must allow for that.
        try {
            item = (ResponseHolder) MessageParser.parseFrom(ResponseHolder.PARSER, l.getByteArray("Item"));
        } catch (CorruptDataException e) {
            AppContext.logError("FlagItemDialog", e);
        }

    }

    @Override
    public final void onDestroyView() {
        // Drops the context and view references so the fragment holds none of them once its view
        // is gone.
        context = null;
        reasonGroup = null;
        radioButtons.clear();
        super.onDestroyView();
    }
}
