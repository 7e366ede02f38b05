package app.ink;

import y5.r_2;

/** The builder of FontFamily. */
public final class TransformBuilder extends r_2 {
    public TransformBuilder() {
        super(FontFamily.DEFAULT_INSTANCE);
    }
}
