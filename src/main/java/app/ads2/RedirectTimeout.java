package app.ads2;

/**
 * A redirect page took too long to load or to move on: the redirects end with the last web page
 * reached, or else the page that timed out.
 */
public final class RedirectTimeout implements Runnable {
    public final RedirectController controller;
    public final String url;

    public RedirectTimeout(RedirectController controller, String url) {
        this.controller = controller;
        this.url = url;
    }

    @Override
    public void run() {
        new EventLog(19, "redirect_timeout").send();
        RedirectController.finish(controller, controller.lastUrl != null ? controller.lastUrl : url);
    }
}
