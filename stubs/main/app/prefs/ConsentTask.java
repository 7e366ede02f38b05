package app.prefs;

/**
 * Stand-in for the mobile ads SDK's follow-up of a granted consent (the SDK is not served here):
 * there is no ad to go on with.
 */
public final class ConsentTask implements Runnable {
    public final ConsentRequest request;
    public final int kind;

    public ConsentTask(ConsentRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        request.proceed();
    }
}
