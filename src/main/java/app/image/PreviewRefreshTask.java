package app.image;

import app.greeting.ResultCallback;

import java.util.Iterator;

/**
 * Posted by PreviewNotifier.setDrawable: runs on the main thread after the current image
 * changed.
 */
public final class PreviewRefreshTask implements Runnable {
	public final PreviewNotifier target;

	public PreviewRefreshTask(PreviewNotifier target) {
		this.target = target;
	}

	@Override
	public final void run() {
				PreviewNotifier notifier = target;
				// Drops any copy of this task still queued on the handler before handling it.
				notifier.handler.removeCallbacks(this);
				Iterator iterator = notifier.listeners.iterator();
				while (iterator.hasNext()) {
					((ResultCallback) iterator.next()).onResult(notifier.drawable);
				}
	}
}
