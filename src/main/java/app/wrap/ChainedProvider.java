package app.wrap;

import app.util.Provider;

/**
 * The debug log's hook (kind 15), chained in front of the one it replaces.
 */
public final class ChainedProvider implements Provider {
  public final Provider previous;

  public ChainedProvider(Provider previous, int kind) {
    this.previous = previous;
  }
}
