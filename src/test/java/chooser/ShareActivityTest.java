/*
 * Drives ShareActivity as a share chooser under Robolectric. setUp builds the ACTION_SEND image
 * intent and registers six packages that can handle it, including this app's own. start writes the
 * picker history file, wraps the send intent into a chooser intent and launches the activity. rows
 * and tap read and click the list the activity fills. The tests cover ranking, launching with
 * history recording, the save-to-gallery row, the attribution link, the replacement URL, and when
 * the chooser closes.
 */
package chooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.greeting.R;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import share.targets.GalleryShareTarget;
import share.targets.ShareTarget;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
  private Application app;
  private Intent send;

  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    // The card as the editor sends it (a file URI: the preview then reads no provider).
    Uri stream = Uri.fromFile(app.getFileStreamPath("card.jpg"));
    send = new Intent(Intent.ACTION_SEND);
    send.putExtra(Intent.EXTRA_SUBJECT, "Happy birthday");
    send.putExtra(Intent.EXTRA_TEXT, "Happy birthday\n ...");
    send.putExtra(Intent.EXTRA_STREAM, stream);
    send.setType("image/jpeg");
    // com.a and com.b appear in the tests' history, two packages are ranked by their preset
    // priority alone, and com.c falls under Other apps. The app's own package is added so the
    // tests can check that the chooser never lists itself.
    for (String pkg : new String[] {"com.a", "com.b", "com.c", "com.whatsapp", "com.facebook.katana", app.getPackageName()}) {
      ResolveInfo info = new ResolveInfo();
      info.activityInfo = new ActivityInfo();
      info.activityInfo.packageName = pkg;
      info.activityInfo.name = pkg + ".Send";
      info.nonLocalizedLabel = pkg;
      // Each ResolveInfo is bound to the same send intent, so a query for that intent returns all
      // six. The label is the package name, which is what rows() reports and tap() looks up.
      shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, info);
    }
  }

  /**
   * Starts from an empty chooser intent; history lists package names in the order they were used
   * before.
   */
  private ShareActivity start(String... history) throws Exception {
    return start(new Intent(), history);
  }

  private ShareActivity start(Intent chooser, String... history) throws Exception {
    // The history is written as a JSON array into the private file shareactivity_picker before the
    // activity is built. For example, start("com.a", "com.b", "com.b") writes
    // ["com.a","com.b","com.b"], and the expected rows put com.b, with two uses, above com.a.
    FileOutputStream out = app.openFileOutput("shareactivity_picker", Context.MODE_PRIVATE);
    out.write(new JSONArray(Arrays.asList(history)).toString().getBytes());
    out.close();
    chooser.setClass(app, ShareActivity.class);
    // The content to share travels in EXTRA_INTENT, as with the system chooser. attribution_url
    // feeds the attribution link, and display_items adds the gallery target as its own row.
    chooser.putExtra(Intent.EXTRA_INTENT, send);
    chooser.putExtra("attribution_url", "https://author.example/picture");
    chooser.putExtra("display_items", new GalleryShareTarget());
    // setup() runs create, start and resume, so the list is filled before the caller inspects it.
    return Robolectric.buildActivity(ShareActivity.class, chooser).setup().get();
  }

  /** The rows: a target's label, or "-" for a group header. */
  private static List<String> rows(ShareActivity activity) {
    ListView list = activity.findViewById(R.id.optionList);
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      Object item = list.getAdapter().getItem(i);
      // Any adapter item that is not a ShareTarget is a group header and is mapped to "-", so the
      // expected lists mark the group boundaries.
      rows.add(item instanceof ShareTarget ? ((ShareTarget) item).getLabel(activity) : "-");
    }
    return rows;
  }

  private static void tap(ShareActivity activity, String label) {
    ListView list = activity.findViewById(R.id.optionList);
    // indexOf returns -1 for an absent label, so callers must pass a label that rows() produces.
    int position = rows(activity).indexOf(label);
    // Gets the row view from the adapter and hands it to performItemClick, which calls the list's
    // item click listener as a tap would. The position doubles as the id.
    list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
  }

  @Test
  public void listsOtherAppsWithSaveToGalleryRankedByHistory() throws Exception {
    ShareActivity activity = start("com.a", "com.b", "com.b");
    // Save to gallery first; used apps, then WhatsApp and Facebook by their priorities alone,
    // under "Top apps"; the rest under "Other apps"; this app's own activity nowhere.
    assertEquals(Arrays.asList("Save to gallery", "-", "com.b", "com.a", "com.whatsapp", "com.facebook.katana", "-", "com.c"),
        rows(activity));
  }

  @Test
  public void tapLaunchesTheTargetAndRecordsItInTheHistory() throws Exception {
    ShareActivity activity = start("com.a");
    tap(activity, "com.c");

    // The target is started for a result with REQUEST_CODE, the same code the last test feeds back
    // into onActivityResult.
    ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(ShareActivity.REQUEST_CODE, started.requestCode);
    assertEquals("com.c.Send", started.intent.getComponent().getClassName());
    assertEquals("Happy birthday", started.intent.getStringExtra(Intent.EXTRA_SUBJECT));
    // The read grant lets the target open the card's stream URI.
    assertTrue((started.intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    // The history was ["com.a"]; the tap appends com.c, so the file now holds both, in the order
    // they were used.
    assertEquals("[\"com.a\",\"com.c\"]", new String(Files.readAllBytes(app.getFileStreamPath("shareactivity_picker").toPath())));
  }

  @Test
  public void saveToGalleryIsTakenByItsCallback() throws Exception {
    ShareActivity activity = start();
    tap(activity, "Save to gallery");

    assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
    // The gallery row handles the share itself: it shows a toast, starts no activity, and finishes
    // the chooser.
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void attributionTapCopiesItToTheClipboard() throws Exception {
    ShareActivity activity = start();
    TextView attribution = activity.findViewById(R.id.attribution);
    Spanned text = (Spanned) attribution.getText();
    // Calls onClick on the first clickable span of the attribution text directly, rather than
    // simulating a touch on the text.
    text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(attribution);

    ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("https://author.example/picture", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
  }

  @Test
  public void facebookGetsTheReplacementUrlInsteadOfTheImage() throws Exception {
    // img_replacement_url is a chooser extra, so it is set on the chooser intent, not on the send
    // intent.
    Intent chooser = new Intent();
    chooser.putExtra("img_replacement_url", "https://cards.example/c/1");
    ShareActivity activity = start(chooser);
    tap(activity, "com.facebook.katana");

    Intent launched = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals("text/plain", launched.getType());
    assertEquals("https://cards.example/c/1", launched.getStringExtra(Intent.EXTRA_TEXT));
    // For this package the image stream is dropped, and the share becomes plain text carrying the
    // replacement URL.
    assertNull(launched.getExtras().get(Intent.EXTRA_STREAM));
  }

  @Test
  public void onlyASuccessfulShareClosesTheChooser() throws Exception {
    ShareActivity activity = start();
    // RESULT_CANCELED must leave the chooser open. idle() runs anything posted to the main looper
    // before isFinishing is checked.
    activity.onActivityResult(ShareActivity.REQUEST_CODE, Activity.RESULT_CANCELED, null);
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(activity.isFinishing());

    // RESULT_OK with the same request code finishes the chooser.
    activity.onActivityResult(ShareActivity.REQUEST_CODE, Activity.RESULT_OK, null);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
  }
}
