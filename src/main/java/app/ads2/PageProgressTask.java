package app.ads2;

/**
 * The offer-wall page's load progress passed its threshold (LoggingChromeClient): it is
 * logged.
 */
public final class PageProgressTask implements Runnable {
	public final LoggingChromeClient client;
	public final int id;

	public PageProgressTask(LoggingChromeClient client, int id) {
		this.client = client;
		this.id = id;
	}

	@Override
	public void run() {
		WebPageHost.loadHandler(client.host, "progress " + id);
	}
}
