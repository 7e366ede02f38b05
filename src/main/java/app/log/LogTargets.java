package app.log;

import java.util.ArrayList;
import java.util.List;

import app.swipe.SwipeDismissHelper;

/**
 * The loggers that SwipeDismissHelper's broadcast methods hand each log call to. None is
 * registered in the app.
 */
public final class LogTargets {
    public static final List<SwipeDismissHelper> targets = new ArrayList<>();

    private LogTargets() {
    }
}
