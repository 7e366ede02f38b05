package app.ads2;

import app.greeting.ResultCallback;
import ads.mediation.EventSinks;

/**
 * Logs the result string as a screen through the event sink, initializing the sink first.
 */
public final class StringCallback implements ResultCallback {
  @Override
  public final void onResult(Object result) {
    String value = (String) result;
    EventSinks.initEventSink();
    EventSinks.eventSink.logScreen(value);
  }
}
