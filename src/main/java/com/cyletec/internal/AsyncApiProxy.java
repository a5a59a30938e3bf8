package com.cyletec.internal;

import android.os.Looper;

import androidx.annotation.RestrictTo;

import com.cyletec.model.api.VibeApiCancellationToken;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Proxy that queues API calls until the implementation they are forwarded to is provided.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AsyncApiProxy<T> {
    private static final String TAG = "d0";
    private static final Duration TIMEOUT = Duration.ofSeconds(5);

    private final Class<T> apiType;
    /**
     * Every method called on this proxy is routed to invoke, both before and after the real
     * implementation arrives.
     */
    private final T proxy;
    private final CompletableFuture<T> result = new CompletableFuture<>();
    /**
     * Guarded by this object's monitor; every read and write happens inside synchronized (this).
     */
    private final List<MethodInvocationToken<T>> pendingCalls = new LinkedList<>();
    /**
     * Created lazily and cached so that all queued calls share one wait-and-retry chain instead of
     * one per call.
     */
    private Completable retryingCompletable;

    public AsyncApiProxy(Class<T> apiType) {
        this.apiType = apiType;
        this.proxy = ProxyFactory.createProxy(apiType, this::invoke);
    }

    /**
     * Only the first completion counts. Later calls, or calls after cancel, are ignored, so queued
     * calls never receive a second implementation.
     */
    public void complete(T result) {
        synchronized (this) {
            if (isDone()) {
                return;
            }
            if (isCancelled()) {
                return;
            }

            this.result.complete(result);
            if (!pendingCalls.isEmpty()) {
                final Runnable dispatchTask = () -> dispatchResult(result);
                // On the main thread the queued calls are replayed on the io scheduler, off the
                // main thread. Elsewhere they run inline on the caller's thread while the lock is
                // held.
                if (Looper.getMainLooper().isCurrentThread()) {
                    Completable.fromAction(dispatchTask::run)
                            .subscribeOn(Schedulers.io())
                            .subscribe();
                } else {
                    dispatchTask.run();
                }
            }
        }
    }

    public boolean isCancelled() {
        synchronized (this) {
            return result.isCancelled();
        }
    }

    private static Metric logRetryError(Throwable error) {
        return ErrorFactory.toFailure(error, "Unexpected error, will retry on timeout").asDebugMetric().build();
    }

    /**
     * Returns {@code true} if this task completed, including when it was cancelled.
     *
     * @return {@code true} if this task completed
     */
    public boolean isDone() {
        synchronized (this) {
            return result.isDone();
        }
    }

    private void dispatchResult(T result) {
        synchronized (this) {
            // forward the result to every pending call, then clear the queue
            pendingCalls.forEach(r -> dispatchResultTo(result, r));
            pendingCalls.clear();
        }
    }

    /**
     * Always returns true, so onErrorComplete swallows every error. The queue is only failed if no
     * result arrived in the meantime.
     */
    private boolean dispatchError(Throwable error) {
        synchronized (this) {
            if (!isDone()) {
                pendingCalls.forEach(r -> notifyError(error, r));
                pendingCalls.clear();
            }
            return true;
        }
    }

    /**
     * A call that throws reports the error to its token, and the remaining queued calls still
     * receive the result.
     */
    private void dispatchResultTo(T result, MethodInvocationToken<T> methodInvocationToken) {
        try {
            methodInvocationToken.invoke(result);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // the failed call is reported to its error callback
            notifyError(e, methodInvocationToken);
        }
    }

    /**
     * Attempts to cancel execution of this task. This attempt will
     * fail if the task has already completed or has already been cancelled.
     * If successful, all pending calls are cancelled as well.
     *
     * @param mayInterruptIfRunning {@code true} if the thread executing this
     *                              task should be interrupted; otherwise, in-progress tasks are allowed
     *                              to complete
     * @return {@code false} if the task could not be cancelled,
     * typically because it has already completed normally or
     * already been cancelled; {@code true} otherwise
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Queued tokens are cancelled before the future, so none of them can later be dispatched a
        // result.
        synchronized (this) {
            if (!isDone()) {
                pendingCalls.forEach(VibeApiCancellationToken::cancel);
                pendingCalls.clear();
                result.cancel(mayInterruptIfRunning);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Only TimeoutException is retried, so the wait runs in 5-second slices until a result or
     * another failure arrives. cache() replays that single outcome to every later subscriber.
     */
    private Completable retryingCompletable() {
        synchronized (this) {
            if (retryingCompletable == null) {
                retryingCompletable = Completable.create(this::awaitResult)
                                                 .retry(AsyncApiProxy::shouldRetry)
                                                 .cache();
            }
            return retryingCompletable;
        }
    }

    public T getProxy() {
        return proxy;
    }

    /**
     * Once a result exists, calls go straight to it. Before that, only methods returning void or
     * VibeApiCancellationToken can be queued; any other return type throws, is reported and yields
     * null.
     */
    private Object invoke(Method method, Object... args) {
        try {
            synchronized (this) {
                if (result.isDone()) {
                    var msg = String.format(Locale.ENGLISH, "Invoking %s.%s(...)", apiType.getCanonicalName(), method.getName());
                    Caches.putValue((Callable<Metric>) () -> createError(msg));
                    // get() does not block here because the future is done. A cancelled future
                    // throws CancellationException, which the generic catch reports.
                    return ProxyFactory.invokeMethod(result.get(), method, args);
                } else {
                    // Subscribing on every queued call is cheap because the cached chain waits
                    // only once.
                    retryingCompletable()
                        // clear pending queue on terminating
                        .onErrorComplete(this::dispatchError)
                        .subscribeOn(Schedulers.io())
                        .subscribe();
                    if (void.class == method.getReturnType()) {
                        pendingCalls.add(new MethodInvocationToken<>(method, args));
                        return null;
                    } else if (VibeApiCancellationToken.class == method.getReturnType()) {
                        final MethodInvocationToken<T> token = new MethodInvocationToken<>(method, args);
                        pendingCalls.add(token);
                        return token;
                    }
                }
            }
            //CHECKSTYLE: StringLiteral OFF
            throw new IllegalAccessException(String.format(Locale.ENGLISH,
                    "All API method must be async!, " +
                        "Unable to invoke method %s.%s with return type %s async",
                                                           apiType.getSimpleName(), method.getName(),
                                                           method.getReturnType().getSimpleName()));
            //CHECKSTYLE: StringLiteral ON
        } catch (InvocationTargetException | IllegalAccessException e) {
            reportInvocationFailure(method, args, e);
            return null;
        } catch (Exception e) {
            reportInvocationFailure(method, args, e);
            return null;
        }
    }

    private static boolean shouldRetry(Throwable error) {
        Caches.putValue((Callable<Metric>) () -> logRetryError(error));
        return error instanceof TimeoutException;
    }

    private static Metric createError(String message) {
        return new InfoMessage(message);
    }

    private static void notifyError(Throwable error, MethodInvocationToken<?> token) {
        try {
            token.handleError(error);
        } catch (IllegalStateException illegalState) {
            token.cancel();
        }
    }

    /**
     * An ExecutionException from get is thrown out of the create callback, and RxJava turns it
     * into the chain's error.
     */
    private void awaitResult(CompletableEmitter emitter) throws ExecutionException {
        Throwable failure = null;
        try {
            result.get(TIMEOUT.toMillis(), TimeUnit.MILLISECONDS);
            emitter.onComplete();
        } catch (TimeoutException | CancellationException | InterruptedException e) {
            failure = e;
        }
        if (failure instanceof InterruptedException) {
            // Restore interrupted state
            Thread.currentThread().interrupt();
        } else if (failure instanceof CancellationException) {
            // A cancelled future cancels the proxy too, which cancels and clears the queued
            // tokens.
            cancel(true);
        }
        // Also reached after a successful get. That emitter already completed, so the extra
        // onComplete has no effect.
        if (emitter.isDisposed()) {
            // Don't emit errors if consumer already disposed
            emitter.onComplete();
        } else {
            emitter.onError(failure);
        }
    }

    /**
     * With null args, or when the token finds no error callback, an IllegalStateException escapes
     * to the caller of the proxy method.
     */
    private void reportInvocationFailure(Method method, Object[] args, Exception error) {
        final var message = "Failed to invoke method " + apiType.getCanonicalName() + "." + method.getName() + "(...) and no error callback provided"; //NON-NLS
        if (args == null) {
            throw new IllegalStateException(message, error);
        } else {
            try {
                new MethodInvocationToken<>(method, args).handleError(error);
            } catch (IllegalStateException e) {
                throw new IllegalStateException(message, error);
            }
        }
    }

}
