package app.greeting;

/**
 * A value computed by its reader on the first get, and kept for every later get.
 */
public final class LazyValue {
    private final ConfigReader reader;
    private volatile Object value;

    public LazyValue(ConfigReader reader) {
        this.reader = reader;
    }

    public final Object get() {
        Object result = value;
        if (result == null) {
            synchronized (this) {
                result = value;
                if (result == null) {
                    result = reader.get();
                    value = result;
                }
            }
        }
        return result;
    }
}
