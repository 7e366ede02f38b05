package appstate;

import signals.SignalManager;

/**
 * State that lives as long as the process.
 */
public final class AppState {
  public static final SignalManager signalManager = new SignalManager();

  private AppState() { }
}
