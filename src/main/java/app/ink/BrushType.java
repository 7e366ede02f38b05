package app.ink;

/**
 * Texture used to fill text. Stroke reads it from wire value 1; only BRUSH exists.
 */
public enum BrushType {
  BRUSH
}
