/*
 * Drives one overlay screen for an offer wall host. createView picks a presenter from the host's
 * "screen" argument and reports whether creation worked. pause, resume and destroy forward to that
 * presenter and log an event tagged with the screen, and isActive decides whether back presses are
 * held back. Any failure leaves screen null and shows an empty view.
 */
package app.ads2;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import java.util.List;

/**
 * Screen life-cycle implementation.
 *
 * Creates an OverlayPresenter for the host and translates the host's life-cycle into
 * calls to the OverlayPresenter.
 */
public final class ScreenController {
   public OverlayPresenter screen;
   public OfferWallHost host;
   public long startTime;

   public final View createView(OfferWallHost host, Bundle savedInstanceState) {
      this.host = host;
      // Each failure path reports CREATION_FAILED for the "aid" argument (default -1) and returns
      // a blank View; a closable host gets the blank View without a report.
      if (!AppBrainCore.instance.isEnabled()) {
         AdEventDispatcher.reportStatus(this.host.getArguments().getInt("aid", -1), AdStatus.CREATION_FAILED);
         this.screen = null;
         return new View(this.host.getActivity());
      } else if (host.isClosable()) {
         screen = null;
         return new View(this.host.getActivity());
      } else {
         screen = createScreen(host);
         if (screen == null) {
            AdEventDispatcher.reportStatus(this.host.getArguments().getInt("aid", -1), AdStatus.CREATION_FAILED);
            screen = null;
            return new View(this.host.getActivity());
         } else {
            View result;
            try {
               result = screen.createView(host.getArguments(), savedInstanceState);
            } catch (Exception e) {
               AppContext.logError("Creating AppBrainScreen", e);
               result = null;
            }
            if (result == null) {
               AdEventDispatcher.reportStatus(this.host.getArguments().getInt("aid", -1), AdStatus.CREATION_FAILED);
               screen = null;
               return new View(this.host.getActivity());
            } else {
               // Only a fresh creation records the start time, notifies overlayFactory and reports
               // CREATED; a restored creation takes the start time from the saved bundle.
               if (savedInstanceState == null) {
                  startTime = SystemClock.elapsedRealtime();
                  if (OverlayPresenter.overlayFactory != null) {
                     OverlayPresenter.overlayFactory.onResult(screen);
                  }

                  AdEventDispatcher.reportStatus(host.getArguments().getInt("aid", -1), AdStatus.CREATED);
               } else {
                  startTime = savedInstanceState.getLong("StartTime");
               }
               return result;
            }
         }
      }
   }

   public final void destroy() {
      if (screen != null) {
         OverlayPresenter.dismiss(screen);
         String message = "destroy_" + screen.getTag();
         LOG(message);
         screen.onDestroy();
      }
   }

   /**
    * True when the screen handles the back press itself, or for an interstitial during the first
    * "bbt" ms (default 3000). For example, a screen started at 10000 ms stays active until 12999.
    */
   public final boolean isActive() {
      if (screen != null) {
         if (screen.onBackPressed()) {
            return true;
         } else if (!screen.isInterstitial()) {
            return false;
         } else {
            long now = SystemClock.elapsedRealtime();
            return now < startTime + SettingsManager.getInt(3000, "bbt");
         }
      } else {
         return false;
      }
   }

   public final void pause() {
      if (screen != null) {
         OverlayPresenter.dismiss(screen);
         String message = "pause_" + screen.getTag();
         LOG(message);
         screen.onPause();
      }
   }

   public final void resume() {
      // Resuming without a screen passes the SDK's disabled state to AppContext.check and closes
      // the host.
      if (screen == null) {
         AppContext.check("Resume AppBrainScreen without screen set while SDK enabled", !AppBrainCore.instance.isEnabled());
         host.close();
      } else {
         String message = "resume_" + screen.getTag();
         LOG(message);
         screen.onResume();
      }
   }

   /**
    * Creates the screen named in the host's arguments.
    */
   private OverlayPresenter createScreen(OfferWallHost host) {
      List entries = AdRegistry.entries;
      String screen = host.getArguments().getString("screen");
      // An unknown or missing "screen" value gives null, which createView treats as a failed
      // creation.
      if ("interstitial".equals(screen)) {
         return new InterstitialScreen(host);
      } else if ("offerwall".equals(screen)) {
         return new WebPageHost(host);
      } else if ("app_popup".equals(screen)) {
         return new AppPopupScreen(host);
      } else {
         return "redirect".equals(screen) ? new RedirectScreen(host) : null;
      }
   }

   /**
    * Each lifecycle message becomes a type 14 event that is sent at once.
    */
   private static void LOG(String message) {
      new EventLog(14, message).send();
   }
}
