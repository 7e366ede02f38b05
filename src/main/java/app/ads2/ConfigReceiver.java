/*
 * Listener that keeps only the latest AdSource: each accept call overwrites ConfigStore.source for
 * other code to read.
 */
package app.ads2;

import app.common.ConfigListener;
import app.remote.AdSource;

/**
 * Stores the received AdSource.
 */
public final class ConfigReceiver implements ConfigListener {
   /**
    * Shared instance.
    */
   public static final ConfigReceiver INSTANCE = new ConfigReceiver();

   @Override
   public final void accept(AdSource result) {
      ConfigStore.source = result;
   }
}
