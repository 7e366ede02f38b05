/*
 * Builds Point2 values: each setter calls d() before touching the Point2 held in g, then sets the
 * field together with its presence bit so that Point2.f writes it.
 */
package app.ink;

import y5.r_2;

public final class PointBuilder extends r_2 {
    public PointBuilder() {
        super(Point2.DEFAULT_INSTANCE);
    }

    /**
     * Bits used here match Point2: 1 for x, 2 for y, 4 for pressure, 8 for timestamp.
     */
    public final void setTimestamp(int timestamp) {
        d();
        Point2 point2 = (Point2) this.g;
        point2.presenceBits |= 8;
        point2.timestamp_ = timestamp;
    }

    public final void setY(float y) {
        d();
        Point2 point2 = (Point2) this.g;
        point2.presenceBits |= 2;
        point2.y_ = y;
    }

    public final void setPressure(float pressure) {
        d();
        Point2 point2 = (Point2) this.g;
        point2.presenceBits |= 4;
        point2.pressure_ = pressure;
    }

    public final void setX(float x) {
        d();
        Point2 point2 = (Point2) this.g;
        point2.presenceBits |= 1;
        point2.x_ = x;
    }
}
