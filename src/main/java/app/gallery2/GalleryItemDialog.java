package app.gallery2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.greeting.R;

import app.ads2.AppContext;

import androidx.fragment.app.DialogFragment;

import callbacks.CreatorClickListener;

import actions.FlagClickListener;

import app.proto.AttributionType;
import model.ResponseHolder;

import proto.CorruptDataException;
import proto.MessageParser;

public class GalleryItemDialog extends DialogFragment {
    public static final int REQUEST_CODE = 0;


    @Override
    public final void onStart() {
        super.onStart();

        try {
            // Parsing repeats on every onStart, so each return to the fragment decodes the item
            // again and replaces the listeners set below.
            ResponseHolder item = (ResponseHolder) MessageParser.parseFrom(ResponseHolder.DEFAULT_INSTANCE, getArguments().getByteArray("info"));
            Dialog dialog = getDialog();
            TextView titleText = dialog.findViewById(R.id.title);
            // TextUtils.isEmpty treats null as empty too, so a missing title also shows "No
            // title".
            titleText.setText(TextUtils.isEmpty(item.title) ? "No title" : item.title);
            TextView creatorText = dialog.findViewById(R.id.creator);
            creatorText.setText(item.author);
            // With no author URL the attribution row is hidden and neither row gets a click
            // listener.
            if (TextUtils.isEmpty(item.authorUrl)) {
                View attributionRow = dialog.findViewById(R.id.attributionRow);
                attributionRow.setVisibility(View.GONE);
            } else {
                TextView urlText = dialog.findViewById(R.id.url);
                // The anchor with an empty href only gives the URL link styling; taps are handled
                // by the row listeners set below.
                urlText.setText(Html.fromHtml("<a href=''>" + item.authorUrl + "</a>"));
                // One listener instance serves both rows, so tapping either one does the same
                // thing.
                CreatorClickListener listener = new CreatorClickListener(8, this, item);
                dialog.findViewById(R.id.creatorRow).setOnClickListener(listener);
                dialog.findViewById(R.id.attributionRow).setOnClickListener(listener);
            }

            TextView licenseText = dialog.findViewById(R.id.license);
            String licenseDetails = "?";
            // A number forNumber does not recognise falls back to the non-commercial type, so
            // license is never null at the switch.
            AttributionType license = AttributionType.forNumber(item.attributionType);
            if (license == null) {
                license = AttributionType.CC_NON_COMMERCIAL_ATTRIBUTION;
            }

            // The switch goes by enum position, not proto number. Positions 0 to 2 share the
            // non-commercial text, and 6 to 8 or any position past 11 keep "?". Example: a type at
            // position 4 shows the NoDerivatives text.
            switch (license.ordinal()) {
                case 0:
                case 1:
                case 2:
                    licenseDetails = "Creative Commons Attribution Non-commercial use";
                    break;
                case 3:
                    licenseDetails = "Creative Commons Attribution";
                    break;
                case 4:
                    licenseDetails = "Creative Commons Attribution and NoDerivatives";
                    break;
                case 5:
                    licenseDetails = "Creative Commons Attribution ShareAlike";
                    break;
                case 9:
                    licenseDetails = "Public Domain - USA government work";
                    break;
                case 10:
                    licenseDetails = "Public Domain Dedication";
                    break;
                case 11:
                    licenseDetails = "Public Domain Mark";
            }

            licenseText.setText(licenseDetails);
            dialog.findViewById(R.id.closeText).setOnClickListener(new CloseClickListener(dialog));
            dialog.findViewById(R.id.copyrightButton).setOnClickListener(new DmcaClickListener(this, item, dialog));
            dialog.findViewById(R.id.flagButton).setOnClickListener(new FlagClickListener(2, this, item));
        } catch (CorruptDataException e) {
            AppContext.logError("GalleryItem onStart", e);
        }

    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder avb = new AlertDialog.Builder(getActivity(), 1);
        avb.setView(R.layout.item_info_dialog);
        Dialog dialog = avb.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
