package app.gallery2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import app.greeting.ImageLoader;
import app.greeting.ReportConfigBuilder;
import model.ResponseHolder;
import stubs.AdServer;
import stubs.GalleryServer;
import stubs.MediationServer;
import stubs.PingServer;
import stubs.StatsServer;

/**
 * Starts the program: the stand-in servers on this machine, then the launcher activity that the
 * manifest declares, through the Application it names. Once the first page of images has come
 * in, it writes the screen as a PNG to -Dstart.png (default target/start.png) and prints the path.
 * Run with: mvn -B -q test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h600dp-mdpi")
public class StartProgram {

  @Test
  public void start() throws Exception {
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, GalleryServer.start());
    PingServer.register(GalleryServer.httpServer());
    StatsServer.register(GalleryServer.httpServer());
    AdServer.register(GalleryServer.httpServer());
    MediationServer.register(GalleryServer.httpServer());
    // The host reports free space: banners are only shown with 5 MB free.
    ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);

    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    Class<? extends Activity> launcher =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

    long deadline = System.currentTimeMillis() + 20000;
    while (System.currentTimeMillis() < deadline && !imagesShown((GalleryBrowseActivity) activity)) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    shadowOf(Looper.getMainLooper()).idle();

    View screen = activity.getWindow().getDecorView();
    screen.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
    screen.layout(0, 0, 800, 600);
    Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
    screen.draw(new android.graphics.Canvas(bitmap));
    File png = new File(System.getProperty("start.png", "target/start.png")).getAbsoluteFile();
    png.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screen written to " + png);
  }

  /** True once a page has come in and every image of it has been loaded. */
  private static boolean imagesShown(GalleryBrowseActivity activity) {
    LoadingDialog gallery = activity.gallery;
    if (gallery == null || gallery.status == 3 || gallery.state.items.isEmpty()) {
      return false;
    }
    for (Object item : gallery.state.items) {
      synchronized (ImageLoader.getInstance().cache) {
        if (!ImageLoader.getInstance().cache.containsKey(((ResponseHolder) item).imageUrl)) {
          return false;
        }
      }
    }
    return true;
  }
}
