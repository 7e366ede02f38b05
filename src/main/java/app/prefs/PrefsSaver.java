package app.prefs;

/**
 * Writes what it holds out.
 */
public interface PrefsSaver {
    void flush();
}
