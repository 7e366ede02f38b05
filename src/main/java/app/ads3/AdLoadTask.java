package app.ads3;

/**
 * Started on the background executor: has the banner view load on its own thread.
 */
public final class AdLoadTask implements Runnable {
    public final AdView view;

    public AdLoadTask(AdView view, int kind) {
        this.view = view;
    }

    @Override
    public void run() {
        view.post(new Runnable() {
            @Override
            public void run() {
                view.load();
            }
        });
    }
}
