/*
 * Keeps an activity as a plain Object and finishes it when run as an interstitial action or a
 * dialog dismisser.
 */
package app.ads2;

import android.app.Activity;

import app.dialog.Dismisser;
import interstitial.Action;

public final class ActivityFinisher implements Action, Dismisser {
   public final Object activity;

   public ActivityFinisher(Object activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      ((Activity) activity).finish();
   }
}
