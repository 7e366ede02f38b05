/*
 * Checks d0_2.n against activities set up by Robolectric: one set-up leaves its lifecycle RESUMED,
 * and two raise its f and g counts by two each. A second test registers an l_2 callback and checks
 * that it brings an activity's own LifecycleRegistry to RESUMED.
 */
package androidx.lifecycle;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProcessLifecycleTest {

  /** An activity that owns a lifecycle but reports nothing to it itself. */
  public static class OwnerActivity extends Activity implements LifecycleOwner {
    final LifecycleRegistry registry = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
      return registry;
    }
  }

  @Test
  public void applicationStartsTheProcessOwner() {
    // The counts are compared as differences, because the static d0_2.n keeps what earlier
    // activities added.
    int started = d0_2.n.f;
    int resumed = d0_2.n.g;
    Robolectric.buildActivity(Activity.class).setup();
    assertEquals(Lifecycle.State.RESUMED, d0_2.n.getLifecycle().getCurrentState());
    Robolectric.buildActivity(Activity.class).setup();
    assertEquals(started + 2, d0_2.n.f);
    assertEquals(resumed + 2, d0_2.n.g);
  }

  @Test
  public void dispatcherCallbackBringsAnActivityLifecycleAlong() {
    // Registered before the activity is built, so the callback sees the activity from its
    // creation.
    RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new l_2());

    OwnerActivity activity = Robolectric.buildActivity(OwnerActivity.class).setup().get();
    // OwnerActivity never moves its registry itself, so RESUMED can only come from the l_2
    // callback.
    assertEquals(Lifecycle.State.RESUMED, activity.registry.getCurrentState());
  }
}
