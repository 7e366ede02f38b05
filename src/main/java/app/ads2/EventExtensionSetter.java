/*
 * Sets the client info field of the message behind a builder and marks it present with bit 1.
 */
package app.ads2;

import java.util.ArrayList;

import app.catalog.ClientInfo;
import app.catalog.Header;
import app.catalog.HeaderBuilder;
import app.catalog.PingRequest;
import app.catalog.PingRequestBuilder;
import app.holder.ExtensionSetter;
import app.proto.MessageBuilder;

/**
 * Attaches client info to ping requests or headers (the mediation requests' kind 0 is
 * MediationInfoSetter). Builders of any other type are left unchanged.
 */
public final class EventExtensionSetter extends ExtensionSetter {
    public final int kind;

    /**
     * No list is passed to the superclass; kind is the only state this setter keeps.
     */
    public EventExtensionSetter(int i) {
        super((ArrayList) null);
        this.kind = i;
    }

    @Override
    public final void setExtension(MessageBuilder messageBuilder, ClientInfo clientInfo) {
        // Every kind falls into the default branch, so the stored kind doesn't change what happens
        // here.
        switch (this.kind) {
            default:
                if (messageBuilder instanceof PingRequestBuilder) {
                    PingRequestBuilder pingRequestBuilder = (PingRequestBuilder) messageBuilder;
                    // Called before reading builder.message so that the field write goes to a
                    // message the builder allows to change.
                    pingRequestBuilder.ensureMutable();
                    PingRequest pingRequest = (PingRequest) pingRequestBuilder.message;
                    pingRequest.getClass();
                    // getClass() acts as a null check: a null clientInfo throws
                    // NullPointerException before the field or its presence bit is set.
                    clientInfo.getClass();
                    pingRequest.clientInfo = clientInfo;
                    pingRequest.bitField |= 1;
                    return;
                } else if (messageBuilder instanceof HeaderBuilder) {
                    HeaderBuilder headerBuilder = (HeaderBuilder) messageBuilder;
                    // Same steps as the ping request branch, but the client info goes into the
                    // header's header_ field.
                    headerBuilder.ensureMutable();
                    Header header = (Header) headerBuilder.message;
                    header.getClass();
                    clientInfo.getClass();
                    header.header_ = clientInfo;
                    header.bitField |= 1;
                    return;
                } else {
                    return;
                }
        }
    }
}
