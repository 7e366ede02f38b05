package app.ads2;

import app.remote.AdSource;

/** The ad source last received. */
public final class ConfigStore {
    public static volatile AdSource source;

    private ConfigStore() {
    }
}
