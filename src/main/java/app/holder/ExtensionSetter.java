package app.holder;

import app.ads2.DeviceInfoProvider;
import app.catalog.ClientInfo;
import app.proto.MessageBuilder;
import app.proto.MessageParser;
import app.request.RequestResult;

import java.util.ArrayList;

/**
 * Puts the client's info into request messages before they are sent; a subclass knows where each
 * message type carries it.
 */
public abstract class ExtensionSetter {
    /**
     * Further setters that get the same client info; may be null.
     */
    public final ArrayList extensions;

    public ExtensionSetter(ArrayList extensions) {
        this.extensions = extensions;
    }

    public abstract void setExtension(MessageBuilder messageBuilder, ClientInfo clientInfo);

    /**
     * Returns the request for the action: the message with the client info set where its type
     * carries it, and unchanged otherwise.
     */
    public final RequestResult build(MessageParser message, String action) {
        ClientInfo clientInfo = new DeviceInfoProvider(false).getClientInfo(null, false);
        MessageBuilder builder = (MessageBuilder) message.createBuilder();
        setExtension(builder, clientInfo);
        if (extensions != null) {
            for (Object extension : extensions) {
                ((ExtensionSetter) extension).setExtension(builder, clientInfo);
            }
        }
        return new RequestResult((MessageParser) builder.build(), action);
    }
}
