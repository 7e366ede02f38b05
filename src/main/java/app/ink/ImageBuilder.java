package app.ink;

import y5.r_2;

/** The builder of Image. */
public final class ImageBuilder extends r_2 {
    public ImageBuilder() {
        super(Image.defaultInstance);
    }
}
