package androidx.lifecycle;

import checks.ErrorDialogs;

/**
 * Maps a state to the event that moves up into it; other states map to null.
 */
public final class h_2 {
    public static j_2 a(k_2 state) {
        ErrorDialogs.checkNotNullParameter(state, "state");

        j_2 event;
        // Depends on k_2's declaration order; reordering its constants changes which event each
        // state gets.
        switch (state.ordinal()) {
            case 1:
                event = j_2.ON_CREATE;
                break;
            case 2:
                event = j_2.ON_START;
                break;
            case 3:
                event = j_2.ON_RESUME;
                break;
            default:
                event = null;
        }
        return event;
    }
}
