package geometry;

/**
 * A width and height in pixels; 0 leaves that side unset.
 */
public final class IntSize {
    public final int width;
    public final int height;

    public IntSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
