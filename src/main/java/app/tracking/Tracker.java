package app.tracking;

import app.greeting.ReportConfigBuilder;

import app.request.RequestResult;

import errors.LoadException;

import rpc.ProtoException;

import java.io.ByteArrayOutputStream;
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

    /**
     * The request as it goes to the action; a subclass may add to the message, such as the
     * client's info.
     */
    public RequestResult createRequest(app.proto.MessageParser message, String action) {
        return new RequestResult(message, action);
    }

    /**
     * Posts the request to the action and returns the answer's bytes. Each host is tried in turn
     * until one can be reached; a host that answers with a status other than 200 ends the call
     * with ProtoException, and IOException means no host could be reached.
     */
    public final byte[] send(app.proto.MessageParser message, String action) throws IOException, ProtoException {
        RequestResult request = createRequest(message, action);
        byte[] body = request.message.toByteArray();
        IOException failure = null;
        for (String host : config.hosts) {
            HttpURLConnection connection = null;
            int status;
            try {
                connection = (HttpURLConnection) new URL(
                        ReportConfigBuilder.resolveHost(host) + config.path + request.action).openConnection();
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-protobuf");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                status = connection.getResponseCode();
            } catch (IOException e) {
                if (connection != null) {
                    connection.disconnect();
                }
                failure = e;
                continue;
            }
            try {
                if (status != HttpURLConnection.HTTP_OK) {
                    throw new ProtoException("status " + status + " from " + host);
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream answer = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        answer.write(buffer, 0, n);
                    }
                    return answer.toByteArray();
                }
            } finally {
                connection.disconnect();
            }
        }
        throw new LoadException("Server not reachable: " + (failure == null ? "no host" : failure.getMessage()));
    }
}
