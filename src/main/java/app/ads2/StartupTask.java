package app.ads2;

/**
 * A part of the SDK's start that SdkInitializer queues. Kind 1 (in the background) makes sure the
 * sync job exists and acts on saved crash reports; kind 2 starts the install-referrer client and
 * the advertising id fetch; kind 3 refreshes the installed-apps vector (hourly at most).
 */
public final class StartupTask implements Runnable {
    public final int kind;

    public StartupTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                new MaintenanceTask(0).run();
                new MaintenanceTask(1).run();
                return;
            case 2:
                InstallReferrerClient.getInstance(AppContext.getContext());
                AdvertisingIdFetcher.getInstance();
                return;
            default:
                VectorPrefsCache.INSTANCE.refresh(result -> { });
                return;
        }
    }
}
