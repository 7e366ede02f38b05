/*
 * Checks that the broadcast receiver nested in ShareExperiment passes the component picked in the
 * system chooser to each listener in ShareActivity.LISTENERS. The listener gets the package name
 * and the extra_data bundle. LISTENERS is static, so tearDown clears it after each test.
 */
package chooser;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareReceiverTest {
  @After
  public void tearDown() {
    ShareActivity.LISTENERS.clear();
  }

  @Test
  public void listenersHearThePackageChosenInTheSystemChooser() {
    final List<String> heard = new ArrayList<>();
    ShareActivity.LISTENERS.add(new ShareClickListener() {
      @Override
      public void onShareClick(String packageName, Bundle extraData) {
        heard.add(packageName + " " + extraData.getString("card"));
      }
    });
    Bundle extra = new Bundle();
    extra.putString("card", "c1");
    // Only the package of EXTRA_CHOSEN_COMPONENT reaches the listener, together with the
    // extra_data bundle; the expected "com.b c1" joins the two.
    Intent picked = new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.b", "com.b.Send"))
        .putExtra("extra_data", extra);

    new ShareExperiment$ShareReceiver().onReceive(RuntimeEnvironment.getApplication(), picked);

    assertEquals("[com.b c1]", heard.toString());
  }
}
