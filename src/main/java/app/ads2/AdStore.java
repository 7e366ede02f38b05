package app.ads2;

import app.proto.MessageParser;
import app.remote.Tracker;
import app.rpc.ResponseHandler;

/**
 * Lazily created singleton client for the SDK endpoints. Every response handler comes from one
 * shared EventExtensionSetter.
 */
public final class AdStore extends Tracker {
    public static AdStore instance;
    public final EventExtensionSetter cache;

    public AdStore() {
        super(ServerConfigs.sdkEndpoints);
        this.cache = new EventExtensionSetter(1);
    }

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

    @Override // app.remote.Tracker
    public final ResponseHandler createResponseHandler(MessageParser messageParser, String str) {
        return this.cache.create(messageParser, str);
    }
}
