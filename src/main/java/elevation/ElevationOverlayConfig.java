/*
 * Reads the theme's elevation overlay settings once, at construction, into immutable fields:
 * whether the overlay is enabled, the overlay and surface colors, and the display density. Each
 * attribute is resolved through MaterialAttributes; one that does not resolve leaves the flag
 * false or the color 0, and the flag is true only for a boolean-typed nonzero value.
 */
package elevation;

import android.content.Context;
import android.util.TypedValue;

import com.appspot.swisscodemonkeys.greeting.R;

import com.google.android.material.resources.MaterialAttributes;

public final class ElevationOverlayConfig {
  public final boolean elevationOverlayEnabled;
  public final float displayDensity;
  public final int overlayColor;
  public final int surfaceColor;

  public ElevationOverlayConfig(Context context) {
    TypedValue elevationOverlayEnabledTypedValue =
        MaterialAttributes.resolve(context, R.attr.elevationOverlayEnabled);
    elevationOverlayEnabled =
        elevationOverlayEnabledTypedValue != null
            && elevationOverlayEnabledTypedValue.type == TypedValue.TYPE_INT_BOOLEAN
            && elevationOverlayEnabledTypedValue.data != 0;

    TypedValue elevationOverlayColorTypedValue =
        MaterialAttributes.resolve(context, R.attr.elevationOverlayColor);
    overlayColor =
        elevationOverlayColorTypedValue != null ? elevationOverlayColorTypedValue.data : 0;

    TypedValue colorSurfaceTypedValue = MaterialAttributes.resolve(context, R.attr.colorSurface);
    surfaceColor = colorSurfaceTypedValue != null ? colorSurfaceTypedValue.data : 0;

    // Density is the display's scale factor against a 160 dpi baseline, so a 320 dpi screen gives
    // 2.0.
    displayDensity = context.getResources().getDisplayMetrics().density;
  }
}
