package emojicon;

import android.os.Handler;
import android.view.View;

/**
 * Repeats a held view's clicks: the view held down, the handler that repeats, the delay between
 * clicks and the listener that each click goes to.
 */
public final class ClickRepeater {
    public View view;
    public Handler handler;
    public long delayMillis;
    public View.OnClickListener listener;
}
