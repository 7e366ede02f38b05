package app.ads3;

import app.greeting.UiUtils;

/**
 * Started on the background executor: has the banner view load on the main thread.
 */
public final class AdLoadTask implements Runnable {
    public final AdView view;

    public AdLoadTask(AdView view, int kind) {
        this.view = view;
    }

    @Override
    public void run() {
        // Through the main handler, not the view's own post: a view that is being attached on the
        // main thread meanwhile can drop a post from this thread.
        UiUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                view.load();
            }
        });
    }
}
