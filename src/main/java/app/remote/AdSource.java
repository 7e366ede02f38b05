package app.remote;

/** An ad source the SDK received, kept as the current one (ConfigStore.source). */
public final class AdSource {
}
