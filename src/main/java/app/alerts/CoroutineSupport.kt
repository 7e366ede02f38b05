/*
 * Runtime helpers for coroutines and Kotlin function values. launchCoroutine and startCoroutine
 * build a context from the scope's context, add the default dispatcher when no interceptor is
 * present, and start a new coroutine with the given operation. dispatchResume turns a task's state
 * into a value or a FailureResult and resumes a continuation, either through its own dispatch or
 * directly with the thread context swapped in. getOrCreateCancellable claims a cached CancelState
 * by compare-and-set, and handleUncaughtException routes failures to the context's handler or a
 * fallback.
 */
package app.alerts

import android.view.ViewGroup
import app.ads3.Ids
import coroutine.context.Continuation
import coroutine.context.CoroutineContext
import coroutine.context.Element
import coroutine.context.EmptyCoroutineContext
import coroutine.context.Key
import coroutines.InterceptorKey
import dialogs.ErrorDialogs
import dispatch.CoroutineBlock
import dispatch.IntrinsicsDispatcher
import dispatched.CoroutineScopeImpl
import dispatched.DispatchedContinuation
import dispatched.ThreadContextUtils
import functions.BuiltinMarker
import functions.ContinuationMarker
import functions.Function1Marker
import functions.Operation
import handlers.ExceptionHandlerImpl
import java.lang.reflect.Method
import java.util.Collections
import jobs.ActiveState
import jobs.CancelState
import jobs.CancellableContinuation
import jobs.CompletedResult
import jobs.ContinuationImpl
import jobs.CoroutineBase
import jobs.CoroutineBox
import jobs.CoroutineOptions
import jobs.CoroutineRunner
import jobs.Deferred
import jobs.DeferredJob
import jobs.DispatchResult
import jobs.DispatcherHolder
import jobs.ExceptionHandler
import jobs.ExceptionKey
import jobs.JobContext
import jobs.JobHandle
import jobs.ScopeOwner
import markers.SymbolMarker
import reflection.ArityHolder
import reflection.LambdaMarker
import results.FailureResult
import results.MarkerException
import sdk.SdkIntHolder
import styles.StyleFactory
import suppression.SuppressedMethodHolder
import typeinfo.TypeRef

/**
 * Coroutine and Kotlin runtime helpers (launch, resume, cancellation, exception handling, function
 * arity and boxed classes). A copy of kotlinx.coroutines' and the Kotlin runtime's internals, which
 * the build has as libraries.
 */
object CoroutineSupport {
    @JvmStatic
    fun connect(job: JobContext, onCancelling: Boolean, handler: CoroutineOptions, mask: Int): Deferred {
        // Bit 1 of mask overrides onCancelling with false, and bit 2 sets invokeImmediately. For
        // example, mask 3 gives false and true, while mask 0 keeps onCancelling and gives false.
        val cancelling: Boolean = if ((mask and 1) != 0) false else onCancelling
        val invokeImmediately: Boolean = (mask and 2) != 0
        return (job as CoroutineRunner).registerHandler(cancelling, invokeImmediately, handler)
    }

    @JvmStatic
    fun isActiveState(state: Int): Boolean {
        return state == 1 || state == 2
    }

    @JvmStatic
    fun launchCoroutine(w: ScopeOwner, c: CoroutineBlock?, p: Operation?, mask: Int) {
        var context: CoroutineContext? = c
        // With bit 1 set, the passed context c is ignored and the empty context is used instead.
        if ((mask and 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE
        }
        val start: Int = if ((mask and 2) != 0) 1 else 0
        var newContext: CoroutineContext =
            ErrorDialogs.newCoroutineContext(w.scopeContext(), context, true)
        val a: IntrinsicsDispatcher = DispatcherHolder.defaultDispatcher
        // The default dispatcher is added only if the combined context is not already that
        // dispatcher and holds no interceptor, so a dispatcher coming from the scope or from c is
        // kept.
        if (newContext !== a && newContext.get(InterceptorKey.INSTANCE) == null) {
            newContext = newContext.plus(a)
        }
        val coroutine: CoroutineBase = if (start == 2) {
            CancellableContinuation(newContext, p)
        } else {
            ContinuationImpl(newContext, true)
        }
        coroutine.start(start, coroutine, p)
    }

    @JvmStatic
    fun singletonList2(o: Any?): List<Any?> {
        val list: List<Any?> = Collections.singletonList(o)
        return list
    }

    @JvmStatic
    fun minusKey(j: Element, key: Key<*>): CoroutineContext {
        // A single element minus its own key leaves the empty context; any other key leaves the
        // element unchanged.
        return if (j.key == key) {
            EmptyCoroutineContext.INSTANCE
        } else {
            j
        }
    }

    @JvmStatic
    fun plusContext(j: Element, context: CoroutineContext): CoroutineContext {
        return ErrorDialogs.combine(j, context)
    }

    @JvmStatic
    fun recoverValue(o: Any?): Any? {
        // A CoroutineBox becomes a FailureResult carrying its cause; every other value, null
        // included, is returned as is.
        return if (o is CoroutineBox) toFailure(
            o.cause
        ) else o
    }

    @JvmStatic
    fun dispatchResume(task: DispatchResult, g: Continuation<Any?>, undispatched: Boolean) {
        // The state is taken once and tested for an exception first; otherwise the success value
        // is read from the same state.
        val state: Any? = task.takeState()
        val f: Throwable? = task.exceptionalResult(state)
        val o2: Any?
        if (f != null) {
            o2 = toFailure(f)
        } else {
            o2 = task.successfulResult(state)
        }
        // Undispatched path: the inner continuation is resumed here on the current thread, with
        // its context's thread elements installed for the call.
        if (undispatched) {
            val d0: DispatchedContinuation<*> = g as DispatchedContinuation<*>
            @Suppress("UNCHECKED_CAST")
            val b0: Continuation<Any?> = d0.continuation as Continuation<Any?>
            val s0: CoroutineContext = b0.getContext()
            val s2: Any? = ThreadContextUtils.updateThreadContext(s0, d0.countOrElement)
            val e2: JobHandle? =
                if (s2 !== ThreadContextUtils.NO_THREAD_ELEMENTS) ErrorDialogs.undispatchedHandle(b0, s0, s2) else null
            try {
                b0.resumeWith(o2)
            } finally {
                // Thread elements are restored when no handle was made or the handle reports that
                // it should clear. This runs even if resumeWith throws.
                if (e2 == null || e2.clearThreadContext()) {
                    ThreadContextUtils.restoreThreadContext(s0, s2)
                }
            }
        } else {
            g.resumeWith(o2)
        }
    }

    /**
     * Shows the search ad fallback in the given [ViewGroup].
     */

    @JvmStatic
    fun throwOnFailure(o: Any?) {
        // A FailureResult's exception is rethrown; any other value, including null, returns
        // normally.
        if (o is FailureResult) {
            throw o.exception
        }
    }

    @JvmStatic
    fun addSuppressedSafely(e0: Throwable, e1: Throwable) {
        // Throwable.addSuppressed rejects an exception that suppresses itself, so the same object
        // is skipped.
        if (e0 === e1) {
            return
        }
        val sdkInt: Int? = SdkIntHolder.sdkInt
        // Throwable.addSuppressed exists on the platform only from API 19. Below that, the
        // reflectively found method is used if present, and otherwise e1 is dropped. An unknown
        // SDK level takes the direct call.
        if (sdkInt != null && sdkInt < 19) {
            val method: Method? = SuppressedMethodHolder.method
            if (method != null) {
                method.invoke(e0, e1)
            }
        } else {
            e0.addSuppressed(e1)
        }
    }

    @JvmStatic
    fun startCoroutine(d: CoroutineScopeImpl, p: Operation): DeferredJob {
        val f: CoroutineContext = EmptyCoroutineContext.INSTANCE
        var newContext: CoroutineContext = ErrorDialogs.newCoroutineContext(d.scopeContext(), f, true)
        val a: IntrinsicsDispatcher = DispatcherHolder.defaultDispatcher
        if (newContext !== a && newContext.get(InterceptorKey.INSTANCE) == null) {
            newContext = newContext.plus(a)
        }
        // The job starts in mode 1 and is returned, so the caller holds it; no mask or extra
        // context applies here.
        val b: DeferredJob = DeferredJob(newContext, true)
        b.start(1, b, p)
        return b
    }

    @JvmStatic
    fun checkFunctionType(i: Int, funOrLms: Any?) {
        if (funOrLms != null) {
            // Only MarkerException instances get an arity. ArityHolder's own arity is checked
            // first, then the marker types map to 0 to 3, and anything else gets -1. For example,
            // a Function1Marker checked with i 2 fails with "... cannot be cast to
            // kotlin.jvm.functions.Function2". Null passes.
            val a: Int = if (funOrLms is MarkerException) {
                if (funOrLms is ArityHolder) {
                    funOrLms.arity()
                } else if (funOrLms is BuiltinMarker) {
                    0
                } else if (funOrLms is Function1Marker) {
                    1
                } else if (funOrLms is Operation) {
                    2
                } else if (funOrLms is ContinuationMarker) {
                    3
                } else {
                    -1
                }
            } else {
                -1
            }
            // anything that is not a function of the expected arity fails the cast
            if (funOrLms !is MarkerException || a != i) {
                val b: String = Ids.makeId("kotlin.jvm.functions.Function", i)
                val message: String = Ids.join(funOrLms.javaClass.getName(), " cannot be cast to ", b)
                val ex0: ClassCastException = ClassCastException(message)
                ErrorDialogs.sanitizeStackTrace(AppAlertUtil::class.java.getName(), ex0)
                throw ex0
            }
        }
    }

    @JvmStatic
    fun toFailure(exception: Throwable): FailureResult {
        return FailureResult(exception)
    }

    @JvmStatic
    fun getElementOrNull(j: Element, key: Key<*>): Element? {
        var s1: Element? = j
        if (j.key != key) {
            s1 = null
        }
        return s1
    }

    @JvmStatic
    fun getBoxedClass(type: TypeRef): Class<*> {
        // The type must be a LambdaMarker; a non-primitive class is returned unchanged.
        val c: Class<*> = (type as LambdaMarker).targetClass()
        if (!c.isPrimitive()) {
            return c
        }
        // Primitives map to their wrapper classes by name, for example int to java.lang.Integer
        // and void to java.lang.Void.
        when (c.getName()) {
            "double" -> return Double::class.javaObjectType
            "int" -> return Int::class.javaObjectType
            "byte" -> return Byte::class.javaObjectType
            "char" -> return Char::class.javaObjectType
            "long" -> return Long::class.javaObjectType
            "void" -> return Void::class.java
            "boolean" -> return Boolean::class.javaObjectType
            "float" -> return Float::class.javaObjectType
            "short" -> return Short::class.javaObjectType
            else -> return c
        }
    }

    @JvmStatic
    fun getOrCreateCancellable(g: Continuation<*>): CancelState {
        // A continuation that is not a DispatchedContinuation has no reusable slot, so it gets a
        // new CancelState of mode 1.
        if (g !is DispatchedContinuation<*>) {
            return CancelState(
                1,
                g,
            )
        }
        val d0: DispatchedContinuation<*> = g
        var c: CancelState? = null
        var r: Any?
        loop@ while (true) {
            // An empty slot is claimed with the REUSABLE_CLAIMED marker, and a new state is made.
            // A cached CancelState is claimed by compare-and-set, retrying while the slot still
            // holds it. The marker or a Throwable in the slot makes the loop read again, and any
            // other value is an inconsistent state.
            r = DispatchedContinuation.REUSABLE.get(d0)
            val u: SymbolMarker = ThreadContextUtils.REUSABLE_CLAIMED
            if (null == r) {
                DispatchedContinuation.REUSABLE.set(d0, u)
                c = null
                break
            }
            if (r is CancelState) {
                do {
                    if (DispatchedContinuation.REUSABLE.compareAndSet(d0, r, u)) {
                        c = r
                        break@loop
                    }
                } while (DispatchedContinuation.REUSABLE.get(d0) === r)
                continue
            }
            if (r !== u && r !is Throwable) {
                throw IllegalStateException("Inconsistent state $r")
            }
        }
        if (c != null) {
            var reused: CancelState? = null
            val state: Any? = CancelState.STATE.get(c)
            // A cached state completed with a token is detached and not reused, so a new
            // CancelState of mode 2 is made instead. Otherwise its decision and state are reset to
            // active, and it is reused.
            if (state is CompletedResult && state.token != null) {
                c.detach()
            } else {
                CancelState.DECISION.set(c, 536870911)
                CancelState.STATE.set(c, ActiveState.INSTANCE)
                reused = c
            }
            if (reused != null) {
                return reused
            }
        }
        return CancelState(
            2,
            g,
        )
    }

    @JvmStatic
    fun handleUncaughtException(context: CoroutineContext, exception: Throwable) {
        var e1: Throwable = exception
        try {
            // If the context has an exception handler, it gets the exception and handling ends
            // there.
            val s0: ExceptionHandler? = context.get(ExceptionKey.INSTANCE) as ExceptionHandler?
            if (s0 != null) {
                (s0 as ExceptionHandlerImpl).handleException(context, e1)
                return
            }
        } catch (s2: Throwable) {
            // If the handler throws something other than the exception it was given, the fallback
            // gets a RuntimeException that wraps the handler's failure, with the original attached
            // as suppressed. The cast to ExceptionHandlerImpl is inside the try, so a failed cast
            // also takes this path.
            if (e1 !== s2) {
                val ex: RuntimeException = RuntimeException(
                    "Exception while trying to handle coroutine exception",
                    s2,
                )
                addSuppressedSafely(ex, e1)
                e1 = ex
            }
            StyleFactory.handleFallback(context, e1)
            return
        }
        StyleFactory.handleFallback(context, e1)
    }
}
