/*
 * Runnable that calls reload() on its target; the target must be an Interstitial, or run throws
 * ClassCastException.
 */
package interstitial;

/**
 * Loads a failed interstitial again.
 */
public final class ReloadTask implements Runnable {
	public final Object target;

	public ReloadTask(Object target) {
		this.target = target;
	}

	@Override
	public final void run() {
				((Interstitial) target).reload();
	}
}
