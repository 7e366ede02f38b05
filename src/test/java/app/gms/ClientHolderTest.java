package app.gms;

import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClientHolderTest {

  @Test
  public void oneClientOnTheApplicationContext() {
    Activity activity = Robolectric.buildActivity(Activity.class).get();
    assertSame(RuntimeEnvironment.getApplication(), ClientHolder.getClient(activity).context);
    assertSame(ClientHolder.getClient(activity), ClientHolder.getClient(RuntimeEnvironment.getApplication()));
  }
}
