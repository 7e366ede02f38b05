/*
 * Serves gallery searches and images from one shared static HttpServer. handleApi decodes the
 * request body with Request and Reader, then builds the reply with the write helpers. Each item's
 * image URL points back at handleImage, which paints the colour that colorOf gives. start must run
 * before baseUrl or httpServer give anything useful. stop clears the shared server, so a later
 * start creates a fresh one on a port the system picks again.
 */
package stubs;

// Stand-in for the gallery server that GalleryBrowser.CONFIG names (/api/gallery?action=search).
// It listens on 127.0.0.1 only. A search request (protobuf bytes of r2.AdAdapter: 1 category,
// 2 query, 3 cursor, 4 no-deriv flag, 5 source) is answered with r2.MediationState bytes
// (1 repeated item, 2 cursor). Each category or query has IMAGES_PER_QUERY items, served
// PAGE_SIZE at a time; the cursor carries the next offset in its field 2, which the app keeps as an
// unknown field and sends back, and field 1 (lastPage) on the last page. Items are
// (1 id, 2 title, 4 imageUrl, 6 category when one was asked for, 8 author, 11 licence number
// n % 12, 12 author URL); each image is a solid colour PNG made here at run time from the hash
// of its category, served from /images/<category>/<n>.png.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public final class GalleryServer {

    public static final int IMAGES_PER_QUERY = 9;
    public static final int PAGE_SIZE = 6;

    private static HttpServer server;

    private GalleryServer() {}

    /** Starts the server once and returns its base URL, e.g. http://127.0.0.1:40123. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/api/gallery", GalleryServer::handleApi);
            server.createContext("/images/", GalleryServer::handleImage);
            server.start();
        }
        return baseUrl();
    }

    /** The running server, for other stand-ins to add their paths (PingServer.register). */
    public static synchronized HttpServer httpServer() {
        return server;
    }

    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The colour of every image of a category or query. */
    public static int colorOf(String name) {
        float hue = (name.hashCode() & 0xffff) / 65536f;
        return Color.HSBtoRGB(hue, 0.6f, 0.85f);
    }

    private static void handleApi(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (!"POST".equals(exchange.getRequestMethod()) || query == null || !query.equals("action=search")) {
            reply(exchange, 404, "text/plain", "unknown action".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Request request = Request.parse(readAll(exchange.getRequestBody()));
        String name = request.category != null ? request.category : request.query;
        if (name == null) {
            reply(exchange, 400, "text/plain", "no category or query".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int end = Math.min(request.offset + PAGE_SIZE, IMAGES_PER_QUERY);
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        for (int n = request.offset; n < end; n++) {
            ByteArrayOutputStream item = new ByteArrayOutputStream();
            writeString(item, 1, name + "-" + n);
            writeString(item, 2, name + " " + (n + 1));
            writeString(item, 4, baseUrl() + "/images/" + URLEncoder.encode(name, "UTF-8") + "/" + n + ".png");
            if (request.category != null) {
                writeString(item, 6, request.category);
            }
            writeString(item, 8, "Creator of " + name);
            writeTag(item, 11, 0);
            writeVarint(item, n % 12);
            writeString(item, 12, baseUrl() + "/creators/" + URLEncoder.encode(name, "UTF-8"));
            writeBytes(response, 1, item.toByteArray());
        }
        ByteArrayOutputStream cursor = new ByteArrayOutputStream();
        if (end >= IMAGES_PER_QUERY) {
            writeTag(cursor, 1, 0);
            writeVarint(cursor, 1);
        }
        writeTag(cursor, 2, 0);
        writeVarint(cursor, end);
        writeBytes(response, 2, cursor.toByteArray());
        reply(exchange, 200, "application/x-protobuf", response.toByteArray());
    }

    private static void handleImage(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getRawPath().split("/");
        if (parts.length != 4 || !parts[3].endsWith(".png")) {
            reply(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = URLDecoder.decode(parts[2], "UTF-8");
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = colorOf(name);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        reply(exchange, 200, "image/png", png.toByteArray());
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            return input.readAllBytes();
        }
    }

    /** The fields of a search request that the answer depends on. */
    private static final class Request {
        String category;
        String query;
        int offset;

        static Request parse(byte[] bytes) {
            Request request = new Request();
            Reader reader = new Reader(bytes, 0, bytes.length);
            while (reader.more()) {
                int tag = (int) reader.varint();
                int field = tag >>> 3;
                int wireType = tag & 7;
                if (wireType == 2) {
                    int length = (int) reader.varint();
                    int start = reader.pos;
                    reader.pos += length;
                    if (field == 1) {
                        request.category = new String(bytes, start, length, StandardCharsets.UTF_8);
                    } else if (field == 2) {
                        request.query = new String(bytes, start, length, StandardCharsets.UTF_8);
                    } else if (field == 3) {
                        request.offset = cursorOffset(new Reader(bytes, start, start + length));
                    }
                } else {
                    reader.skip(wireType);
                }
            }
            return request;
        }

        private static int cursorOffset(Reader reader) {
            int offset = 0;
            while (reader.more()) {
                int tag = (int) reader.varint();
                if (tag == (2 << 3)) {
                    offset = (int) reader.varint();
                } else {
                    reader.skip(tag & 7);
                }
            }
            return offset;
        }
    }

    private static final class Reader {
        final byte[] bytes;
        final int end;
        int pos;

        Reader(byte[] bytes, int start, int end) {
            this.bytes = bytes;
            this.pos = start;
            this.end = end;
        }

        boolean more() {
            return pos < end;
        }

        long varint() {
            long value = 0;
            for (int shift = 0; ; shift += 7) {
                byte b = bytes[pos++];
                value |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return value;
                }
            }
        }

        void skip(int wireType) {
            switch (wireType) {
                case 0: varint(); break;
                case 1: pos += 8; break;
                case 2: pos += (int) varint(); break;
                case 5: pos += 4; break;
                default: throw new IllegalArgumentException("wire type " + wireType);
            }
        }
    }

    private static void writeTag(ByteArrayOutputStream out, int field, int wireType) {
        writeVarint(out, (field << 3) | wireType);
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7fL) != 0) {
            out.write((int) ((value & 0x7f) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    private static void writeBytes(ByteArrayOutputStream out, int field, byte[] value) {
        writeTag(out, field, 2);
        writeVarint(out, value.length);
        out.write(value, 0, value.length);
    }

    private static void writeString(ByteArrayOutputStream out, int field, String value) {
        writeBytes(out, field, value.getBytes(StandardCharsets.UTF_8));
    }
}
