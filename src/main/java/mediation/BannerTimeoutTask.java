package mediation;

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
          EventStore store = EventStore.getInstance();
          String cacheKey = manager.cacheKey;
          // The session is read and updated under the store's lock, so the state change is not
          // interleaved with other store updates.
          synchronized (store) {
            Session record = store.findSession(cacheKey);
            if (record != null) {
              record.state = 4;
              store.persist(record);
            }
          }
          // This is the same give-up path that loadNextAdapter takes when no response remains.
          manager.listener.centerView(null);
        }
        break;
      default:
        if (!manager.destroyed) {
          manager.listener.container.destroyAd();
          manager.listener.container.loadAd();
        }
    }
  }
}
