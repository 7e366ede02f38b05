package app.listeners;

/** Told when something is reset. */
public interface ResetListener {
    void onReset();
}
