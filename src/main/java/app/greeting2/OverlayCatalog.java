/*
 * Static table of the 25 overlays offered as card effects, each with a display name, a drawable
 * resource and a drawer that decides scale and position. CardEditorPresenter turns entry i into
 * effect i + 1, after Original, and uses the name as the effect name. A saved card whose effect
 * name matches no entry here therefore loads with Original instead.
 */
package app.greeting2;

import app.scroll.OverlayInfo;

import com.appspot.swisscodemonkeys.greeting.R;

public abstract class OverlayCatalog {

  public static final OverlayInfo[] OVERLAYS;

  static {
    // The array length must match the entries below; any slot left unset stays null, and
    // CardEditorPresenter's loop would throw on it.
    OverlayInfo[] infos = new OverlayInfo[25];

    // BorderOverlayEffect scales the overlay to cover the whole image; its two numbers are x and y
    // anchors passed through Ids.
    infos[0] = new OverlayInfo("Frost", R.drawable.overlay01, new BorderOverlayEffect(2, 3));
    infos[1] = new OverlayInfo("Decorations", R.drawable.overlay02, new BorderOverlayEffect(2, 1));
    infos[2] = new OverlayInfo("Stars", R.drawable.overlay03, new BorderOverlayEffect(3, 3));
    infos[3] = new OverlayInfo("Snowflakes", R.drawable.overlay04, new BorderOverlayEffect(2, 2));
    infos[4] = new OverlayInfo("Ribbon", R.drawable.overlay05, new BorderOverlayEffect(1, 1));
    infos[5] = new OverlayInfo("Tree border", R.drawable.overlay06, new RotatedOverlayEffect());
    infos[6] = new OverlayInfo("Frost border", R.drawable.overlay07, new RotatedOverlayEffect());
    infos[7] = new OverlayInfo("Fir border", R.drawable.overlay08, new RotatedOverlayEffect());
    infos[8] = new OverlayInfo("Xmas bauble", R.drawable.overlay09, new BorderOverlayEffect(1, 1));
    infos[9] = new OverlayInfo("Xmas", R.drawable.xmas, new BorderOverlayEffect(2, 2));
    infos[10] = new OverlayInfo("Fir top", R.drawable.overlay10, new BorderOverlayEffect(1, 1));
    // ScaledOverlayEffect with anchor 1 or 2 matches the image's width; any other anchor matches
    // the image's height.
    infos[11] = new OverlayInfo("Balloons", R.drawable.balloons, new ScaledOverlayEffect(1));
    infos[12] = new OverlayInfo("Leaves", R.drawable.leaves, new BorderOverlayEffect(2, 3));
    infos[13] = new OverlayInfo("Fireworks", R.drawable.fireworks, new ScaledOverlayEffect(1));
    infos[14] = new OverlayInfo("Festive", R.drawable.festive, new ScaledOverlayEffect(1));
    infos[15] = new OverlayInfo("Flowers", R.drawable.flowers, new ScaledOverlayEffect(1));
    infos[16] = new OverlayInfo("Garlands", R.drawable.garlands, new BorderOverlayEffect(1, 1));
    infos[17] = new OverlayInfo("Halloween 1", R.drawable.halloween01, new BorderOverlayEffect(1, 3));
    infos[18] = new OverlayInfo("Halloween 2", R.drawable.halloween02, new ScaledOverlayEffect(2));
    infos[19] = new OverlayInfo("Hearts border", R.drawable.hearts_border, new RotatedOverlayEffect());
    infos[20] = new OverlayInfo("Hearts border 2", R.drawable.hearts_border2, new RotatedOverlayEffect());
    infos[21] = new OverlayInfo("Heart", R.drawable.heart, new BorderOverlayEffect(2, 2));
    infos[22] = new OverlayInfo("Disco", R.drawable.disco, new BorderOverlayEffect(3, 1));
    infos[23] = new OverlayInfo("Roses", R.drawable.roses, new ScaledOverlayEffect(2));
    infos[24] = new OverlayInfo("Roses border", R.drawable.roses_border, new RotatedOverlayEffect());

    OVERLAYS = infos;
  }
}
