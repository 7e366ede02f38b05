package app.ads2;

import java.util.ArrayList;
import java.util.List;

/**
 * The app events waiting to be sent, oldest first.
 */
public final class EventQueue extends ArrayList {
    public EventQueue(List events) {
        super(events);
    }
}
