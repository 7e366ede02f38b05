/*
 * A process-wide Tracker built on ServerConfigs.sdkEndpoints, whose requests are all built by one
 * EventExtensionSetter; getInstance creates the single instance lazily under the class lock.
 */
package app.ads2;

import app.proto.MessageParser;
import app.request.RequestResult;
import app.tracking.Tracker;

public final class AdStore extends Tracker {
    public static AdStore instance;
    public final EventExtensionSetter cache;

    public AdStore() {
        super(ServerConfigs.sdkEndpoints);
        this.cache = new EventExtensionSetter(1);
    }

    /**
     * The synchronized method and the inner block both lock AdStore.class; Java monitors are
     * reentrant, so the inner block simply re-enters the lock.
     */
    public static synchronized AdStore getInstance() {
        AdStore adStore;
        synchronized (AdStore.class) {
            if (instance == null) {
                instance = new AdStore();
            }
            adStore = instance;
        }
        return adStore;
    }

    @Override // app.tracking.Tracker
    public final RequestResult createRequest(MessageParser messageParser, String str) {
        // Every request goes through the setter that the constructor created with argument 1.
        return this.cache.build(messageParser, str);
    }
}
