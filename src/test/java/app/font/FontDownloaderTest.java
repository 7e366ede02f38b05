/*
 * Checks FontDownloader.getTypeface for a family without a name, for a font served by a local
 * HttpServer, and for a download the server refuses. A download reports through the callback on
 * the main thread, so waitFor idles the main looper until the callback has run. Each server
 * listens on a free port and is stopped in finally.
 */
package app.font;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;

import app.ink.FontFamily;
import app.ink.TransformBuilder;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontDownloaderTest {

  @Test
  public void familyWithoutNameGetsTheDefaultTypeface() {
    // Makes sure the application exists before the downloader is first used.
    RuntimeEnvironment.getApplication();
    Typeface[] got = new Typeface[1];
    // No wait is needed, as the callback has already run when getTypeface returns.
    FontDownloader.getInstance().getTypeface(FontFamily.DEFAULT_INSTANCE, t -> got[0] = (Typeface) t);
    assertSame(Typeface.DEFAULT, got[0]);
  }

  @Test
  public void fontIsDownloadedIntoTheCacheBeforeTheTypefaceIsMade() throws Exception {
    RuntimeEnvironment.getApplication();
    byte[] ttf = "font bytes".getBytes("UTF-8");
    // Port 0 binds a free port, and family reads it back to build the url.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/font.ttf", exchange -> {
      exchange.sendResponseHeaders(200, ttf.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(ttf);
      }
    });
    server.start();
    try {
      FontDownloader downloader = FontDownloader.getInstance();
      int[] calls = new int[1];
      downloader.getTypeface(family("Test Sans", server, "/font.ttf"), t -> calls[0]++);
      waitFor(calls);

      assertEquals(1, calls[0]);
      // The cached file is named after the family with the space turned into +: Test Sans gives
      // Test+Sans.ttf.
      File file = new File(downloader.fontDir, "Test+Sans.ttf");
      assertArrayEquals(ttf, Files.readAllBytes(file.toPath()));
    } finally {
      server.stop(0);
    }
  }

  /** A download that the server refuses still answers the caller, with no typeface. */
  @Test
  public void failedDownloadAnswersWithNoTypeface() throws Exception {
    RuntimeEnvironment.getApplication();
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    // The server has no contexts, so every path answers 404.
    server.start();
    try {
      int[] calls = new int[1];
      // Starts as DEFAULT, so reading null afterwards shows the callback replaced it.
      Object[] got = {Typeface.DEFAULT};
      FontDownloader.getInstance().getTypeface(family("Missing Sans", server, "/missing.ttf"), t -> {
        calls[0]++;
        got[0] = t;
      });
      waitFor(calls);

      assertEquals(1, calls[0]);
      assertNull(got[0]);
    } finally {
      server.stop(0);
    }
  }

  private static FontFamily family(String name, HttpServer server, String path) {
    TransformBuilder builder = FontFamily.newBuilder();
    builder.d();
    FontFamily family = (FontFamily) builder.g;
    family.bitField |= 5;
    family.name = name;
    family.url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
    return (FontFamily) builder.b();
  }

  /** The download runs on a pool thread and reports on the main thread. */
  private static void waitFor(int[] calls) throws InterruptedException {
    // Stops at the first callback or after 10 s; a timeout shows up in the caller's assert as 0
    // calls.
    for (long end = System.currentTimeMillis() + 10000; calls[0] == 0 && System.currentTimeMillis() < end; ) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
