package app.greeting;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The current session, shared by the activities of the process.
 */
public final class SessionState {
  public static final AtomicReference<SessionState> current = new AtomicReference<SessionState>();

  private SessionState() { }
}
