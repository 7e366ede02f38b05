package app.ads2;

/**
 * Result callback whose action depends on the kind it was created with.
 */
public final class ResultCallback implements app.greeting.ResultCallback {
    public final Object target;
    public final int kind;

    public ResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Object result) {
        // Kind 0 forwards the presenter's tag. Kinds 1 and the rest moved to
        // font.effects.TextLayerRestoreCallback and app.font.FontTypefaceCallback.
        switch (this.kind) {
            case 0:
                ((app.greeting.ResultCallback) target).onResult(((OverlayPresenter) result).getTag());
                break;
        }
    }
}
