package app.ads2;

import java.util.ArrayList;

import app.catalog.ClientInfo;
import app.catalog.Header;
import app.catalog.HeaderBuilder;
import app.catalog.PingRequest;
import app.catalog.PingRequestBuilder;
import app.holder.ExtensionSetter;
import app.proto.MessageBuilder;
import app.wire.SessionBody;
import app.wire.SessionBodyAlt;
import app.wire.SessionInfo;
import app.wire.SessionRequest;
import app.wire.SessionRequestAlt;

/**
 * Kind 0 attaches client info to session requests. Every other kind attaches it to ping requests
 * or headers. Builders of any other type are left unchanged.
 */
public final class EventExtensionSetter extends ExtensionSetter {
    public final int kind;

    public EventExtensionSetter(int i) {
        // No extension list is passed up. This setter only writes client info.
        super((ArrayList) null);
        this.kind = i;
    }

    @Override
    public final void setExtension(MessageBuilder messageBuilder, ClientInfo clientInfo) {
        switch (this.kind) {
            case 0:
                if (messageBuilder instanceof SessionRequest) {
                    SessionRequest sessionRequest = (SessionRequest) messageBuilder;
                    MessageBuilder newBuilder = SessionInfo.newBuilder();
                    newBuilder.ensureMutable();
                    SessionInfo sessionInfo = (SessionInfo) newBuilder.message;
                    // These getClass calls act as null checks, so a null clientInfo throws
                    // NullPointerException before anything is written.
                    sessionInfo.getClass();
                    clientInfo.getClass();
                    sessionInfo.clientInfo = clientInfo;
                    // Each assignment sets its presence bit in the same step. Keep the two paired,
                    // or the field reads as unset.
                    sessionInfo.bitField |= 1;
                    // The outer builder must be made mutable before its message is cast and
                    // written.
                    sessionRequest.ensureMutable();
                    SessionBody sessionBody = (SessionBody) sessionRequest.message;
                    sessionBody.getClass();
                    // The info is wrapped in a freshly built SessionInfo. The same path runs for
                    // the Alt variant below.
                    sessionBody.info = (SessionInfo) newBuilder.build();
                    sessionBody.bitField |= 1;
                    return;
                } else if (messageBuilder instanceof SessionRequestAlt) {
                    SessionRequestAlt sessionRequestAlt = (SessionRequestAlt) messageBuilder;
                    MessageBuilder newBuilder2 = SessionInfo.newBuilder();
                    newBuilder2.ensureMutable();
                    SessionInfo sessionInfo2 = (SessionInfo) newBuilder2.message;
                    sessionInfo2.getClass();
                    clientInfo.getClass();
                    sessionInfo2.clientInfo = clientInfo;
                    sessionInfo2.bitField |= 1;
                    sessionRequestAlt.ensureMutable();
                    SessionBodyAlt sessionBodyAlt = (SessionBodyAlt) sessionRequestAlt.message;
                    sessionBodyAlt.getClass();
                    sessionBodyAlt.info = (SessionInfo) newBuilder2.build();
                    sessionBodyAlt.bitField |= 1;
                    return;
                } else {
                    return;
                }
            default:
                // Here the client info is set directly on the message, with no SessionInfo
                // wrapper.
                if (messageBuilder instanceof PingRequestBuilder) {
                    PingRequestBuilder pingRequestBuilder = (PingRequestBuilder) messageBuilder;
                    pingRequestBuilder.ensureMutable();
                    PingRequest pingRequest = (PingRequest) pingRequestBuilder.message;
                    pingRequest.getClass();
                    clientInfo.getClass();
                    pingRequest.clientInfo = clientInfo;
                    pingRequest.bitField |= 1;
                    return;
                } else if (messageBuilder instanceof HeaderBuilder) {
                    HeaderBuilder headerBuilder = (HeaderBuilder) messageBuilder;
                    headerBuilder.ensureMutable();
                    Header header = (Header) headerBuilder.message;
                    header.getClass();
                    clientInfo.getClass();
                    header.header = clientInfo;
                    header.bitField |= 1;
                    return;
                } else {
                    return;
                }
        }
    }
}
