package ads.client;

/**
 * Stand-in for the mobile ads SDK's listener of its settings manager's start.
 */
public final class ManagerListener {
    public final AdsSettingManager settingManager;

    public ManagerListener(AdsSettingManager settingManager) {
        this.settingManager = settingManager;
    }
}
