/*
 * Puts the given client info into a new SessionInfo and stores it as the info field of a
 * ConfigRequest or StatsRequest builder's message, setting bit 1 of that message's bit field along
 * with it. Builders of any other type leave the method untouched.
 */
package app.ads2;

import app.catalog.ClientInfo;
import app.catalog.SessionInfo;
import app.holder.ExtensionSetter;
import app.proto.MessageBuilder;

import proto.ConfigRequest;
import proto.ConfigRequestBuilder;
import proto.StatsRequest;
import proto.StatsRequestBuilder;

import java.util.ArrayList;

/**
 * Attaches client info to the mediation server's requests. Builders of any other type are left
 * unchanged.
 */
public final class MediationInfoSetter extends ExtensionSetter {

    public MediationInfoSetter() {
        super((ArrayList) null);
    }

    @Override
    public final void setExtension(MessageBuilder messageBuilder, ClientInfo clientInfo) {
        if (messageBuilder instanceof ConfigRequestBuilder) {
            ConfigRequestBuilder sessionRequest = (ConfigRequestBuilder) messageBuilder;
            MessageBuilder newBuilder = SessionInfo.newBuilder();
            newBuilder.ensureMutable();
            SessionInfo sessionInfo = (SessionInfo) newBuilder.message;
            sessionInfo.getClass();
            // The getClass() calls throw NullPointerException when the message or clientInfo is
            // null, so a null clientInfo fails here rather than being stored.
            clientInfo.getClass();
            sessionInfo.context = clientInfo;
            sessionInfo.bits |= 1;
            sessionRequest.ensureMutable();
            ConfigRequest sessionBody = (ConfigRequest) sessionRequest.message;
            sessionBody.getClass();
            // The SessionInfo is built before it is assigned, so the request holds the finished
            // message and not its builder.
            sessionBody.info = (SessionInfo) newBuilder.build();
            sessionBody.bitField0 |= 1;
            return;
        } else if (messageBuilder instanceof StatsRequestBuilder) {
            // Same steps as the ConfigRequest branch, applied to the stats request's message.
            StatsRequestBuilder sessionRequestAlt = (StatsRequestBuilder) messageBuilder;
            MessageBuilder newBuilder2 = SessionInfo.newBuilder();
            newBuilder2.ensureMutable();
            SessionInfo sessionInfo2 = (SessionInfo) newBuilder2.message;
            sessionInfo2.getClass();
            clientInfo.getClass();
            sessionInfo2.context = clientInfo;
            sessionInfo2.bits |= 1;
            sessionRequestAlt.ensureMutable();
            StatsRequest sessionBodyAlt = (StatsRequest) sessionRequestAlt.message;
            sessionBodyAlt.getClass();
            sessionBodyAlt.info = (SessionInfo) newBuilder2.build();
            sessionBodyAlt.bitField0 |= 1;
            return;
        } else {
            return;
        }
    }
}
