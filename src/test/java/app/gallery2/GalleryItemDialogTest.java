package app.gallery2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.appspot.swisscodemonkeys.greeting.R;

import java.util.ArrayList;

import app.greeting.ReportConfigBuilder;
import app.model.Item;
import app.search.AnalyticsLogger;
import model.ResponseHolder;
import proto.MessageParser;
import r2.EventMessage;
import r2.ExtraInfo;
import stubs.GalleryServer;

@RunWith(RobolectricTestRunner.class)
public class GalleryItemDialogTest {

  /**
   * Filled in by setup: item is the grid's first entry and dialog is the fragment tagged "info".
   */
  private GalleryBrowseActivity activity;
  private ResponseHolder item;
  private GalleryItemDialog dialog;

  @Before
  public void longPressTheFirstImage() throws Exception {
    // The server property is set before the activity is built, so the app's requests go to the
    // local GalleryServer.
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, GalleryServer.start());
    // The activity class comes from the manifest's launch intent rather than a fixed name, and the
    // cast requires it to be a GalleryBrowseActivity.
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    activity = (GalleryBrowseActivity) Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(GalleryBrowseActivity.class), launch)
        .setup().get();
    // Each pass runs pending main-thread work, then takes the grid's first entry once it is a
    // ResponseHolder and the gallery's status is not 3. If the deadline passes first, item stays
    // null.
    long deadline = System.currentTimeMillis() + 10000;
    while (item == null && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      ListAdapter grid = activity.grid.getAdapter();
      if (grid.getCount() > 0 && grid.getItem(0) instanceof ResponseHolder && activity.gallery.status != 3) {
        item = (ResponseHolder) grid.getItem(0);
      }
      // The sleep gives the background loading threads time between checks.
      Thread.sleep(20);
    }
    // Calls the long-click listener directly for position 0 with a null view. The idle afterwards
    // lets the fragment transaction commit, so the lookup by tag can find the dialog.
    activity.grid.getOnItemLongClickListener().onItemLongClick(activity.grid, null, 0, 0);
    shadowOf(Looper.getMainLooper()).idle();
    dialog = (GalleryItemDialog) activity.getSupportFragmentManager().findFragmentByTag("info");
  }

  /**
   * Looks up a view by resource id in the dialog's view tree and returns its text; the id must
   * belong to a TextView.
   */
  private String text(int id) {
    return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
  }

  @Test
  public void showsTheItemsTitleCreatorAndLicence() {
    // Title and creator must match the entry the grid showed.
    assertEquals(item.title, text(R.id.title));
    assertEquals(item.author, text(R.id.creator));
    // The stand-in's first item has licence number 0.
    assertEquals("Creative Commons Attribution Non-commercial use", text(R.id.license));
  }

  @Test
  public void copyrightSendsTheDmcaMail() {
    // The click handler runs synchronously. The mail intent is wrapped in a chooser, so it is read
    // back from the chooser's EXTRA_INTENT.
    dialog.getDialog().findViewById(R.id.copyrightButton).performClick();
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("message/rfc822", mail.getType());
    assertEquals("dmca@publisher.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    assertEquals("DMCA notification: " + item.id, mail.getStringExtra(Intent.EXTRA_SUBJECT));
    assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("'" + item.title + "'"));
  }

  @Test
  public void submittingNoReasonKeepsTheFlagDialogOpen() {
    // The flag dialog opens through a fragment transaction, hence the idle before it is looked up
    // by the tag "flag".
    dialog.getDialog().findViewById(R.id.flagButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    FlagItemDialog flag = (FlagItemDialog) activity.getSupportFragmentManager().findFragmentByTag("flag");
    ((AlertDialog) flag.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // With no radio button checked, pressing the positive button must leave the dialog showing.
    assertTrue(flag.getDialog().isShowing());
  }

  @Test
  public void flaggingWithAReasonLogsEventType5WithIt() throws Exception {
    dialog.getDialog().findViewById(R.id.flagButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    FlagItemDialog flag = (FlagItemDialog) activity.getSupportFragmentManager().findFragmentByTag("flag");
    ((RadioButton) flag.radioButtons.get(1)).setChecked(true);
    ((AlertDialog) flag.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The second radio button is checked before submitting, and the event is queued
    // asynchronously. Each pass copies the logger's pending list under its lock, so it is never
    // iterated while the logging thread changes it. It then parses each queued item's bytes as an
    // EventMessage and keeps the one with type 5 whose name is the item's id.
    EventMessage flagged = null;
    long deadline = System.currentTimeMillis() + 10000;
    while (flagged == null && System.currentTimeMillis() < deadline) {
      ArrayList<Item> pending;
      synchronized (AnalyticsLogger.getInstance().cache) {
        pending = new ArrayList<>(AnalyticsLogger.getInstance().cache.pendingEvents);
      }
      for (Item queued : pending) {
        EventMessage event = (EventMessage) MessageParser.parseFrom(
            EventMessage.DEFAULT_INSTANCE, queued.data.bytes.toByteArray());
        if (event.type == 5 && event.name.equals(item.id)) {
          flagged = event;
        }
      }
      Thread.sleep(20);
    }
    // The reason from the second radio button must arrive as FLAG_VIOLENCE's value in extraC.
    // flagged is still null if no match came within 10 seconds.
    assertEquals(ExtraInfo.FLAG_VIOLENCE.value, flagged.extraC);
  }
}
