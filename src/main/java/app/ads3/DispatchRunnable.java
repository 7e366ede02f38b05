/*
 * Runs one of many small, unrelated jobs from a single Runnable: run() switches on kind and casts
 * target and payload to whatever that case needs. The jobs include checking AppBrain
 * initialization, releasing a latch, adding an overlay view, click and impression tracking,
 * loading ads, delivering connection and sign-in results to client callbacks, settling tasks from
 * continuations and listeners, and syncing an end icon with a dropdown popup. Any kind without its
 * own case drains a SerialExecutor queue in batches, reusing this object for each queued task. The
 * two constructors differ only in argument order.
 */
package app.ads3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;

import app.ads2.AdCallbackQueue;
import app.ads2.AppBrainCore;
import app.ads2.AppContext;
import app.ads2.InterstitialManager;

import app.greeting.CallbackScheduler;






import app.alerts.AppAlertUtil;

import ads.mediation.AdUtils;

import ads.client.AdOverlay;
import ads.client.AdRequestFactory;
import ads.client.AdRequestInfo;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.a_2;
import com.google.android.gms.common.internal.p0_2;
import com.google.android.gms.common.internal.y_2;
import com.google.android.gms.internal.ads.zzasj;
import com.google.android.gms.internal.ads.zzbus;
import com.google.android.gms.internal.ads.zzcbn;
import com.google.android.gms.internal.ads.zzdpj;
import com.google.android.gms.internal.ads.zzgbb;

import coroutine.context.CoroutineErrors;

import app.widget.ViewHolder;

import app.connect.ClientConnection;
import app.connect.ClientKey;
import app.connect.ConnectionManager;
import app.connect.PendingCall;
import app.connect.SignInCoordinator;


import app.wrapper.ViewFactory;
import app.wrapper.ViewSpec;

import svg.render.SvgLoader;

import textfield.endicon.EndIconDelegate;

import app.runtime.AdsRuntime;

import app.signin.SignInResponse;

import app.host.ActivityHolder;
import app.host.HostWrapper;

import app.tasks.CompletionListener;
import app.tasks.ContinuationException;
import app.tasks.ContinuationRunner;
import app.tasks.DirectExecutor;
import app.tasks.FailureListener;
import app.tasks.ListenerCall;
import app.tasks.SuccessListener;
import app.tasks.TaskHandle;
import app.tasks.TaskImpl;
import app.tasks.TaskRunners;

import app.tracking.ClickTracker;
import app.tracking.ImpressionTracker;

import app.banner.AdFetcher;
import app.banner.AdRequestHolder;
import app.banner.BannerAdView;

import app.dispatch.SerialExecutor;

import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Runnable that performs one of several small jobs, selected by {@code kind},
 * on the given {@code target} and {@code payload}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the job run() performs: values 0 to 21 each have their own case (2 is now
     * interstitial.AppBrainPreloadTask), and any other value
     * runs the serial-executor batch loop in default.
     */
    public final int kind;
    /**
     * The object the selected job acts on. Its required class depends on kind, so a mismatch fails
     * with ClassCastException at the cast in run().
     */
    public final Object target;
    /**
     * The second argument for the job. It is not final because the default case overwrites it with
     * each next Runnable polled from the serial executor.
     */
    public Object payload;

    /**
     * Used by kind 17. Holding the ListenerCall's lock makes the null check and the delivery one
     * step, so a listener field set to null under the same lock cannot be called after it was
     * cleared. The finished task in payload is passed to the listener as is.
     */
    private final void notifyComplete() {
        ListenerCall listenerCall = (ListenerCall) this.target;
        synchronized (listenerCall.lock) {
            Object listener = listenerCall.listener;
            if (listener != null) {
                ((CompletionListener) listener).onComplete((TaskHandle) this.payload);
            }
        }
    }

    /**
     * Used by kind 18. Under the ListenerCall's lock it takes the exception from the task in
     * payload, passes it through AdUtils.checkNotNull and then hands it to the FailureListener. If
     * the listener field is null, nothing is read or delivered.
     */
    private final void notifyFailure() {
        ListenerCall listenerCall = (ListenerCall) this.target;
        synchronized (listenerCall.lock) {
            Object listener = listenerCall.listener;
            if (listener != null) {
                FailureListener failureListener = (FailureListener) listener;
                Exception exception = ((TaskHandle) this.payload).getException();
                AdUtils.checkNotNull(exception);
                failureListener.onFailure(exception);
            }
        }
    }

    /**
     * Each case ends in its own return, so no case falls through into the next one.
     */
    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        // Stays null unless case 13 gets a binder from the resolved account response.
        IAccountAccessor accountAccessor = null;
        // Counts the tasks run in the current batch of the default case.
        int runs = 0;
        switch (kind) {
            case 0:
                AppBrainCore appBrainCore = AppBrainCore.INSTANCE;
                Context context = (Context) this.payload;
                // If AppBrain is not yet initialized, it is initialized from the Context in
                // payload with the flag false, and an error is logged. If it is already
                // initialized, nothing happens.
                if (!appBrainCore.isInitialized()) {
                    appBrainCore.initialize(context, false);
                    AppContext.logError("AppBrain was not initialized yet in ensureInitialized()");
                    return;
                }
                return;
            case 1:
                ((CountDownLatch) this.payload).countDown();
                return;
            case 6:
                AdOverlay adOverlay = (AdOverlay) this.payload;
                ViewSpec viewSpec = (ViewSpec) this.target;
                // Calling getClass() throws NullPointerException if payload is null, before any
                // view is created from the spec.
                adOverlay.getClass();
                View view = (View) ViewFactory.createView(viewSpec);
                adOverlay.container.addView(view);
                return;
            // The payload's host must be an ActivityHolder. The target Drawable becomes that
            // activity's window background.
            case 7:
                ((ActivityHolder) ((HostWrapper) this.payload).host).activity.getWindow().setBackgroundDrawable((Drawable) this.target);
                return;
            case 8:
                ClickTracker clickTracker = (ClickTracker) this.payload;
                String url = (String) this.target;
                clickTracker.getClass();
                Uri uri = Uri.parse(url);
                // If appending the click signal throws zzasj, the error is logged and reported,
                // and uri keeps the parsed URL without the signal.
                try {
                    uri = clickTracker.signalSource.zza(uri, clickTracker.adId, clickTracker.clickSignalKey, null);
                } catch (zzasj e) {
                    zzcbn.zzf("Failed to append the click signal to URL: ", e);
                    AdsRuntime.INSTANCE.errorReporter.zzw(e, "TaggingLibraryJsInterface.recordClick");
                }
                // This runs on both paths, so the click is sent either with the signal or with the
                // unmodified target URL.
                clickTracker.webView.zzc(uri.toString(), null);
                return;
            case 9:
                ImpressionTracker impressionTracker = (ImpressionTracker) this.payload;
                zzdpj[] impressions = (zzdpj[]) this.target;
                impressionTracker.getClass();
                // Only the first element is used. An empty array makes this index throw
                // ArrayIndexOutOfBoundsException, and a null first element sends nothing.
                zzdpj firstImpression = impressions[0];
                if (firstImpression != null) {
                    impressionTracker.impressionSink.zzb(zzgbb.zzh(firstImpression));
                    return;
                }
                return;
            case 10:
                AdFetcher adFetcher = (AdFetcher) this.payload;
                AdRequestInfo adRequest = (AdRequestInfo) this.target;
                adFetcher.getClass();
                try {
                    if (false) {
                        throw new RemoteException();
                    }
                    // Builds the request from the fetcher's context and the target info and passes
                    // it to the listener's zzg. A RemoteException is logged with "Failed to load
                    // ad." instead of being rethrown.
                    adFetcher.adListener.zzg(AdRequestFactory.create(adFetcher.context, adRequest));
                    return;
                } catch (RemoteException e) {
                    zzcbn.zzh("Failed to load ad.", e);
                    return;
                }
            case 11:
                BannerAdView bannerAdView = (BannerAdView) this.payload;
                AdRequestHolder adRequestHolder = (AdRequestHolder) this.target;
                try {
                    // An IllegalStateException from loadAd is reported under the tag
                    // "BaseAdView.loadAd" through the zzbus instance for the view's context, and
                    // is not rethrown.
                    bannerAdView.loader.loadAd(adRequestHolder.request);
                    return;
                } catch (IllegalStateException e) {
                    zzbus.zza(bannerAdView.getContext()).zzf(e, "BaseAdView.loadAd");
                    return;
                }
            case 12:
                CallbackScheduler callbackScheduler = (CallbackScheduler) this.target;
                // Looks up the registered connection by the scheduler's key. With no entry, the
                // payload result is dropped without any callback.
                ClientConnection clientConnection = (ClientConnection) ((ConnectionManager) callbackScheduler.manager).clients.get((ClientKey) callbackScheduler.key);
                if (clientConnection != null) {
                    ConnectionResult connectionResult = (ConnectionResult) this.payload;
                    // Only a result whose g is 0 goes on to fetch the service. Any other result is
                    // passed unchanged to the connection's onConnectionFailed below.
                    if (connectionResult.g == 0) {
                        // The flag is set before the sign-in check so that a sign-in result
                        // delivered later by case 13 can see it and request the service right
                        // away.
                        callbackScheduler.connected = true;
                        // A client that requires sign-in fetches the service only if case 13 has
                        // already stored an accessor and scopes. Otherwise it returns and leaves
                        // that call to case 13.
                        if (((Api.Client) callbackScheduler.client).requiresSignIn()) {
                            if (callbackScheduler.connected) {
                                IAccountAccessor storedAccessor = (IAccountAccessor) callbackScheduler.accountAccessor;
                                if (storedAccessor != null) {
                                    ((Api.Client) callbackScheduler.client).getRemoteService(storedAccessor, (Set) callbackScheduler.scopes);
                                }
                            }
                            return;
                        }
                        // A client that does not require sign-in gets the service with a null
                        // accessor and its connectionless scopes. On SecurityException the client
                        // is disconnected and the connection is failed with ConnectionResult(10).
                        try {
                            Api.Client client = (Api.Client) callbackScheduler.client;
                            client.getRemoteService(null, client.getScopesForConnectionlessNonSignIn());
                            return;
                        } catch (SecurityException e) {
                            ((Api.Client) callbackScheduler.client).disconnect("Failed to get service from broker.");
                            clientConnection.onConnectionFailed(new ConnectionResult(10), null);
                            return;
                        }
                    }
                    clientConnection.onConnectionFailed(connectionResult, null);
                    return;
                }
                return;
            case 13:
                // Delivers a sign-in response to the coordinator's callbacks. Both the sign-in
                // result and the nested resolve-account result must have g equal to 0 before an
                // account accessor is built.
                SignInCoordinator signInCoordinator = (SignInCoordinator) this.target;
                SignInResponse signInResponse = (SignInResponse) this.payload;
                Object log = SignInCoordinator.LOG;
                ConnectionResult signInResult = signInResponse.result;
                if (signInResult.g == 0) {
                    y_2 resolveAccountResponse = signInResponse.resolved;
                    // The resolved response is passed to AdUtils.checkNotNull before its fields
                    // are read.
                    AdUtils.checkNotNull(resolveAccountResponse);
                    ConnectionResult resolveResult = resolveAccountResponse.h;
                    if (resolveResult.g == 0) {
                        CallbackScheduler signInCallbacks = signInCoordinator.callbacks;
                        IBinder binder = resolveAccountResponse.g;
                        // A binder that returns a local IAccountAccessor from queryLocalInterface
                        // is used directly. Any other binder is passed to the p0_2 constructor. A
                        // null binder leaves accountAccessor null, which leads to the failure
                        // branch below.
                        if (binder != null) {
                            int stubFlag = a_2.f;
                            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (localInterface instanceof IAccountAccessor) {
                                accountAccessor = (IAccountAccessor) localInterface;
                            } else {
                                accountAccessor = new p0_2(binder);
                            }
                        }
                        signInCallbacks.getClass();
                        Set scopes = signInCoordinator.scopes;
                        // Both the accessor and the scopes are stored on the callbacks, so case 12
                        // can use them if the connection finishes later. If it is already
                        // connected, the service is requested now. If either value is null, the
                        // callbacks fail with ConnectionResult(4).
                        if (accountAccessor != null && scopes != null) {
                            signInCallbacks.accountAccessor = accountAccessor;
                            signInCallbacks.scopes = scopes;
                            if (signInCallbacks.connected) {
                                ((Api.Client) signInCallbacks.client).getRemoteService(accountAccessor, (Set) scopes);
                            }
                        } else {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            signInCallbacks.onConnectionFailed(new ConnectionResult(4));
                        }
                    } else {
                        // A resolve failure inside a successful sign-in is logged with its text
                        // and passed to the callbacks unchanged.
                        String resultText = String.valueOf(resolveResult);
                        Exception failure = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(resultText), failure);
                        signInCoordinator.callbacks.onConnectionFailed(resolveResult);
                    }
                } else {
                    signInCoordinator.callbacks.onConnectionFailed(signInResult);
                }
                // Every branch of this case reaches this line, so the sign-in client is
                // disconnected whether the sign-in succeeded or failed.
                signInCoordinator.client.disconnect();
                return;
            case 14:
                ((PendingCall) this.target).getClass();
                return;
            case 15:
                // If the payload task was cancelled, the runner's task is cancelled and the
                // continuation never runs.
                if (((TaskHandle) this.payload).isCanceled()) {
                    ((ContinuationRunner) this.target).task.cancel();
                    return;
                }
                Object continuationResult;
                // The continuation's return value becomes the runner task's result.
                try {
                    continuationResult = ((ContinuationRunner) this.target).continuation.then((TaskHandle) this.payload);
                } catch (ContinuationException e) {
                    // A ContinuationException is unwrapped when its cause is an Exception, so the
                    // task fails with that cause. For example, a wrapped IOException is stored as
                    // the IOException. A cause that is not an Exception, or no cause at all,
                    // stores the wrapper itself.
                    if (e.getCause() instanceof Exception) {
                        ((ContinuationRunner) this.target).task.setException((Exception) e.getCause());
                        return;
                    }
                    ((ContinuationRunner) this.target).task.setException(e);
                    return;
                } catch (Exception e) {
                    ((ContinuationRunner) this.target).task.setException(e);
                    return;
                }
                ((ContinuationRunner) this.target).task.setResult(continuationResult);
                return;
            case 16:
                ContinuationRunner continuationRunner = (ContinuationRunner) this.target;
                TaskHandle nextTask;
                try {
                    // Here the continuation must return another task. The runner's task settles
                    // only from that task's outcome, or from an exception thrown here, which is
                    // unwrapped the same way as in case 15.
                    nextTask = (TaskHandle) continuationRunner.continuation.then((TaskHandle) this.payload);
                } catch (ContinuationException e) {
                    if (e.getCause() instanceof Exception) {
                        continuationRunner.task.setException((Exception) e.getCause());
                        return;
                    }
                    continuationRunner.task.setException(e);
                    return;
                } catch (Exception e) {
                    continuationRunner.task.setException(e);
                    return;
                }
                // A null task is reported through the runner's own onFailure as a
                // NullPointerException, instead of leaving the runner's task unsettled.
                if (nextTask == null) {
                    continuationRunner.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                DirectExecutor directExecutor = TaskRunners.DIRECT;
                // The returned task must be a TaskImpl, or this cast throws ClassCastException.
                TaskImpl nextTaskImpl = (TaskImpl) nextTask;
                // Three ListenerCalls are registered on the next task, all with the direct
                // executor and the runner as listener: one built with 0, one as FailureListener
                // and one by the remaining constructor. flushListeners is called after each add.
                ListenerCall successCall = new ListenerCall(directExecutor, continuationRunner, 0);
                AdCallbackQueue listeners = nextTaskImpl.listeners;
                listeners.add(successCall);
                nextTaskImpl.flushListeners();
                ListenerCall failureCall = new ListenerCall((Executor) directExecutor, (FailureListener) continuationRunner);
                nextTaskImpl.listeners.add(failureCall);
                nextTaskImpl.flushListeners();
                listeners.add(new ListenerCall(directExecutor, continuationRunner));
                nextTaskImpl.flushListeners();
                return;
            case 17:
                notifyComplete();
                return;
            case 18:
                notifyFailure();
                return;
            case 19:
                // Kind 19 handles a success callback. The listener is cast to ContinuationRunner,
                // so only a runner works here, and the task's result is copied into the runner's
                // task under the ListenerCall's lock.
                ListenerCall listenerCall = (ListenerCall) this.target;
                synchronized (listenerCall.lock) {
                    Object pendingListener = listenerCall.listener;
                    if (pendingListener != null) {
                        SuccessListener successListener = (SuccessListener) pendingListener;
                        Object taskResult = ((TaskHandle) this.payload).getResult();
                        ((ContinuationRunner) successListener).task.setResult(taskResult);
                    }
                }
                return;
            case 20:
                // Runs the Callable in target and settles the TaskImpl in payload. An Exception is
                // stored as is, and any other Throwable is wrapped in a RuntimeException, so
                // setException always receives an Exception. For example, an AssertionError
                // arrives as a RuntimeException whose cause is that error.
                try {
                    ((TaskImpl) this.payload).setResult(((Callable) this.target).call());
                    return;
                } catch (Exception e) {
                    ((TaskImpl) this.payload).setException(e);
                    return;
                } catch (Throwable t) {
                    ((TaskImpl) this.payload).setException(new RuntimeException(t));
                    return;
                }
            case 21:
                // The popup state is read from the AutoCompleteTextView at the moment this runs,
                // not when the runnable was posted.
                boolean popupShowing = ((AutoCompleteTextView) this.payload).isPopupShowing();
                ViewHolder viewHolder = (ViewHolder) this.target;
                EndIconDelegate endIconDelegate = (EndIconDelegate) viewHolder.delegate;
                boolean enabled = EndIconDelegate.ENABLED;
                // lastPopupShowing is assigned after updatePopupState returns, so during that call
                // the field still holds the earlier value.
                endIconDelegate.updatePopupState(popupShowing);
                ((EndIconDelegate) viewHolder.delegate).lastPopupShowing = popupShowing;
                return;
            default:
                SerialExecutor serialExecutor;
                // Runs the task in payload, then polls the serial executor for the next one,
                // stopping when the queue is empty. Throwables go to handleUncaughtException so
                // that one failing task does not end the batch. Trace: runs is 1 after the first
                // task and 16 after the sixteenth. If the pool is running, the loop then exits
                // with the seventeenth task in payload. If the pool is not running, the loop
                // continues until poll returns null.
                do {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable t) {
                        AppAlertUtil.handleUncaughtException(CoroutineErrors.DEFAULT, t);
                    }
                    serialExecutor = (SerialExecutor) this.target;
                    AtomicIntegerFieldUpdater stateUpdater = SerialExecutor.STATE_UPDATER;
                    Runnable next = serialExecutor.poll();
                    if (next == null) {
                        return;
                    }
                    this.payload = next;
                } while (++runs < 16 || !serialExecutor.pool.isRunning());
                // after a batch of 16 tasks, hand this runnable back to the pool
                serialExecutor.pool.execute(serialExecutor, this);
                return;
        }
    }

    /**
     * Stores the three values unchanged, with kind first.
     */
    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Same fields as the other constructor, with kind given last.
     */
    public DispatchRunnable(Object payload, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }
}
