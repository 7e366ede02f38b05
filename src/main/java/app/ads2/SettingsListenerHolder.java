package app.ads2;

/**
 * A listener told after each settings update.
 */
public final class SettingsListenerHolder {
    public final Runnable listener;

    public SettingsListenerHolder(Runnable listener) {
        this.listener = listener;
    }
}
