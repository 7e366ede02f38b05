package app.gallery2;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import model.ResponseHolder;

public final class DmcaClickListener implements View.OnClickListener {

    public final GalleryItemDialog owner;

    public final ResponseHolder item;
    public final Dialog dialog;

    public DmcaClickListener(GalleryItemDialog owner, ResponseHolder item, Dialog dialog) {
        this.owner = owner;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View vw) {
        Intent intent = createSendEmailIntent(item);
        try {
            // The chooser lets the user pick a mail app on each click; if starting it throws
            // ActivityNotFoundException, the catch below shows a toast rather than crashing.
            owner.startActivity(Intent.createChooser(intent, "Choose your app to send email"));
        } catch (ActivityNotFoundException anfe)
        {
            Toast.makeText(owner.getActivity(), "You need to have an app to send email to notify us.", Toast.LENGTH_LONG).show();
        }
        // Runs after both the success and the toast path, so the dialog closes either way.
        dialog.dismiss();
    }

    /**
     * The subject carries the item id and the body embeds both title and id, plus bracketed
     * placeholders the sender fills in. Example: id "42" gives the subject "DMCA notification:
     * 42".
     */
    private static Intent createSendEmailIntent(ResponseHolder item) {
        String title = item.title;
        String id = item.id;
        String subject = "DMCA notification: " + item.id;
        String text = "My name is: [PROVIDE NAME]\nA wallpaper in your app, with the title '" + title + "' and internal ID " + id + " is infringing on at least one copyright owned by me or my company.\n\n" + "The original material, or proof that I own the copyright can be found at " + "[PROVIDE WEBSITE URL]" + "\n\n" + "This is an official notification under Section 512(c) of the Digital Millennium Copyright Act (\"DMCA\"). I am providing this notice in good faith and with the reasonable belief that rights my company owns are being infringed. Under penalty of perjury I certify that the information contained in the notification is both true and accurate, and I have the authority to act on behalf of the owner of the copyright(s) involved.";
        Intent intent = new Intent("android.intent.action.SEND");
        // The message/rfc822 type narrows the chooser to apps that handle email messages.
        intent.setType("message/rfc822");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"dmca@publisher.example"});
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.TEXT", text);
        return intent;
    }
}
