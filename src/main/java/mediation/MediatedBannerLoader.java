package mediation;

import android.content.Context;
import android.util.Log;

import app.ads2.ContainerCallback;
import app.ads2.SettingsManager;
import app.ads2.StatsHolder;
import app.ads3.AdType;
import app.greeting.UiUtils;

import com.appbrain.mediation.AppBrainAppBrainBannerAdapter;
import com.appbrain.mediation.AppBrainBannerAdapter;

import proto.AdapterConfig;
import proto.AdapterType;

import tasks.BannerLoadTask;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Loads banner ads via mediation for an AdContainer.
 */
public final class MediatedBannerLoader {
  public static final int DEFAULT_KIND = 0;
  public final long showTimeoutMs;
  public final String cacheKey;
  public final ContainerCallback listener;
  public final Context context;
  /**
   * Whether this loader has been destroyed.
   */
  public boolean destroyed;
  public final AdType request;
  /**
   * The adapter that is currently being displayed in the banner.
   */
  public BannerAdapterHolder shownAdapter;
  /**
   * The picker to use.
   */
  public final WeightedPicker bannerSource = new WeightedPicker();
  /**
   * The adapter slots that have been tried.
   */
  public final ArrayList adapters = new ArrayList();
  /**
   * How long to wait for an adapter to load.
   */
  public final long loadTimeoutMs;
  /**
   * Whether to use the primary ad id rather than the alternative one.
   */
  public boolean preferPrimary = true;
  /**
   * Whether we scheduled a retry timer.
   */
  public boolean retryScheduled;
  /**
   * Task that reloads the ad container.
   */
  public final BannerTimeoutTask retryTask = new BannerTimeoutTask(this, 1);

  /**
   * Set up a new MediatedBannerLoader for the given container callback and AdType.
   */
  public MediatedBannerLoader(Context context, AdType request, String cacheKey,
      ContainerCallback listener) {
    this.context = context;
    this.request = request;
    this.cacheKey = cacheKey;
    this.listener = listener;
    SettingsManager stats = StatsHolder.INSTANCE;
    // Throws NullPointerException if StatsHolder.INSTANCE is not set.
    stats.getClass();
    // Both timeouts are read once, at construction. The defaults are 5000 ms to load and 60000 ms
    // to show.
    loadTimeoutMs = SettingsManager.getLong("medbaloti", 5000L);
    showTimeoutMs = SettingsManager.getLong("medbarefti", 60000L);
  }

  /**
   * Loads the next adapter from the picker, unless an ad is shown or an adapter is still loading.
   * If no responses remain, waits for loaded adapters or gives up with an empty banner.
   */
  public void loadNextAdapter() {
    // Don't load more adapters if we already have one
    if (shownAdapter != null) {
      Objects.toString(shownAdapter);
      return;
    }
    // First wait for pending ones to finish
    for (int i = 0, size = adapters.size(); i < size; i++) {
      AdapterSlot slot = (AdapterSlot) adapters.get(i);
      if (slot.state == 1) {
        Objects.toString(slot.adapter);
        return;
      }
    }
    // Try a new one from the source
    AdapterConfig response = bannerSource.pick();
    // A null pick means the picker has no responses left.
    if (response == null) {
      // Cannot find new one, retry some later
      for (int i = 0, size = adapters.size(); i < size; i++) {
        // A slot in state 2 is kept instead of giving up. This method only ever sets
        // retryScheduled to true, so at most one wait timer is posted from here.
        if (((AdapterSlot) adapters.get(i)).state == 2) {
          if (!retryScheduled) {
            retryScheduled = true;
            SettingsManager stats = StatsHolder.INSTANCE;
            stats.getClass();
            long retryDelay = SettingsManager.getLong("medbawati", 5000L);
            UiUtils.postToMainDelayed(new BannerTimeoutTask(this, 0), retryDelay);
          }
          return;
        }
      }
      // Give up, show empty banner for now
      EventStore store = EventStore.getInstance();
      // The session state is set to 4 under the store lock, the same update the wait timer makes.
      synchronized (store) {
        Session record = store.findSession(cacheKey);
        if (record != null) {
          record.state = 4;
          store.persist(record);
        }
      }
      listener.centerView(null);
      return;
    }

    Log.println(3, "AppBrain", "Loading mediated banner from " + response.getAdapterType());

    // Check if this is an adapter we know how to handle
    boolean shouldCreateAd;
    // Flag bit 1 must be set for the response to be handled; otherwise it is reported as
    // ADAPTER_NOT_FOUND.
    if ((response.bitField0 & 1) == 1) {
      shouldCreateAd = true;
    } else {
      shouldCreateAd = false;
    }
    BannerAdapterHolder primary;
    if (shouldCreateAd) {
      AdapterType network = response.getAdapterType();
      AppBrainBannerAdapter adapter;
      // Networks are matched by ordinal, so reordering AdapterType constants changes which adapter
      // is created. Ordinals 0, 4 and above 6 get no adapter.
      switch (network.ordinal()) {
        case 1:
          adapter = new AppBrainAppBrainBannerAdapter();
          break;
        case 2:
          // A null returned by newInstanceByName is reported as ADAPTER_NOT_FOUND below.
          adapter = (AppBrainBannerAdapter) MediationUtil.newInstanceByName(
              "com.appbrain.mediation.AdMobAppBrainBannerAdapter");
          break;
        case 3:
          adapter = (AppBrainBannerAdapter) MediationUtil.newInstanceByName(
              "com.appbrain.facebook.FacebookAppBrainBannerAdapter");
          break;
        case 5:
          adapter = (AppBrainBannerAdapter) MediationUtil.newInstanceByName(
              "com.appbrain.inmobi.InMobiAppBrainBannerAdapter");
          break;
        case 6:
          adapter = (AppBrainBannerAdapter) MediationUtil.newInstanceByName(
              "com.appbrain.mopub.MoPubAppBrainBannerAdapter");
          break;
        default:
          adapter = null;
      }
      if (adapter != null) {
        primary = new BannerAdapterHolder(adapter, network);
      } else {
        primary = null;
      }
    } else {
      primary = null;
    }
    if (primary == null) {
      reportFailure(response, FailureReason.ADAPTER_NOT_FOUND);
      return;
    }
    // Load the adapter
    String id;
    // altId is used only when preferPrimary is false and flag bit 8 is set. For example, flags 9
    // with preferPrimary false selects altId.
    if (!preferPrimary && (response.bitField0 & 8) == 8) {
      id = response.alternateIdentifier;
    } else {
      id = response.identifier;
    }
    // The slot is added before loadBanner runs, so its state 1 blocks further adapters while it
    // loads.
    AdapterSlot slot = new AdapterSlot(primary);
    adapters.add(slot);
    BannerAdapterListener listener = new BannerAdapterListener(this, slot, response);
    boolean loading;
    // Any Throwable from the adapter counts as a failed load rather than propagating.
    try {
      loading = slot.adapter.primary.loadBanner(context, id, listener);
    } catch (Throwable ex) {
      // No stack trace
      loading = false;
      Log.println(4, "AppBrain", "Error creating banner: " + primary.secondary + ", " + ex);
    }
    if (loading) {
      // The load timeout is posted only when loadBanner reports that loading started.
      UiUtils.postToMainDelayed(new BannerLoadTask(this, slot, response, 8), loadTimeoutMs);
    } else {
      // The failed slot is destroyed and set to 4 so it no longer counts as pending. reportFailure
      // then moves on to the next response.
      primary.destroyAdapter();
      slot.state = 4;
      reportFailure(response, FailureReason.ERROR);
    }
  }

  /**
   * Records the error for this response and immediately tries the next one. Consecutive
   * synchronous failures nest one call deeper each time.
   */
  public void reportFailure(AdapterConfig response, FailureReason reason) {
    Log.println(3, "AppBrain", "Failed to load mediated banner from " + response.getAdapterType() + ": "
        + reason);
    EventStore.getInstance().recordError(cacheKey, response.adapterId, reason);
    loadNextAdapter();
  }

  /**
   * Destroys the adapters of all slots in state 1 or 2, marks those slots with state 4 and clears
   * the list of slots.
   */
  public void clearAdapters() {
    for (int i = 0, size = adapters.size(); i < size; i++) {
      AdapterSlot slot = (AdapterSlot) adapters.get(i);
      if (slot.state == 2 || slot.state == 1) {
        BannerAdapterHolder multi = slot.adapter;
        Objects.toString(multi);
        multi.destroyAdapter();
        slot.state = 4;
      }
    }
    // Slots in any state other than 1 or 2 are dropped without destroying their adapter.
    adapters.clear();
  }
}
