/*
 * Extends the plain text style with numbered presets chosen by styleId. Each case first applies
 * the base reset, sometimes with a fixed fill instead of the caller's, then adds a stroke, a
 * shader or a list of Point2 entries passed to setShadows. Any id outside 0 to 6 falls to the
 * default preset.
 */
package app.font;

import android.graphics.Color;

import app.image.TextLayer;

import app.ink.BrushType;
import app.ink.Point2;
import app.ink.PointBuilder;

import java.util.ArrayList;
import java.util.List;

public final class StyleEffect extends DefaultTextStyle {

  public final int styleId;

  public StyleEffect(int index) {
    styleId = index;
  }

  @Override
  public final void apply(TextLayer layer, int fillColor) {
    // Because every case calls super.apply first, the stroke, shadows and shader from an earlier
    // style are cleared before the new ones are set.
    switch (styleId) {
      // Styles 5 and 6 differ only in the arguments to buildColorGradient: 0.006, 0.012 and 6
      // versus 0.025, 0.025 and 2.
      case 5:
        super.apply(layer, fillColor);
        layer.setShadows(StyleColors.buildColorGradient(0.006f, 0.012f,
            StyleColors.ensureVisibleColor(layer, fillColor, new float[3]), 6));
        break;
      case 6:
        super.apply(layer, fillColor);
        layer.setShadows(StyleColors.buildColorGradient(0.025f, 0.025f,
            StyleColors.ensureVisibleColor(layer, fillColor, new float[3]), 2));
        break;
      case 0:
        super.apply(layer, fillColor);
        StyleColors.ensureVisibleColor(layer, fillColor, new float[3]);
        // Style 0 keeps the base style and adds only a stroke ratio of 0.08.
        layer.strokeRatio = 0.08f;
        break;
      case 3: {
        // Style 3 ignores fillColor and fills black. Its two points mirror each other at y +0.05
        // and -0.05, with x and pressure at zero.
        super.apply(layer, Color.BLACK);
        List<Point2> list = new ArrayList<>();
        PointBuilder first = Point2.newBuilder();
        first.setX(0.0f);
        first.setY(0.05f);
        first.setPressure(0.0f);
        first.setTimestamp(0xff00ffff);
        list.add((Point2) first.b());
        PointBuilder second = Point2.newBuilder();
        second.setX(0.0f);
        second.setY(-0.05f);
        second.setPressure(0.0f);
        second.setTimestamp(0xffff0000);
        list.add((Point2) second.b());
        layer.setShadows(list);
        break;
      }
      case 1: {
        super.apply(layer, fillColor);
        float[] hsv = new float[3];
        // hsv is read right after this call, so the call is relied on to fill it. Halving the
        // value component darkens the stroke, for example 0.8 becomes 0.4 at the same hue and
        // saturation.
        StyleColors.ensureVisibleColor(layer, fillColor, hsv);
        hsv[2] *= 0.5f; // Darkened version.
        layer.setStrokeColor(Color.HSVToColor(hsv));
        layer.strokeRatio = 0.08f;
        List<Point2> list = new ArrayList<>();
        PointBuilder builder = Point2.newBuilder();
        builder.setX(0.1f);
        builder.setY(0.05f);
        builder.setPressure(0.1f);
        builder.setTimestamp(0xff000000);
        list.add((Point2) builder.b());
        layer.setShadows(list);
        break;
      }
      case 2: {
        super.apply(layer, fillColor);
        // BRUSH is the one key BrushShaderCache stores a tiled pattern shader under.
        layer.shaderType = BrushType.BRUSH;
        break;
      }
      case 4: {
        // Style 4 ignores fillColor and fills white. Its four points set only x, rising through
        // 0.05, 0.1, 0.25 and 0.3, and leave y and pressure unset.
        super.apply(layer, Color.WHITE);
        List<Point2> list = new ArrayList<>();
        PointBuilder first = Point2.newBuilder();
        first.setX(0.05f);
        first.setTimestamp(0xffffffff);
        list.add((Point2) first.b());
        PointBuilder second = Point2.newBuilder();
        second.setX(0.1f);
        second.setTimestamp(0xffffffff);
        list.add((Point2) second.b());
        PointBuilder third = Point2.newBuilder();
        third.setX(0.25f);
        third.setTimestamp(0xffff77ff);
        list.add((Point2) third.b());
        PointBuilder fourth = Point2.newBuilder();
        fourth.setX(0.3f);
        fourth.setTimestamp(0xffff00ff);
        list.add((Point2) fourth.b());
        layer.setShadows(list);
        break;
      }
      default: {
        // Any other id fills white and builds six points. Their x runs 0.1, 0.07, 0.07, 0.2, 0.45,
        // 0.5, y stays between 0 and 0.05, and pressure is negative, from -0.01 to -0.13.
        super.apply(layer, Color.WHITE);
        List<Point2> list = new ArrayList<>();
        PointBuilder first = Point2.newBuilder();
        first.setX(0.1f);
        first.setY(0f);
        first.setPressure(-0.03f);
        first.setTimestamp(0xffffffff);
        list.add((Point2) first.b());
        PointBuilder second = Point2.newBuilder();
        second.setX(0.07f);
        second.setY(0f);
        second.setPressure(-0.01f);
        second.setTimestamp(0xffffee00);
        list.add((Point2) second.b());
        PointBuilder third = Point2.newBuilder();
        third.setX(0.07f);
        third.setY(0f);
        third.setPressure(-0.03f);
        third.setTimestamp(0xffffcc00);
        list.add((Point2) third.b());
        PointBuilder fourth = Point2.newBuilder();
        fourth.setX(0.2f);
        fourth.setY(0.03f);
        fourth.setPressure(-0.13f);
        fourth.setTimestamp(0xffff7700);
        list.add((Point2) fourth.b());
        PointBuilder fifth = Point2.newBuilder();
        fifth.setX(0.45f);
        fifth.setY(0.03f);
        fifth.setPressure(-0.1f);
        fifth.setTimestamp(0xffff5500);
        list.add((Point2) fifth.b());
        PointBuilder sixth = Point2.newBuilder();
        sixth.setX(0.5f);
        sixth.setY(0.05f);
        sixth.setPressure(-0.05f);
        sixth.setTimestamp(0xffff4400);
        list.add((Point2) sixth.b());
        layer.setShadows(list);
        break;
      }
    }
  }
}
