package app.ink;

import y5.r_2;

/** The builder of Stroke. */
public final class StrokeBuilder extends r_2 {
    public StrokeBuilder() {
        super(Stroke.DEFAULT_INSTANCE);
    }
}
