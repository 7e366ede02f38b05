package app.request;

import app.proto.MessageParser;

/**
 * A request message as it goes to a server action.
 */
public final class RequestResult {
    public final MessageParser message;
    public final String action;

    public RequestResult(MessageParser message, String action) {
        this.message = message;
        this.action = action;
    }
}
