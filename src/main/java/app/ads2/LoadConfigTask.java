package app.ads2;

import app.catalog.Envelope;
import app.catalog.ImpReport;
import app.catalog.PingConfig;
import app.greeting.BackgroundExecutor2;
import app.proto.BaseParser;
import app.proto.Parser;
import app.remote.Tracker;

public final class LoadConfigTask extends BackgroundExecutor2 {
    public final ImpReport request;

    public LoadConfigTask(ImpReport impReport) {
        this.request = impReport;
    }

    @Override // app.greeting.BackgroundExecutor2
    public final Object doInBackground(Object[] objArr) {
        Envelope envelope = null;
        try {
            Tracker tracker = RequestManager.getInstance();
            ImpReport impReport = this.request;
            Parser parser = Envelope.DEFAULT_INSTANCE.getParser();
            byte[] response = tracker.request(impReport, "ai");
            envelope = (Envelope) (response == null ? null : ((BaseParser) parser).parse(response));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return envelope;
    }

    @Override // app.greeting.BackgroundExecutor2
    public final void onPostExecute(Object obj) {
        Envelope envelope = (Envelope) obj;
        // Settings are applied only when bit 1 of bits is set. If the bit is set but inner is
        // null, the default config is applied.
        if (envelope != null && (envelope.bits & 1) == 1) {
            SettingsManager settingsManager = SdkGlobals.settings;
            PingConfig pingConfig = envelope.inner;
            settingsManager.applyUpdate(pingConfig == null ? PingConfig.DEFAULT_INSTANCE : pingConfig);
        }
    }
}
