package app.ads3;

/**
 * Sets a banner view's width and height modes on the main thread.
 */
public final class SizeUpdate implements Runnable {
    public final AdView view;
    public final SizeMode width;
    public final SizeMode height;

    public SizeUpdate(AdView view, SizeMode width, SizeMode height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        view.setSize(width, height);
    }
}
