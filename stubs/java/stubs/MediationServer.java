package stubs;

// Stand-in for the ad SDK's mediation server (ServerConfigs.mediationEndpoints, path
// /api/mediation?action=<code>). "conf" is answered with the mediation config that the start or a
// test gave for the ad id the request names (the serialized MediationConfig), 500 when none was
// given, as a server that fails. Every other action ("stat") is
// answered with an empty message. It keeps each request's action and bytes, in order. It listens
// on 127.0.0.1 only, on another stand-in's server (register), so one greeting.server base URL
// reaches it.

import com.google.protobuf.CodedInputStream;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class MediationServer implements HttpHandler {

    /** One request as it came in. */
    public static final class Request {
        public final String action;
        public final byte[] body;

        Request(String action, byte[] body) {
            this.action = action;
            this.body = body;
        }
    }

    private static MediationServer instance;
    private static HttpServer registeredOn;

    private final LinkedBlockingQueue<Request> received = new LinkedBlockingQueue<Request>();
    private final Map<Integer, byte[]> configs = Collections.synchronizedMap(new HashMap<Integer, byte[]>());

    private MediationServer() {}

    /** Adds the handler to a server that already runs (its other paths stay as they are). */
    public static synchronized MediationServer register(HttpServer server) {
        if (instance == null) instance = new MediationServer();
        if (registeredOn != server) {
            server.createContext("/api/mediation", instance);
            registeredOn = server;
        }
        return instance;
    }

    /** The config that "conf" answers the ad id (its code) with from now on; null makes "conf" fail. */
    public void setConfig(int adId, byte[] config) {
        configs.put(adId, config);
    }

    /** The ad id's code that a "conf" request names: field 2 (the ad unit) holds it as its own field 2. */
    private static int adId(byte[] request) throws IOException {
        CodedInputStream in = CodedInputStream.newInstance(request);
        for (int tag; (tag = in.readTag()) != 0; ) {
            if (tag == (2 << 3 | 2)) {
                in = CodedInputStream.newInstance(in.readBytes().toByteArray());
            } else if (tag == 2 << 3) {
                return in.readInt32();
            } else {
                in.skipField(tag);
            }
        }
        return -1;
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
        String query = exchange.getRequestURI().getQuery();
        String action = query != null && query.startsWith("action=") ? query.substring("action=".length()) : "";
        received.add(new Request(action, body.toByteArray()));
        byte[] answer = action.equals("conf") ? configs.get(adId(body.toByteArray())) : new byte[0];
        if (answer == null) {
            exchange.sendResponseHeaders(500, -1);
        } else {
            exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
            if (answer.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            }
        }
        exchange.close();
    }
}
