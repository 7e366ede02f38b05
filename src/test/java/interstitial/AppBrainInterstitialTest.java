package interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.greeting.BackgroundExecutor;
import app.greeting.UpdateDialogHelper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppBrainInterstitialTest {

  /** Later tests start from the resource configs and a fresh session. */
  @After
  public void resetInterstitialState() {
    InterstitialManager.creators = null;
    UpdateDialogHelper.firstLaunch = 0;
    UpdateDialogHelper.lastLaunch = 0;
  }

  /** An appbrain config loads through the SDK's interstitial manager; with no ad to show, the
   * interstitial closes at once and the close listener runs. */
  @Test
  public void appBrainInterstitialLoadsAndClosesUnshown() throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    PreferenceManager.getDefaultSharedPreferences(activity).edit()
        .putString("interstitial_exit", "appbrain/always")
        .commit();
    InterstitialManager.creators = null;

    Interstitial data = InterstitialManager.create(activity, Location2.EXIT);
    CountDownLatch loaded = new CountDownLatch(1);
    BackgroundExecutor.instance.execute(loaded::countDown);
    assertTrue(loaded.await(10, TimeUnit.SECONDS));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(InterstitialState.READY, data.state);

    // The session started an hour ago, so the pause before the first interstitial is over.
    UpdateDialogHelper.lastLaunch = System.currentTimeMillis();
    UpdateDialogHelper.firstLaunch = UpdateDialogHelper.lastLaunch - 3600_000L;
    boolean[] closed = {false};
    assertTrue(InterstitialManager.showInterstitial(activity, data, false, false, () -> closed[0] = true, Location2.EXIT));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(closed[0]);
  }
}
