package app.wallpaper;

/**
 * A screen that shows the edited image.
 */
public interface ImageHost {
}
