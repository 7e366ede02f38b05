/*
 * Lazily creates one shared tracker configured with the mediation endpoints and sends every
 * request it creates through its MediationInfoSetter.
 */
package app.ads2;

import app.proto.MessageParser;
import app.request.RequestResult;
import app.tracking.Tracker;

public final class SingletonRequestFactory extends Tracker {
    public static SingletonRequestFactory instance;
    public final MediationInfoSetter extensionSetter = new MediationInfoSetter();

    public SingletonRequestFactory() {
        super(ServerConfigs.mediationEndpoints);
    }

    /**
     * The first call creates the instance under the class lock and every later call returns that
     * same instance.
     */
    public static synchronized SingletonRequestFactory getInstance() {
        SingletonRequestFactory singletonRequestFactory;
        synchronized (SingletonRequestFactory.class) {
            if (instance == null) {
                instance = new SingletonRequestFactory();
            }
            singletonRequestFactory = instance;
        }
        return singletonRequestFactory;
    }

    @Override
    public final RequestResult createRequest(MessageParser messageParser, String str) {
        // Requests go through the setter, which attaches client info to the mediation requests.
        return this.extensionSetter.build(messageParser, str);
    }
}
