/*
 * Runs LoadConfigTask with the default ImpReport against the stub ad server. The test checks that
 * it sends an "ai" request whose body parses back as an ImpReport with the low bit set and
 * clientInfo filled in.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.catalog.ImpReport;
import app.greeting.ReportConfigBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AdServer;

@RunWith(RobolectricTestRunner.class)
public class LoadConfigTaskTest {

  @After
  public void clearServerSetting() {
    System.clearProperty(ReportConfigBuilder.SERVER_PROPERTY);
  }

  @Test
  public void impressionGoesToTheAdServerWithTheClientInfo() throws Exception {
    AdServer server = AdServer.start();
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, AdServer.baseUrl());

    // Starting from the default instance shows that the client info in the sent report was added
    // by the task.
    new LoadConfigTask(ImpReport.defaultInstance).execute(new Object[0]);

    AdServer.Request request = server.take(10);
    assertNotNull(request);
    assertEquals("ai", request.action);
    ImpReport sent = (ImpReport) ImpReport.defaultInstance.h().parseFrom(request.body);
    assertEquals(1, sent.bitField & 1);
    assertNotNull(sent.clientInfo);
    // Lets the task's main-thread completion run before the test ends.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
