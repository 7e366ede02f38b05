package app.ads2;

import app.ads3.AdView;

/**
 * Posted after each measure of a banner view: rebuilds the banner when the view's measured size
 * changed.
 */
public final class BannerLayoutRunnable implements Runnable {
    public final BannerController controller;

    public BannerLayoutRunnable(BannerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        AdView view = controller.contentHolder.value;
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        if (controller.lastWidth != width || controller.lastHeight != height) {
            controller.lastWidth = width;
            controller.lastHeight = height;
            controller.updateView();
        }
    }
}
