/*
 * Marks the stored ping message as enabled and then moves its scheduler's deadline. run reads the
 * saved message, or starts a new builder when none exists. It then sets enabled to true with
 * presence bit 4, writes the result back through PingScheduler and asks the owner to update its
 * deadline by 10000 ms.
 */
package app.ads2;

import app.catalog.PingRequest;
import app.catalog.PingRequestBuilder;
import app.proto.MessageBuilder;
import app.proto.MessageParser;

public final class ConfigUpdateTask implements Runnable {
    public final PingScheduler owner;
    public final boolean enabled;
    public final long delayMs;

    public ConfigUpdateTask(PingScheduler owner) {
        this.owner = owner;
        this.enabled = true;
        this.delayMs = 10000L;
    }

    @Override
    public final void run() {
        MessageBuilder m;
        PingScheduler owner = this.owner;
        MessageParser messageParser = PingScheduler.readPing();
        if (messageParser == null) {
            m = PingRequest.newBuilder();
        } else {
            m = (PingRequestBuilder) messageParser.toBuilder();
        }
        // copyOnWrite must come before touching the instance, so that changes do not reach the
        // message that was parsed.
        m.copyOnWrite();
        PingRequest builder = (PingRequest) m.instance;
        // Bit 4 marks the enabled field as present in the built message.
        builder.bitField |= 4;
        builder.enabled = this.enabled;
        PingRequest builderT = (PingRequest) m.build();
        PingScheduler.writePing(builderT);
        owner.updateDeadline(this.delayMs);
    }
}
