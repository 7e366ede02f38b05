/*
 * Shares the edited card: a click queues the work on BackgroundExecutor, and sendCard renders the
 * preview to a share URI, builds an ACTION_SEND intent with the card's text and picture, and opens
 * the app's share chooser with it. Afterwards it logs the share, noting whether an effect was
 * applied; any exception is reported and shown as a toast.
 */
package app.greeting2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.ads2.ParsedAdParams;
import app.greeting.BackgroundExecutor;
import app.greeting.BaseAppActivity;
import app.greeting.CrashReporter;
import app.image.PreviewNotifier;
import app.proto.AttributionInfo;
import app.proto.ParamsHolder;
import app.search.AnalyticsLogger;
import tasks.Callback;
import app.gms.ShareFiles;
import ads.mediation.EventSinks;
import share.targets.GalleryShareTarget;
import chooser.ShareActivity;

import com.appspot.swisscodemonkeys.greeting.R;
import com.appspot.swisscodemonkeys.libgreeting.EditGreetingCardActivity;

import app.proto.CorruptDataException;
import app.proto.MessageParser;

/**
 * The editor's Send button. The work is queued on
 * BackgroundExecutor.
 */
public final class SendCardListener implements View.OnClickListener {
  public final EditGreetingCardActivity activity;

  public SendCardListener(EditGreetingCardActivity activity) {
    this.activity = activity;
  }

  /** Runs the background part of the send action. */
  public void runAction() {
    sendCard();
  }

  @Override
  public void onClick(View view) {
    // Nothing is sent on the click itself; the work runs on the executor's thread.
    BackgroundExecutor.instance.execute(new Callback(this, 4));
  }

  private void sendCard() {
    CardEditorPresenter model = ((EditGreetingCardActivity) activity).model;
    // From here on, activity is the presenter's activity, which shadows the listener's field.
    BaseAppActivity activity = model.activity;
    try {
      EventSinks.logAnalyticsEvent("send", "send", model.currentEffect.getName(), 0L);
      PreviewNotifier previewNotifier = PreviewNotifier.instance;
      // The rendered bitmap of the current preview drawable is passed with the name GreetingCards
      // and comes back as a URI for the intent's stream.
      Uri imageUri = ShareFiles.toShareUri(activity, previewNotifier.drawable.renderBitmap(), "GreetingCards");

      Intent sendIntent = new Intent(Intent.ACTION_SEND);
      final String title = previewNotifier.drawable.collectText();
      sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
      // With a title of Happy Birthday, the text is Happy Birthday, a newline and a space, then
      // the share_text and share_link strings joined by a space.
      String shareText = title + "\n " + activity.getString(R.string.share_text)
          + " " + activity.getString(R.string.share_link);
      sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);

      sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
      sendIntent.setType("image/jpeg");

      // Prepare attribution url
      String attributionUrl = null;
      Intent activityIntent = activity.getIntent();
      if (activityIntent.hasExtra("attribution_data")) {
        byte[] attribution = activityIntent.getByteArrayExtra("attribution_data");
        if (attribution != null) {
          try {
            AttributionInfo data =
                (AttributionInfo) MessageParser.parseFrom(AttributionInfo.DEFAULT_INSTANCE, attribution);
            // Only a non-free license puts the author into the attribution URL. A free license, a
            // missing or null extra, or corrupt bytes leave it null, and the null is still passed
            // to the chooser.
            if (ContentLicense.isNonFreeLicense(data)) {
              attributionUrl = data.author;
            }
          } catch (CorruptDataException e) {
            // ignore
          }
        }
      }

      // Start the chooser
      Intent shareIntent = new Intent(activity, ShareActivity.class);
      shareIntent.putExtra(Intent.EXTRA_INTENT, sendIntent);
      shareIntent.putExtra("attribution_url", attributionUrl);
      shareIntent.putExtra("display_items", new GalleryShareTarget());
      activity.startActivity(shareIntent);

      // Log that the user shared this card
      AnalyticsLogger logger = AnalyticsLogger.getInstance();
      ParamsHolder params = model.params;
      // Any effect other than the one named Original counts as applied.
      boolean effectApplied = !model.currentEffect.getName().equals("Original");
      ParsedAdParams event = new ParsedAdParams(params);
      event.extraD = effectApplied;
      // The event is logged with the wallpaper id only after the chooser has started, so a failure
      // earlier skips it.
      logger.logEvent(params.getWallpaper().id, 3, event);
    } catch (Exception e) {
      CrashReporter.reportInBackground("error when sending greeting card (=>toast)", e);
      // Sending runs on the executor's thread, which has no looper for a toast.
      activity.runOnUiThread(() -> Toast.makeText(activity, "Error sending card!", Toast.LENGTH_LONG).show());
    }
  }
}
