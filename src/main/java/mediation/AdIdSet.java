/*
 * Keeps a process-wide set of ad types enabled for mediation, parsed from a space-separated remote
 * setting. isEnabled rebuilds the set whenever StatsHolder's lastRemoteSettingsUpdate differs from
 * the last timestamp seen, then answers by membership, and a null ad type is never enabled.
 */
package mediation;

import app.ads2.SettingsManager;
import app.ads2.StatsHolder;

import app.ads3.AdType;

import java.util.HashSet;

public final class AdIdSet {
    public static final AdIdSet INSTANCE = new AdIdSet();
    /**
     * Timestamp of the settings update the set was last built from. It starts at 0, so a first
     * call with timestamp 0 returns early and leaves the set empty.
     */
    public long lastCheck;
    public final HashSet enabledAdIds = new HashSet();

    /**
     * The set is rebuilt only when the timestamp changes. A missing setting leaves the set empty,
     * and ids that AdType.fromName rejects are dropped.
     */
    public final void reloadEnabled(long timestamp) {
        if (lastCheck == timestamp) {
            return;
        }
        lastCheck = timestamp;
        HashSet set = enabledAdIds;
        set.clear();
        StatsHolder.INSTANCE.getClass();
        String config = SettingsManager.getString("medadids", null);
        if (config == null) {
            return;
        }
        // Each space-separated token is looked up on its own, e.g. "A B A" gives three lookups,
        // and the HashSet collapses the duplicate.
        for (String id : config.split(" ")) {
            AdType adType = AdType.fromName(id);
            if (adType != null) {
                set.add(adType);
            }
        }
    }

    public final synchronized boolean isEnabled(AdType adType) {
        if (adType == null) {
            return false;
        }
        reloadEnabled(StatsHolder.INSTANCE.lastRemoteSettingsUpdate);
        return enabledAdIds.contains(adType);
    }
}
