/*
 * Runs work, reads string values (optionally with a default) and reports the current time.
 */
package app.ads3;

public interface AdPlatform {
    void execute(Runnable runnable);

    String getString(String key);

    String getString(String key, String defaultValue);

    long currentTimeMillis();
}
