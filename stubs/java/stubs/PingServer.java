package stubs;

// Stand-in for the update and config ping server (UpdateChecker.pingClient). It answers
// GET /<name>.xml?silent=1&nid=... with the update XML for that name: one <keyvalue key value/>
// per setting and one <info package currentVersion/> per package that it was given with serve().
// Unknown names get 404. POST /trace.xml (a crash report upload) is kept, in arrival order, and
// answered "Ok". It listens on 127.0.0.1 only, on its own server (start) or on another
// stand-in's server (register), so one greeting.server base URL can reach both.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PingServer implements HttpHandler {

    private static HttpServer ownServer;
    private static HttpServer registeredOn;
    private static PingServer instance;

    private final Map<String, String> files = new ConcurrentHashMap<String, String>();
    private final List<byte[]> traces = new ArrayList<byte[]>();

    private PingServer() {}

    /** Starts a server of its own once and returns its handler; baseUrl() gives its address. */
    public static synchronized PingServer start() throws IOException {
        if (ownServer == null) {
            ownServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            ownServer.createContext("/", instance());
            ownServer.start();
        }
        return instance();
    }

    /**
     * Adds the handler to a server that already runs (its other paths stay as they are), once per
     * server.
     */
    public static synchronized PingServer register(HttpServer server) {
        if (registeredOn != server) {
            server.createContext("/", instance());
            registeredOn = server;
        }
        return instance();
    }

    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + ownServer.getAddress().getPort();
    }

    private static synchronized PingServer instance() {
        if (instance == null) instance = new PingServer();
        return instance;
    }

    /**
     * Sets what /<name>.xml answers: the settings as keyvalue entries and, for each package, an
     * info entry with its current version code.
     */
    public void serve(String name, Map<String, String> settings, Map<String, Integer> versions) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<updates>\n");
        for (Map.Entry<String, Integer> e : versions.entrySet()) {
            xml.append("  <info package=\"").append(escape(e.getKey()))
                .append("\" currentVersion=\"").append(e.getValue()).append("\"/>\n");
        }
        for (Map.Entry<String, String> e : new LinkedHashMap<String, String>(settings).entrySet()) {
            xml.append("  <keyvalue key=\"").append(escape(e.getKey()))
                .append("\" value=\"").append(escape(e.getValue())).append("\"/>\n");
        }
        files.put(name, xml.append("</updates>\n").toString());
    }

    /** The bodies of the crash reports posted to /trace.xml so far, in arrival order. */
    public synchronized List<byte[]> traces() {
        return new ArrayList<byte[]>(traces);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("POST".equals(exchange.getRequestMethod()) && path.equals("/trace.xml")) {
            byte[] report = exchange.getRequestBody().readAllBytes();
            synchronized (this) {
                traces.add(report);
            }
            byte[] ok = "Ok".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
            exchange.sendResponseHeaders(200, ok.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(ok);
            }
            return;
        }
        String xml = null;
        if ("GET".equals(exchange.getRequestMethod()) && path.endsWith(".xml")) {
            xml = files.get(path.substring(1, path.length() - ".xml".length()));
        }
        byte[] body = (xml != null ? xml : "not found").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", xml != null ? "text/xml; charset=utf-8" : "text/plain");
        exchange.sendResponseHeaders(xml != null ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
