package app.greeting2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.ads2.AppContext;
import app.ads2.ButtonListener;
import app.ads2.ShareEvent;
import app.ads.adapter.DispatchAdapter;
import app.bitmap.BitmapLoader;
import app.data.AttributionData;
import app.data.ParamsHolder;
import app.emoji.EmojiPickerFragment;
import app.greeting.BackgroundExecutor;
import app.greeting.BaseAppActivity;
import app.greeting.CrashReporter;
import app.image.PreviewNotifier;
import app.image.Renderable;
import app.image.TextLayer;
import app.search.AnalyticsLogger;
import app.util.Callback;
import app.wallpaper.EditHost;
import app.gms.ShareFiles;
import ads.mediation.AdUtils;
import font.effects.TextLayerDialogFragment;
import share.targets.GalleryShareTarget;
import chooser.ShareActivity;

import com.appspot.swisscodemonkeys.greeting.R;
import com.appspot.swisscodemonkeys.libgreeting.EditGreetingCardActivity;

import app.proto.CorruptDataException;
import app.proto.MessageParser;

/**
 * Each mode picks the action this listener runs. Modes 0 and 1 queue their work on
 * BackgroundExecutor; the other modes open a dialog right away.
 */
public final class ActionClickListener implements View.OnClickListener {
  public final int mode;
  public final EditGreetingCardActivity activity;

  /**
   * Mode:
   * 0: Send the card
   * 1: Reload the preview image from the cache file
   * 2: Edit the selected text layer
   * 3: Enter text in a simple dialog
   * other: Pick an emoji
   */
  public ActionClickListener(EditGreetingCardActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  /** Runs the background part of the send and reload actions. */
  public void runAction() {
    // Any mode other than 0 reloads the cached image, so mode 1 depends on this default branch.
    switch (mode) {
      case 0:
        sendCard();
        return;
      default:
        reloadCachedImage();
        return;
    }
  }

  @Override
  public void onClick(View view) {
    switch (mode) {
      case 0:
        // Sending renders the whole card and writes it out as a shareable file, so the work is
        // queued on BackgroundExecutor.
        BackgroundExecutor.execute(new Callback(this, 4));
        break;
      case 1:
        BackgroundExecutor.execute(new Callback(this, 5));
        break;
      case 2: {
        CardEditorPresenter presenter = activity.model;
        // The selected layer may be missing or not a text layer. In that case the editor falls
        // back to "textLayer1", which GreetingLayers.initLayers creates.
        Renderable selectedLayer = ((EditGreetingCardActivity) presenter.host).layerImageView.getSelectedLayer();
        if (!(selectedLayer instanceof TextLayer)) {
          // A null from findLayer passes this cast, and the check below then skips the dialog.
          selectedLayer = (TextLayer) PreviewNotifier.instance.drawable.findLayer("textLayer1");
        }
        if (selectedLayer != null) {
          FragmentManager fragmentManager = presenter.activity.getSupportFragmentManager();
          TextLayer textLayer = (TextLayer) selectedLayer;
          Bundle bundle = new Bundle();
          // The layer goes into the fragment arguments, so the dialog can be rebuilt from the
          // bundle.
          AppContext.writeLayer(textLayer, bundle);
          TextLayerDialogFragment dialogFragment = new TextLayerDialogFragment();
          dialogFragment.setArguments(bundle);
          dialogFragment.show(fragmentManager, null);
        }
        break;
      }
      case 3: {
        EditHost presenter = activity.model;
        Activity dialogActivity;
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogActivity = presenter.activity);
        builder.setTitle(R.string.title_enter_text);
        View dialogView = dialogActivity.getLayoutInflater().inflate(R.layout.text_edit_dialog_simple, null);
        TextView editText = (EditText) dialogView.findViewById(R.id.edit_text);
        editText.setText("");
        editText.setGravity(Gravity.CENTER);
        builder.setView(dialogView);
        builder.setNegativeButton(android.R.string.cancel, null);
        // Cancel has no listener and only closes the dialog. OK hands the entered text to
        // ButtonListener.
        builder.setPositiveButton(android.R.string.ok, new ButtonListener(presenter, editText, 2));
        Dialog dialog = builder.create();
        // This is set before show(), so the keyboard opens together with the dialog.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
        break;
      }
      default: {
        EmojiPickerFragment emojiPicker = new EmojiPickerFragment();
        emojiPicker.setArguments(new Bundle());
        emojiPicker.show(activity.getSupportFragmentManager(), "emoji");
        break;
      }
    }
  }

  /**
   * Any exception while sending is reported and shown as a toast, so it never reaches the caller.
   */
  private void sendCard() {
    CardEditorPresenter model = ((EditGreetingCardActivity) activity).model;
    BaseAppActivity activity = model.activity;
    try {
      AdUtils.logAnalyticsEvent("send", "send", model.currentEffect.getName(), 0L);
      PreviewNotifier previewNotifier = PreviewNotifier.instance;
      // The card is rendered from the current drawable at send time, so it matches what the
      // preview shows.
      Uri imageUri = ShareFiles.toShareUri(activity, previewNotifier.drawable.render(), "GreetingCards");

      Intent sendIntent = new Intent(Intent.ACTION_SEND);
      final String title = previewNotifier.drawable.collectText();
      sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
      // For a title "Happy birthday" the body is "Happy birthday\n " followed by the share text, a
      // space and the share link.
      String shareText = title + "\n " + activity.getString(R.string.share_text)
          + " " + activity.getString(R.string.share_link);
      sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);

      sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
      sendIntent.setType("image/jpeg");

      // Prepare attribution url
      String attributionUrl = null;
      Intent activityIntent = activity.getIntent();
      // The attribution extra is optional. If it is missing, null, unparsable or has a free
      // license, attributionUrl stays null, and that null is still put on the chooser intent.
      if (activityIntent.hasExtra("attribution_data")) {
        byte[] attribution = activityIntent.getByteArrayExtra("attribution_data");
        if (attribution != null) {
          try {
            AttributionData data =
                (AttributionData) MessageParser.parseFrom(AttributionData.DEFAULT_INSTANCE, attribution);
            if (AdUtils.isNonFreeLicense(data)) {
              attributionUrl = data.attributionUrl;
            }
          } catch (CorruptDataException e) {
            // ignore
          }
        }
      }

      // Start the chooser
      Intent shareIntent = new Intent(activity, ShareActivity.class);
      // The send intent is wrapped so that ShareActivity can show its own targets next to it.
      shareIntent.putExtra(Intent.EXTRA_INTENT, sendIntent);
      shareIntent.putExtra("attribution_url", attributionUrl);
      shareIntent.putExtra("display_items", new GalleryShareTarget());
      activity.startActivity(shareIntent);

      // Log that the user shared this card
      AnalyticsLogger logger = AnalyticsLogger.getInstance();
      ParamsHolder params = model.params;
      boolean effectApplied = !model.currentEffect.getName().equals("original");
      ShareEvent event = new ShareEvent(params);
      event.effectApplied = effectApplied;
      logger.logEvent(params.getMetadata().key, 3, event);
    } catch (Exception e) {
      CrashReporter.reportInBackground("error when sending greeting card (=>toast)", e);
      Toast.makeText(activity, "Error sending card!", Toast.LENGTH_LONG).show();
    }
  }

  /**
   * The image is decoded at app.imageSize, with a minimum of a quarter of that size. For example,
   * 1024 gives a minimum of 256, and 1000 gives 250 because the division is integer.
   */
  private void reloadCachedImage() {
    CardEditorPresenter presenter = activity.model;
    DispatchAdapter onLoaded = new DispatchAdapter(presenter, 18);
    int size = presenter.app.imageSize;
    BitmapLoader loader = presenter.decoder;
    loader.width = size;
    loader.height = size;
    loader.minHeight = loader.minWidth = size / 4;
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inDither = false;
    options.inScaled = false;
    // inScaled false keeps the decoded size independent of screen density, and ARGB_8888 keeps
    // full colour.
    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
    options.inPurgeable = true;
    options.inInputShareable = true;
    // This loader is the presenter's shared decoder, so these settings replace the ones
    // refreshPreview sets.
    loader.options = options;
    loader.loadFile(presenter.cacheFile, onLoaded);
  }
}
