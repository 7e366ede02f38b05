/*
 * Installs packages through the package manager's shadow and checks the values VectorPrefsCache
 * computes and then keeps. refresh turns the cache's callback into a blocking call, so each check
 * sees one finished computation.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VectorPrefsCacheTest {

  /**
   * The installer is set to com.android.vending, so the package counts as a Play Store install.
   */
  private static void install(String name, long installTime) {
    PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
    PackageInfo info = new PackageInfo();
    info.packageName = name;
    info.firstInstallTime = installTime;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = name;
    shadowOf(pm).installPackage(info);
    pm.setInstallerPackageName(name, "com.android.vending");
  }

  private static VectorPrefs refresh() throws Exception {
    // Waits up to 10 s for the callback; if it never runs, the result is null.
    CountDownLatch done = new CountDownLatch(1);
    AtomicReference<Object> result = new AtomicReference<>();
    VectorPrefsCache.INSTANCE.refresh(value -> {
      result.set(value);
      done.countDown();
    });
    done.await(10, TimeUnit.SECONDS);
    return (VectorPrefs) result.get();
  }

  @Test
  public void storeAppsAreCountedAndTheVectorIsKeptForAnHour() throws Exception {
    // Whatever an earlier test of this process computed is out of date.
    org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofHours(2));
    // Ten days in milliseconds: 10 × 24 × 3600 × 1000 = 864,000,000; the L keeps the product in
    // long arithmetic.
    long tenDaysAgo = System.currentTimeMillis() - 10L * 24 * 3600 * 1000;
    install("com.example.recent", tenDaysAgo);

    VectorPrefs computed = refresh();

    // One app installed ten days ago gives 1 for ac and ac30, 0 for ac7, and its install time for
    // ola.
    assertEquals(1, computed.ac);
    assertEquals(1, computed.ac30);
    assertEquals(0, computed.ac7);
    assertEquals(tenDaysAgo, computed.ola);
    // get() afterwards returns the same values that were computed.
    VectorPrefs stored = (VectorPrefs) VectorPrefsCache.INSTANCE.get();
    assertEquals(1, stored.ac);
    assertEquals(tenDaysAgo, stored.ola);

    // Within the hour the cached vector is handed out as it is.
    install("com.example.today", System.currentTimeMillis());
    // The newer install is not counted, because the vector cached less than an hour ago is
    // returned as it is.
    assertEquals(1, refresh().ac);
  }
}
