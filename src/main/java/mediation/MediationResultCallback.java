package mediation;

import app.greeting.ResultCallback;
import proto.MediationConfig;

import java.util.Objects;

/**
 * Callback that handles results of querying the mediation server.
 */
public final class MediationResultCallback implements ResultCallback {
  public final Object target;
  public final int kind;

  public MediationResultCallback(Object manager, int kind) {
    this.kind = kind;
    this.target = manager;
  }

  @Override
  public void onResult(Object value) {
    MediationConfig result = (MediationConfig) value;
    // kind 0 means target is a MediatedBannerLoader (the interstitial's kind 1 is
    // InterstitialConfigCallback). A mismatch throws ClassCastException.
    switch (kind) {
      case 0:
        MediatedBannerLoader loader = (MediatedBannerLoader) target;
        // Results that arrive after the loader is destroyed are dropped.
        if (!loader.destroyed) {
          // A null or empty result leaves nothing to try.
          if (result == null || result.adapters.size() == 0) {
            Objects.toString(result);
            loader.listener.reset();
          } else {
            // The result id is stored under the key before the responses go to the picker and the
            // first adapter is tried.
            EventStore.getInstance().setMessage(loader.cacheKey, result.id);
            loader.bannerSource.loadItems(result);
            loader.loadNextAdapter();
          }
        }
        break;
    }
  }
}
