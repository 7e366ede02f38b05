package com.appspot.swisscodemonkeys.image.effects;

import android.content.Context;

import app.effect.CardItem;

import java.util.HashMap;

/**
 * Process-wide effect registry. init must run in Application.onCreate before any effect is built.
 */
public final class ImageEffects {

  public static Context appContext;

  /** Registered effects by name; a later effect with the same name replaces the earlier one. */
  public static final HashMap effects = new HashMap();

  public static void init(Context context) {
    appContext = context.getApplicationContext();
  }

  public static void registerEffect(CardItem effect) {
    effects.put(effect.getName(), effect);
  }
}
