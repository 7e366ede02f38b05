/*
 * Handles the install referrer service's connection response. On success it reads the referrer and
 * logs how long the fetch took since startMillis. Then, whatever the code, it sets the connection
 * state to 3, unbinds and clears the service, and releases the owner's latch so a waiting thread
 * can go on.
 */
package app.ads2;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public final class InstallReferrerTask {
    public final androidx.activity.result.InstallReferrerState connection;
    public final InstallReferrerClient owner;
    public final long startMillis;

    public InstallReferrerTask(InstallReferrerClient referrerFetcher, Context context, androidx.activity.result.InstallReferrerState client, long startMillis) {
        this.owner = referrerFetcher;
        this.connection = client;
        this.startMillis = startMillis;
    }

    public final void handleResponse(int responseCode) {
        androidx.activity.result.InstallReferrerState client = this.connection;
        InstallReferrerClient fetcher = this.owner;
        // Code 0 reads the referrer, and a failure there is only reported, so cleanup still runs.
        // Code 3 only logs; any other code goes straight to cleanup.
        if (responseCode == 0) {
            try {
                InstallReferrerClient.readReferrer(fetcher, client);
                EventLog errorLogger = new EventLog(11, "InstallReferrerFetch");
                errorLogger.setCount(1, (int) (SystemClock.elapsedRealtime() - this.startMillis));
                errorLogger.send();
            } catch (Exception e) {
                AppContextProvider.reportException("handle_referrer_resp", e);
            }
        } else if (responseCode == 3) {
            AppContextProvider.logError("developer error");
        }
        client.state = 3;
        if (client.connection != null) {
            Log.isLoggable("InstallReferrerClient", Log.VERBOSE);
            client.context.unbindService(client.connection);
            client.connection = null;
        }
        client.service = null;
        // Counted down last, after the connection has been released.
        fetcher.latch.countDown();
    }
}
