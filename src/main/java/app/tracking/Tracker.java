package app.tracking;

import app.greeting.ReportConfigBuilder;

import errors.LoadException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a request message to a server action and parses the answer. The request goes as the
 * message's bytes in a POST to <host><path><action>; each host of the config is tried in turn
 * until one answers.
 */
public class Tracker {
    public final ReportConfigBuilder config;

    public Tracker(ReportConfigBuilder config) {
        this.config = config;
    }

    /**
     * Returns the answer parsed as a message of defaultResponse's type. Throws LoadException when
     * no host answers with status 200.
     */
    public final Object call(proto.BinaryData request, String action, proto.MessageParser defaultResponse)
            throws LoadException {
        byte[] body = request.toByteArray();
        IOException failure = null;
        for (String host : config.hosts) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(
                        ReportConfigBuilder.resolveHost(host) + config.path + action).openConnection();
                try {
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/x-protobuf");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("bad response " + connection.getResponseCode() + " from " + host);
                    }
                    try (InputStream in = connection.getInputStream()) {
                        return proto.MessageParser.parseFrom(defaultResponse, in);
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                failure = e;
            }
        }
        throw new LoadException("Server not reachable: " + (failure == null ? "no host" : failure.getMessage()));
    }
}
