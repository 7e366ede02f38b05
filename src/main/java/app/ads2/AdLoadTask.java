package app.ads2;

import android.text.TextUtils;

import app.net.Tracker;
import app.proto.ByteParser;
import app.proto.MessageReader;
import app.protocol.AdFormat;
import app.catalog.Catalog;
import app.catalog.SessionInfo;
import app.catalog.SessionInfoBuilder;
import app.greeting.BackgroundExecutor2;
import app.util.Callback;

import java.util.List;

public final class AdLoadTask extends BackgroundExecutor2 {
   public final AdRequestKey params;
   public final AdLoadCache cache;

   public AdLoadTask(AdLoadCache cache, AdRequestKey params, long lastId) {
      this.cache = cache;
      this.params = params;
   }

   /**
    * Only fields present in params are set on the request. A null response or any exception
    * returns null.
    */
   @Override
   public final Object doInBackground(Object[] args) {
      SessionInfoBuilder parent = SessionInfo.newBuilder();
      AdRequestKey params = this.params;
      AdFormat format = params.format;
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
         info.count = count;
      }
      String placement = params.placement;
      // Null and empty placements are both left out.
      if (!TextUtils.isEmpty(placement)) {
         parent.setDisplayName(placement);
      }
      Catalog ret = null;
      try {
         Tracker tracker = RequestManager.getInstance();
         SessionInfo request = (SessionInfo) parent.build();
         MessageReader reader = Catalog.DEFAULT_INSTANCE.getParser();
         byte[] bytes = tracker.request(request, "ba");
         ret = (Catalog) (bytes == null ? null : ((ByteParser) reader).parse(bytes));
      } catch (Exception e) {
         // a failed request yields no result
      }
      return ret;
   }

   @Override
   public final void onPostExecute(Object object) {
      Catalog result = (Catalog) object;
      AdLoadCache cache = this.cache;
      AdLoadResult results;
      if (result == null) {
         results = null;
      } else {
         results = new AdLoadResult(cache, result);
      }
      AdRequestKey key = this.params;
      // A null result is cached as well, as an expiring failure; transient catalogs are never
      // cached.
      if (results == null || !results.catalog.isTransient()) {
         cache.results.put(key, new ExpiringAdResult(results));
      }

      // All callbacks waiting on this key are removed and each is called once with the same,
      // possibly null, result.
      for (Callback callback : (List<Callback>) cache.callbacks.remove(key)) {
         callback.onResult(results);
      }
   }
}
