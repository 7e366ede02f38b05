package stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import com.appspot.swisscodemonkeys.greeting.R;
import com.appspot.swisscodemonkeys.libgreeting.EditGreetingCardActivity;

import app.gallery2.GalleryBrowseActivity;
import app.gallery2.Launcher;
import app.image.PreviewNotifier;
import app.image.TextLayer;
import app.model.Item;
import app.model.PageConfig;
import app.search.AnalyticsLogger;
import model.ResponseHolder;
import proto.MessageParser;
import r2.EventMessage;
import stubs.GalleryServer;
import stubs.StatsServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatsUploaderTest {

  private GalleryBrowseActivity launcher;
  private ResponseHolder image;
  private EditGreetingCardActivity editor;
  private int requestsBefore;

  /** The uploader keeps its clock for the process: each test's program starts a new one. */
  @Before
  public void openTheEditorFromTheLauncher() throws Exception {
    AnalyticsLogger.instance = null;
    launcher = Launcher.start();
    requestsBefore = StatsServer.register(GalleryServer.httpServer()).requests().size();
    image = Launcher.firstImage(launcher);
    editor = Launcher.finishCrop(launcher, Launcher.tapFirstImage(launcher), R.id.skip_crop);
    ((TextLayer) PreviewNotifier.instance.drawable.findLayer("textLayer1")).setText("Happy birthday");
  }

  /**
   * Sends the card and lets the clock run on until the uploader has sent the share event to the
   * stats stand-in; returns it, and puts every event of this program that the stand-in got in uploaded.
   */
  private EventMessage shareAndUpload(List<EventMessage> uploaded) throws Exception {
    editor.findViewById(R.id.sendButton).performClick();
    for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
      ShadowSystemClock.advanceBy(Duration.ofMinutes(3));
      shadowOf(Looper.getMainLooper()).idle();
      List<byte[]> requests = StatsServer.register(GalleryServer.httpServer()).requests();
      for (byte[] request : requests.subList(requestsBefore, requests.size())) {
        for (Object entry : ((PageConfig) MessageParser.parseFrom(PageConfig.defaultInstance, request)).config.entries) {
          uploaded.add((EventMessage) MessageParser.parseFrom(
              EventMessage.DEFAULT_INSTANCE, ((Item) entry).data.bytes.toByteArray()));
        }
      }
      requestsBefore = requests.size();
      for (EventMessage event : uploaded) {
        if (event.type == 3) {
          return event;
        }
      }
    }
    throw new AssertionError("no share event reached the stats server");
  }

  /** Browsing shows the image, opening it starts the editor, and sending shares it: the server gets all three. */
  @Test
  public void theEventsOfBrowsingAndSharingReachTheStatsServer() throws Exception {
    List<EventMessage> uploaded = new ArrayList<>();
    assertEquals(image.id, shareAndUpload(uploaded).name);
    List<Integer> typesOfImage = new ArrayList<>();
    for (EventMessage event : uploaded) {
      if (event.name.equals(image.id)) {
        typesOfImage.add(event.type);
      }
    }
    assertTrue(typesOfImage.contains(1));
    assertTrue(typesOfImage.contains(4));
  }

  /** A card sent with the original picture says no effect was applied; one sent with an effect says one was. */
  @Test
  public void theShareStatsTellTheOriginalPictureFromAnEffect() throws Exception {
    assertFalse(shareAndUpload(new ArrayList<EventMessage>()).extraD);

    View root = editor.getWindow().getDecorView();
    root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 480, 800);
    editor.effectGallery.layout.childViews[5].performClick();
    for (long end = System.currentTimeMillis() + 10000; editor.model.progressDialog.isShowing() && System.currentTimeMillis() < end; ) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }

    assertTrue(shareAndUpload(new ArrayList<EventMessage>()).extraD);
  }
}
