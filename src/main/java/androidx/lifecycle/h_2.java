package androidx.lifecycle;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a state to the event that moves up out of it; other states map to null.
 */
public final class h_2 {
    public static Lifecycle.Event a(Lifecycle.State state) {
        Intrinsics.checkNotNullParameter(state, "state");

        Lifecycle.Event event;
        // Depends on Lifecycle.State's declaration order; reordering its constants changes which event each
        // state gets.
        switch (state.ordinal()) {
            case 1:
                event = Lifecycle.Event.ON_CREATE;
                break;
            case 2:
                event = Lifecycle.Event.ON_START;
                break;
            case 3:
                event = Lifecycle.Event.ON_RESUME;
                break;
            default:
                event = null;
        }
        return event;
    }
}
