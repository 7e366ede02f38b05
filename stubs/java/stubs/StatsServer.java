package stubs;

// Stand-in for the stats tracker that stats.StatsUploader posts the app's events to
// (/api/stats?action=StatsRequest). It keeps each request body (a PageConfig message holding the
// events), in arrival order, and answers 200 with an empty body, the EmptyMessage the uploader
// reads. Other paths or actions get 404. It listens on 127.0.0.1 only, on another stand-in's
// server (register), so the one greeting.server base URL reaches it.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class StatsServer implements HttpHandler {

    private static HttpServer registeredOn;
    private static StatsServer instance;

    private final List<byte[]> requests = new ArrayList<byte[]>();

    private StatsServer() {}

    /** Adds the handler under /api/stats to a server that already runs, once per server. */
    public static synchronized StatsServer register(HttpServer server) {
        if (instance == null) instance = new StatsServer();
        if (registeredOn != server) {
            server.createContext("/api/stats", instance);
            registeredOn = server;
        }
        return instance;
    }

    /** The bodies of the stats requests received so far, in arrival order. */
    public synchronized List<byte[]> requests() {
        return new ArrayList<byte[]>(requests);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())
                || !"action=StatsRequest".equals(exchange.getRequestURI().getRawQuery())) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        synchronized (this) {
            requests.add(body);
        }
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }
}
