package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;

import app.greeting.AppConfig;
import app.greeting.ReportConfigBuilder;
import app.model.Session;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.AdServer;

@RunWith(RobolectricTestRunner.class)
public class AppLogTest {

  @After
  public void restore() {
    System.clearProperty(ReportConfigBuilder.SERVER_PROPERTY);
    app.core.AppContext.context = RuntimeEnvironment.getApplication();
    AppLog.enabled = false;
  }

  @Test
  public void debugLogOfAnAllowedAppIsWrittenRotatedAndUploaded() throws Exception {
    AdServer server = AdServer.start();
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, AdServer.baseUrl());
    AppBrainCore.instance.init(RuntimeEnvironment.getApplication(), false);
    AppConfig.get();
    // The log is kept only for a few apps of the SDK's maker; this context is one of them.
    app.core.AppContext.context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
      @Override
      public String getPackageName() {
        return "com.zalnonex.pipes";
      }
    };

    AppLog.startSession("offerwall");

    AdServer.Request upload = server.take("dl", 10);
    assertNotNull(upload);
    Session sent = (Session) app.proto.MessageParser.parseFrom(Session.DEFAULT_INSTANCE, upload.body);
    // The payload is the rotated file: the records as written, which read back as one Session.
    Session log = (Session) app.proto.MessageParser.parseFrom(Session.DEFAULT_INSTANCE,
        ((y5.h_2) sent.payload).bytes.toByteArray());
    assertEquals("new_log", log.name);
    assertEquals("offerwall", log.description);
    assertTrue(AppLog.enabled);
  }
}
