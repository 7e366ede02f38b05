package app.prefs;

/**
 * A store written out by one thread at a time: markThread records the thread that flushes it.
 */
public abstract class PreferenceStore {
    public Thread writer;

    public static void markThread(PreferenceStore store, Thread thread) {
        store.writer = thread;
    }

    public abstract void flush();
}
