/*
 * Fetches a catalog for one ad request key and hands it to every caller waiting on that key. The
 * background step turns the fields set in the AdRequestKey into a SessionInfo request, sends it
 * through the RequestManager singleton and parses the reply. The follow-up step wraps the Catalog
 * in a TaskResult, stores it in the KeyValueStore and notifies the callbacks queued for the key.
 */
package app.ads2;

import android.text.TextUtils;

import app.tracking.Tracker;
import app.catalog.SessionKind;
import app.catalog.Catalog;
import app.catalog.SessionInfo;
import app.catalog.SessionInfoBuilder;
import app.greeting.BackgroundExecutor2;
import app.greeting.ResultCallback;

import java.util.List;

public final class AdLoadTask extends BackgroundExecutor2 {
   public final AdRequestKey params;
   public final KeyValueStore cache;

   public AdLoadTask(KeyValueStore cache, AdRequestKey params, long lastId) {
      this.cache = cache;
      this.params = params;
   }

   @Override
   public final Object doInBackground(Object[] args) {
      SessionInfoBuilder parent = SessionInfo.newBuilder();
      AdRequestKey params = this.params;
      SessionKind format = params.format;
      // Each field is set only when the key holds it, together with its presence bit (2 for kind,
      // 0x40 for endIndex), so absent fields stay unset in the request.
      if (format != null) {
         parent.copyOnWrite();
         SessionInfo info = (SessionInfo) parent.instance;
         info.bits |= 2;
         info.kind = format.number;
      }
      Integer priority = params.priority;
      if (priority != null) {
         int count = priority;
         parent.copyOnWrite();
         SessionInfo info = (SessionInfo) parent.instance;
         info.bits |= 0x40;
         info.endIndex = count;
      }
      String placement = params.placement;
      // A null or empty placement leaves the display name unset.
      if (!TextUtils.isEmpty(placement)) {
         parent.setDisplayName(placement);
      }
      Catalog ret = null;
      try {
         Tracker tracker = RequestManager.getInstance();
         SessionInfo request = (SessionInfo) parent.build();
         com.google.protobuf.Parser reader = Catalog.DEFAULT_INSTANCE.h();
         byte[] bytes = tracker.send(request, "ba");
         // No reply bytes, or any failure while building, sending or parsing, leaves the result
         // null.
         ret = (Catalog) (bytes == null ? null : reader.parseFrom(bytes));
      } catch (Exception e) {
         // a failed request yields no result
      }
      return ret;
   }

   @Override
   public final void onPostExecute(Object object) {
      Catalog result = (Catalog) object;
      KeyValueStore cache = this.cache;
      TaskResult results;
      if (result == null) {
         results = null;
      } else {
         results = new TaskResult(cache, result);
      }
      AdRequestKey key = this.params;
      // A null result is cached as well, as an expiring failure; transient catalogs (field 9,
      // Catalog.verified) are never cached.
      if (results == null || !results.payload.verified) {
         cache.valuesByKey.put(key, new ExpiringAdResult(results));
      }

      // Every callback registered under this key is taken off the waiting list and given the same
      // TaskResult, which is null on failure.
      for (ResultCallback callback : (List<ResultCallback>) cache.flagsByKey.remove(key)) {
         callback.onResult(results);
      }
   }
}
