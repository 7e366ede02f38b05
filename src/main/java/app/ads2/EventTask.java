/*
 * Appends one named event, tagged with its sample shift, to the stored PingRequest and writes the
 * request back. It then passes a 10-second timeout to the scheduler's updateDeadline. EventSampler
 * queues it on the PingScheduler's executor.
 */
package app.ads2;

import app.catalog.PingEvent;
import app.catalog.PingRequest;
import app.catalog.PingRequestBuilder;
import app.proto.AbstractProtoList;
import app.proto.MessageBuilder;
import app.proto.MessageParser;
import app.proto.ProtoList;

public final class EventTask implements Runnable {
  public final PingScheduler manager;

  public final String eventName;

  public final int sampleShift;

  public final long timeoutMs = 10_000;

  public EventTask(PingScheduler manager, String eventName, int sampleShift) {
    this.manager = manager;
    this.eventName = eventName;
    this.sampleShift = sampleShift;
  }

  @Override
  public void run() {
    MessageBuilder event = PingEvent.newBuilder();
    // copyOnWrite is called before each write through event.instance, and instance is read again
    // after each call, so edits reach the builder's current message.
    event.copyOnWrite();
    PingEvent eventData = (PingEvent) event.instance;
    String eventName = this.eventName;
    // getClass() throws NullPointerException on a null name before the name is stored.
    eventName.getClass();
    eventData.bitField |= 4;
    eventData.name = eventName;
    event.copyOnWrite();
    eventData = (PingEvent) event.instance;
    eventData.bitField |= 2;
    eventData.sample = sampleShift;
    PingScheduler manager = this.manager;
    PingRequest current = PingScheduler.readPing();
    MessageBuilder builder;
    // With no stored ping a fresh request is built; otherwise the new event is added after the
    // events already saved.
    if (current == null) {
      builder = PingRequest.newBuilder();
    } else {
      builder = (PingRequestBuilder) current.toBuilder();
    }
    builder.copyOnWrite();
    PingRequest request = (PingRequest) builder.instance;
    // Copy the shared event list before adding to it
    ProtoList events = request.events;
    // An immutable list is replaced by a mutable copy before the add, which would otherwise fail.
    if (!((AbstractProtoList) events).isMutable) {
      request.events = MessageParser.mutableCopy(events);
    }
    request.events.add((PingEvent) event.build());
    PingScheduler.writePing((PingRequest) builder.build());
    manager.updateDeadline(timeoutMs);
  }
}
