package app.ads2;

import app.net.Tracker;
import app.proto.MessageParser;
import app.result.AdResult;

public final class RequestManager extends Tracker {
   public final KeyValueStore requestCache = new KeyValueStore();

   public static RequestManager instance;

   public RequestManager() {
      super(ServerConfigs.INSTANCE);
   }

   /**
    * The instance is created lazily; synchronized so concurrent callers share one instance.
    */
   public static synchronized RequestManager getInstance() {
      if (instance == null) {
         instance = new RequestManager();
      }
      return instance;
   }

   /**
    * Lookups are answered from the in-memory request cache, keyed by the request string.
    */
   @Override
   public final AdResult lookup(MessageParser parser, String requestString) {
      return requestCache.get(parser, requestString);
   }
}
