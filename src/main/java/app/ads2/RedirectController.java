package app.ads2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.FutureTask;

/**
 * Follows an ad's click address through its redirects (RedirectScreen): a store link ends them
 * and opens; a page that stops redirecting for too long ends them with the last page reached.
 */
public final class RedirectController {
    public final RedirectScreen screen;
    public final View errorView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Marks the pending timeout, so that each page start or finish replaces it. */
    public final Object timeoutToken = new Object();
    /** Done once the redirects have ended. */
    public final FutureTask<Void> completion = new FutureTask<>(() -> null);
    /** The last web page the redirects reached. */
    public String lastUrl;
    public boolean hadError;

    public RedirectController(RedirectScreen screen, View errorView) {
        this.screen = screen;
        this.errorView = errorView;
    }

    /** Returns true when the address ends the redirects: a store link, which then opens. */
    public static boolean handleUrl(RedirectController controller, String url) {
        if (controller.completion.isDone()) {
            return true;
        }
        if (!LinkOpener.isStoreLink(url)) {
            return false;
        }
        finish(controller, url);
        return true;
    }

    /** Ends the redirects: the address opens and the screen closes. */
    public static void finish(RedirectController controller, String url) {
        if (controller.completion.isDone()) {
            return;
        }
        controller.completion.run();
        controller.handler.removeCallbacksAndMessages(controller.timeoutToken);
        LinkOpener.openDirect(controller.screen.host.getActivity(), url);
        controller.screen.close();
    }
}
