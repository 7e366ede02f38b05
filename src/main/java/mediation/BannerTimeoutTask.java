package mediation;

import app.ads.adapter.DispatchAdapter;
import app.ads2.AdContainer;

/**
 * Delayed tasks for a mediated banner.
 */
public final class BannerTimeoutTask implements Runnable {
  public final MediatedBannerLoader manager;
  public final int kind;

  public BannerTimeoutTask(MediatedBannerLoader manager, int kind) {
    this.kind = kind;
    this.manager = manager;
  }

  @Override
  public void run() {
    // kind 0 is the wait timer posted by loadNextAdapter; any other kind reloads the ad container.
    switch (kind) {
      case 0:
        // Ignore if we've shown an ad in the meantime
        if (!manager.destroyed && manager.shownAdapter == null) {
          MediationStateStore store = MediationStateStore.getInstance();
          String cacheKey = manager.cacheKey;
          // The record is read and updated under the store's lock, so the status change is not
          // interleaved with other store updates.
          synchronized (store) {
            StateRecord record = store.find(cacheKey);
            if (record != null) {
              record.status = 4;
              store.update(record);
            }
          }
          // This is the same give-up path that loadNextAdapter takes when no response remains.
          manager.listener.centerView(null);
        }
        break;
      default:
        if (!manager.destroyed) {
          DispatchAdapter listener = manager.listener;
          ((AdContainer) listener.target).destroyAd();
          ((AdContainer) listener.target).loadAd();
        }
    }
  }
}
