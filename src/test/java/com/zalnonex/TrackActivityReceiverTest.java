/*
 * Checks how TrackActivityReceiver handles a notification that wraps an intent together with a
 * min_version. With min_version 1, the wrapped intent is started with FLAG_ACTIVITY_NEW_TASK and
 * no toast appears. With min_version 1000, the receiver shows the please_update toast and opens
 * the market page for this package, with referrer gcm-notification, and the wrapped intent is not
 * started.
 */
package com.zalnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.appspot.swisscodemonkeys.greeting.R;

@RunWith(RobolectricTestRunner.class)
public class TrackActivityReceiverTest {

  /**
   * Builds the receiver's input: the intent to open in EXTRA_INTENT, a label, and the minimum
   * version.
   */
  private static Intent notificationIntent(Intent wrapped, int minVersion) {
    return new Intent().putExtra(Intent.EXTRA_INTENT, wrapped).putExtra("label", "promo")
        .putExtra("min_version", minVersion);
  }

  @Test
  public void aCurrentAppStartsTheWrappedIntentInANewTask() {
    Application app = RuntimeEnvironment.getApplication();
    Intent wrapped = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/card"));
    new TrackActivityReceiver().onReceive(app, notificationIntent(wrapped, 1));

    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(wrapped.getData(), started.getData());
    // A receiver has no activity task of its own, so an activity started from its context needs
    // NEW_TASK.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    assertNull(ShadowToast.getLatestToast());
  }

  @Test
  public void anOutdatedAppAsksToUpdateAndOpensTheStoreInstead() {
    Application app = RuntimeEnvironment.getApplication();
    Intent wrapped = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/card"));
    new TrackActivityReceiver().onReceive(app, notificationIntent(wrapped, 1000));

    assertEquals(app.getString(R.string.please_update), ShadowToast.getTextOfLatestToast());
    Intent store = shadowOf(app).getNextStartedActivity();
    assertEquals("market", store.getData().getScheme());
    assertEquals(app.getPackageName(), store.getData().getQueryParameter("id"));
    assertEquals("gcm-notification", store.getData().getQueryParameter("referrer"));
    // Only the store intent is started; the wrapped one never is.
    assertNull(shadowOf(app).getNextStartedActivity());
  }
}
