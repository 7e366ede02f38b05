package app.greeting;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.holder.AlertBuilder;

/**
 * The HTTP client for the app's own servers.
 */
public final class AppContextProvider {
  private static final AppContextProvider instance = new AppContextProvider();

  private AppContextProvider() { }

  public static AppContextProvider instance() {
    return instance;
  }

  /**
   * Sends a GET, or a POST of body when body is not null, and returns the status code with the
   * reply bytes. Every caller passes false for the flag, which changes nothing here.
   */
  public AlertBuilder request(byte[] body, String url, boolean flag) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    try {
      connection.setConnectTimeout(30000);
      connection.setReadTimeout(30000);
      if (body != null) {
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        OutputStream out = connection.getOutputStream();
        out.write(body);
        out.close();
      }
      int code = connection.getResponseCode();
      InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      if (in != null) {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        in.close();
      }
      return new AlertBuilder(code, bytes.toByteArray());
    } finally {
      connection.disconnect();
    }
  }
}
