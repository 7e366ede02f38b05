package app.greeting;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * A server address: its hosts (the first is used, the others are alternates) and a path. Builders
 * and the configs they build are both of this class; toString() gives the URL.
 */
public final class ReportConfigBuilder {
  /** Java system property that, when set to a base URL, replaces the scheme and host of every server. */
  public static final String SERVER_PROPERTY = "greeting.server";

  public final List<String> hosts;
  public String path;
  public TrackerOptionsBuilder options;
  public String serverKey;
  /** Name of the setting that may replace the path. */
  public String pathKey;

  private ReportConfigBuilder(List<String> hosts) {
    this.hosts = hosts;
  }

  /** A builder for one host. */
  public static ReportConfigBuilder fromUrl(String url) {
    return of(url);
  }

  /** A builder for a comma-separated list of hosts. */
  public static ReportConfigBuilder of(String urls) {
    List<String> hosts = new ArrayList<String>();
    for (String url : urls.split(",")) hosts.add(url.trim());
    return new ReportConfigBuilder(hosts);
  }

  /**
   * Returns url with its scheme and host replaced by the greeting.server property when that is
   * set; otherwise url unchanged. The property is read at each call.
   */
  public static String resolveHost(String url) {
    String server = System.getProperty(SERVER_PROPERTY);
    if (server == null || server.isEmpty()) return url;
    URI uri = URI.create(url);
    String rest = url.substring((uri.getScheme() + "://" + uri.getRawAuthority()).length());
    return server.replaceAll("/+$", "") + rest;
  }

  public ReportConfigBuilder newBuilder() {
    ReportConfigBuilder builder = new ReportConfigBuilder(new ArrayList<String>(hosts));
    builder.path = path;
    builder.options = options;
    builder.serverKey = serverKey;
    builder.pathKey = pathKey;
    return builder;
  }

  public ReportConfigBuilder build() {
    return newBuilder();
  }

  @Override
  public String toString() {
    return resolveHost(hosts.get(0)) + (path == null ? "" : path);
  }
}
