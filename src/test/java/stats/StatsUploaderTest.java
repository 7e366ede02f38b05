package stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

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
import app.model.ItemBuilder;
import app.model.PageConfig;
import app.model.PageList;
import app.model.ResponseBuilder;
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
    return uploadUntil(uploaded, event -> event.type == 3, "no share event reached the stats server");
  }

  /**
   * Lets the clock run on until the stats stand-in got an event that matches; returns it, and puts
   * every event that the stand-in got meanwhile in uploaded.
   */
  private EventMessage uploadUntil(List<EventMessage> uploaded, Predicate<EventMessage> wanted, String failure)
      throws Exception {
    for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
      ShadowSystemClock.advanceBy(Duration.ofMinutes(3));
      shadowOf(Looper.getMainLooper()).idle();
      List<byte[]> requests = StatsServer.register(GalleryServer.httpServer()).requests();
      uploaded.addAll(eventsIn(requests.subList(requestsBefore, requests.size())));
      requestsBefore = requests.size();
      for (EventMessage event : uploaded) {
        if (wanted.test(event)) {
          return event;
        }
      }
    }
    throw new AssertionError(failure);
  }

  /** The events in the stats requests' bodies, in order. */
  private static List<EventMessage> eventsIn(List<byte[]> requests) throws Exception {
    List<EventMessage> events = new ArrayList<>();
    for (byte[] request : requests) {
      for (Object entry : ((PageConfig) MessageParser.parseFrom(PageConfig.defaultInstance, request)).config.entries) {
        events.add((EventMessage) MessageParser.parseFrom(
            EventMessage.DEFAULT_INSTANCE, ((Item) entry).data.bytes.toByteArray()));
      }
    }
    return events;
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

  /** Events that an earlier launch saved go out at the next launch, though no new event comes. */
  @Test
  public void eventsSavedByAnEarlierLaunchAreSentWithoutANewOne() throws Exception {
    y5.r_2 eventBuilder = EventMessage.newBuilder();
    eventBuilder.d();
    EventMessage event = (EventMessage) eventBuilder.g;
    event.flags |= 1;
    event.name = "saved before";
    ItemBuilder itemBuilder = Item.newBuilder();
    itemBuilder.d();
    Item item = (Item) itemBuilder.g;
    item.bitField0 |= 8;
    item.data = ((EventMessage) eventBuilder.b()).e();
    ResponseBuilder listBuilder = PageList.newBuilder();
    listBuilder.d();
    PageList saved = (PageList) listBuilder.g;
    saved.items = MessageParser.mutableCopy(saved.items);
    saved.items.add(itemBuilder.b());
    try (FileOutputStream out = launcher.openFileOutput("scm_log_temp_proto", 0)) {
      out.write(listBuilder.b().toByteArray());
    }

    AnalyticsLogger.instance = null;
    AnalyticsLogger.getInstance();

    uploadUntil(new ArrayList<EventMessage>(), sent -> sent.name.equals("saved before"),
        "the saved event did not reach the stats server");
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
