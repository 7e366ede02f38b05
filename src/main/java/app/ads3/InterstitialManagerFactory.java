/*
 * Builds an InterstitialManager from the InterstitialBuilder held in target. It wraps the
 * builder's AdOptions in InterstitialOptions and takes their listener. Two remote settings go into
 * a Sample message: "intldint" as a timeout and "intldsam" as a ratio that defaults to 1.0. The
 * builder's loaded flag is passed on as the manager's enabled state.
 */
package app.ads3;

import app.ads2.InterstitialManager;
import app.ads2.InterstitialOptions;
import app.ads2.SettingsManager;
import app.catalog.Sample;
import app.greeting.ConfigReader;
import app.proto.MessageBuilder;

/**
 * Creates the interstitial manager of one InterstitialBuilder on its first use.
 */
public final class InterstitialManagerFactory implements ConfigReader {
    public Object target;

    public InterstitialManagerFactory(Object target) {
        this.target = target;
    }

    @Override
    public final Object get() {
                AdOptions config = ((InterstitialBuilder) this.target).config;
                InterstitialOptions options = new InterstitialOptions(config);
                InterstitialListener settings = ((InterstitialBuilder) this.target).config.listener;
                // The setting is read in seconds, with 0 when unset; the 1000L keeps the product a
                // long, so 30 gives 30000 ms.
                long timeoutMillis = SettingsManager.getInt(0, "intldint") * 1000L;
                double sampleRate = SettingsManager.getDouble("intldsam", 1.0);
                MessageBuilder eBuilder = Sample.newBuilder();
                eBuilder.copyOnWrite();
                Sample sample = (Sample) eBuilder.instance;
                sample.bitField |= 1;
                sample.timestamp_ = timeoutMillis;
                eBuilder.copyOnWrite();
                sample = (Sample) eBuilder.instance;
                sample.bitField |= 2;
                sample.ratio_ = sampleRate;
                Sample built = (Sample) eBuilder.build();
                Object lock = InterstitialManager.lock;
                boolean enabled = ((InterstitialBuilder) this.target).loaded;
                return new InterstitialManager(options, built, settings, enabled);
    }
}
