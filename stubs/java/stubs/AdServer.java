package stubs;

// Stand-in for the in-house ad SDK's servers (ServerConfigs: sdk and ad hosts, path
// /api/pb?action=<code>). Each POSTed request is answered 200 with the message that the start or
// a test gave for its action (answer), else with an empty message, which is a valid reply of
// every message type the code parses (Catalog for "ba", Envelope for "ai", the ping's reply for
// "up", "ev"). It keeps each request's action and bytes, in order, for whoever wants to see what
// was sent. It listens on 127.0.0.1 only, on its own server (start) or on another stand-in's
// server (register), so one greeting.server base URL reaches it.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class AdServer implements HttpHandler {

    /** One request as it came in. */
    public static final class Request {
        public final String action;
        public final byte[] body;

        Request(String action, byte[] body) {
            this.action = action;
            this.body = body;
        }
    }

    private static HttpServer ownServer;
    private static HttpServer registeredOn;
    private static AdServer instance;

    private final LinkedBlockingQueue<Request> received = new LinkedBlockingQueue<Request>();
    private final Map<String, byte[]> answers = new HashMap<String, byte[]>();

    private AdServer() {}

    /** Starts a server of its own once and returns its handler; baseUrl() gives its address. */
    public static synchronized AdServer start() throws IOException {
        if (ownServer == null) {
            ownServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            register(ownServer);
            ownServer.start();
        }
        return instance();
    }

    /** Adds the handler to a server that already runs (its other paths stay as they are). */
    public static synchronized AdServer register(HttpServer server) {
        if (registeredOn != server) {
            server.createContext("/api/pb", instance());
            registeredOn = server;
        }
        return instance();
    }

    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + ownServer.getAddress().getPort();
    }

    private static synchronized AdServer instance() {
        if (instance == null) instance = new AdServer();
        return instance;
    }

    /** From now on answers each request of the action with these message bytes (null: empty). */
    public synchronized void answer(String action, byte[] message) {
        answers.put(action, message);
    }

    /** The oldest request not taken yet, waiting up to the given seconds; null if none came. */
    public Request take(int seconds) throws InterruptedException {
        return received.poll(seconds, TimeUnit.SECONDS);
    }

    /** The oldest request of the action not taken yet, waiting up to the given seconds; null if none came. */
    public Request take(String action, int seconds) throws InterruptedException {
        long deadline = System.currentTimeMillis() + seconds * 1000L;
        for (Request request; (request = received.poll(Math.max(0, deadline - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null; ) {
            if (request.action.equals(action)) return request;
        }
        return null;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
        }
        boolean post = "POST".equals(exchange.getRequestMethod());
        byte[] answer = null;
        if (post) {
            String query = exchange.getRequestURI().getQuery();
            String action = query != null && query.startsWith("action=") ? query.substring("action=".length()) : "";
            synchronized (this) {
                answer = answers.get(action);
            }
            received.add(new Request(action, body.toByteArray()));
        }
        // No answer given: an empty body, every field of the reply unset.
        if (answer == null || answer.length == 0) {
            exchange.sendResponseHeaders(post ? 200 : 405, -1);
        } else {
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
        }
        exchange.close();
    }
}
