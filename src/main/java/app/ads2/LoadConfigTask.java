/*
 * Fetches ping settings in the background. The ImpReport is sent under "ai" through
 * RequestManager's tracker and the reply is parsed as an Envelope. When the task finishes, the
 * inner PingConfig is given to the settings manager.
 */
package app.ads2;

import app.catalog.Envelope;
import app.catalog.ImpReport;
import app.catalog.PingConfig;
import app.greeting.BackgroundExecutor2;
import app.tracking.Tracker;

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
            com.google.protobuf.Parser parser = Envelope.DEFAULT_INSTANCE.h();
            byte[] response = tracker.send(impReport, "ai");
            // No response, or any error while sending or parsing, yields null, and onPostExecute
            // then does nothing.
            envelope = (Envelope) (response == null ? null : parser.parseFrom(response));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return envelope;
    }

    @Override // app.greeting.BackgroundExecutor2
    public final void onPostExecute(Object obj) {
        Envelope envelope = (Envelope) obj;
        // Bit 1 of bits marks whether inner was set; a null inner falls back to PingConfig's
        // default instance.
        if (envelope != null && (envelope.bits & 1) == 1) {
            SettingsManager settingsManager = StatsHolder.INSTANCE;
            PingConfig pingConfig = envelope.inner;
            settingsManager.applyUpdate(pingConfig == null ? PingConfig.DEFAULT_INSTANCE : pingConfig);
        }
    }
}
