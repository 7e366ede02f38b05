package app.prefs;

/** Settings that a cancelled dialog puts back (CancelListener). */
public interface PrefsHolder {
    void reset();
}
