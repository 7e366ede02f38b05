/*
 * Single Tracker for the ad endpoints, created lazily under the class lock by getInstance, that
 * builds each request through its AppClientInfoSetter.
 */
package app.ads2;

import app.tracking.Tracker;
import app.proto.MessageParser;
import app.request.RequestResult;

public final class RequestManager extends Tracker {
   public final AppClientInfoSetter requestCache = new AppClientInfoSetter();

   public static RequestManager instance;

   public RequestManager() {
      super(ServerConfigs.adPathEndpoints);
   }

   /**
    * Synchronized so that concurrent first calls still share one instance.
    */
   public static synchronized RequestManager getInstance() {
      if (instance == null) {
         instance = new RequestManager();
      }
      return instance;
   }

   /**
    * Requests go through the setter, which attaches the client info to the SDK's requests.
    */
   @Override
   public final RequestResult createRequest(MessageParser parser, String requestString) {
      return requestCache.build(parser, requestString);
   }
}
