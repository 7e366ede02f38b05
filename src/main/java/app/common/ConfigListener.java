package app.common;

import app.remote.AdSource;

/** Told of each ad source the SDK receives. */
public interface ConfigListener {
  void accept(AdSource source);
}
