/*
 * Hands out a dynamic proxy for an interface before its real implementation exists, then routes
 * proxy calls to that implementation once setResult supplies it. Every call enters dispatch under
 * the instance lock. After the future is done, the call goes straight to the target. Before that,
 * methods returning Completable, Flowable, Maybe, Observable or Single get a deferred stream that
 * waits for the future in timed attempts, and void methods are queued in pendingCalls. setResult
 * completes the future and replays the queue, on an IO thread when called from the main thread.
 * The lock on this guards pendingCalls and every check-then-act on the future.
 */
package com.cyletec.internal;

import android.os.Looper;
import android.util.Log;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.cyletec.model.api.VibeApiCancellationToken;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.jetbrains.annotations.VisibleForTesting;
import org.reactivestreams.Publisher;

/**
 * Proxy for an interface whose implementation becomes available later. Calls made before the
 * implementation is set are deferred (reactive return types) or queued (void methods).
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DeferredProxy<T> {

  /**
   * Log tag used when a replayed queued call fails.
   */
  private static final String TAG = "an"; // NON-NLS
  /**
   * Per-attempt wait for the implementation, in milliseconds. A wait that hits it is retried
   * rather than failed, so a deferred stream keeps waiting until the result is set, another error
   * arrives or it is disposed.
   */
  @VisibleForTesting
  public static final long TIMEOUT_MILLIS = 5000;

  /**
   * Once done, whether completed or cancelled, every new proxy call is routed to invokeCompleted
   * instead of being deferred or queued.
   */
  private final CompletableFuture<T> result = new CompletableFuture<>();
  /**
   * Created once in the constructor, so callers can hold and use it before the implementation
   * exists.
   */
  private final T proxy;
  /**
   * Void calls made before the result, in call order; flushPending runs and empties them, while
   * cancel empties them without running them.
   */
  private final List<MethodInvocationToken<T>> pendingCalls = new LinkedList<>();

  /**
   * obj must be an interface type, as Proxy.newProxyInstance requires. Every call on the proxy,
   * including Object methods such as toString, goes to dispatch.
   */
  public DeferredProxy(@NonNull final Class<T> obj) {
    proxy = (T) Proxy.newProxyInstance(
      DeferredProxy.class.getClassLoader(),
      new Class[]{obj},
      (p, m, a) -> dispatch(obj, p, m, a));
  }

  /**
   * Returns the proxied object.
   */
  public T getProxy() {
    return proxy;
  }

  /**
   * Checks if the result has been returned.
   *
   * @return true if the result has been set or the call was cancelled, otherwise false
   */
  public boolean isDone() {
    synchronized (this) {
      return result.isDone();
    }
  }

  /**
   * Checks if this call was canceled before it completed normally.
   */
  public boolean isCancelled() {
    synchronized (this) {
      return result.isCancelled();
    }
  }

  /**
   * Cancels the deferred operation and all queued method invocations.
   *
   * @param mayInterruptIfRunning passed on to the underlying future
   * @return {@code false} if the operation has already completed; {@code true} otherwise
   */
  public boolean cancel(boolean mayInterruptIfRunning) {
    synchronized (this) {
      // If setResult already ran, its replay of the queue may still be scheduled on an IO thread,
      // so returning here leaves that queue for it.
      if (isDone()) {
        return false;
      }
      proxy.getClass();
      // Queued void calls are cancelled and dropped, never invoked. The future is cancelled last,
      // so any later proxy call reaches invokeCompleted, where get throws CancellationException to
      // the caller.
      pendingCalls.forEach(VibeApiCancellationToken::cancel);
      pendingCalls.clear();
      result.cancel(mayInterruptIfRunning);
      return true;
    }
  }

  /**
   * Sets the result to passed in value, invoking any pending queued method invocations.
   *
   * @param t result to set
   */
  public void setResult(@NonNull final T t) {
    synchronized (this) {
      // Completing first, inside the lock, means any call entering dispatch after this block goes
      // to the target instead of joining the queue. If cancel ran earlier, complete has no effect
      // and the queue is already empty, so nothing replays.
      result.complete(t);
      final Class<?> clazz = t.getClass();
      if (!pendingCalls.isEmpty()) {
        pendingCalls.size();
        final Runnable r = () -> flushPending(clazz, t);
        // The replay needs the instance lock and calls the target, so on the main thread it is
        // moved to an IO thread, which waits for the lock until this block exits. Off the main
        // thread it runs inline on the already-held, reentrant lock.
        if (Looper.getMainLooper().isCurrentThread()) {
          Completable.fromAction(r::run)
            .subscribeOn(Schedulers.io())
            .subscribe();
        } else {
          r.run();
        }
      }
    }
  }

  /**
   * Invocation handler for every proxy call; the proxy argument p is not used. Deciding under the
   * lock keeps a call from being queued after setResult has completed the future.
   */
  private Object dispatch(final Class clazz, final Object p, final Method m, final Object[] a) {
    synchronized (this) {
      if (result.isDone()) {
        clazz.getClass();
        m.getName();
        return invokeCompleted(m, a);
      }
      clazz.getClass();
      m.getName();
      return routeCall(clazz, m, a);
    }
  }

  /**
   * Runs each queued call against the result in queue order and then empties the queue. A call
   * that fails is logged and does not stop the rest.
   */
  private void flushPending(@NonNull final Class clazz, @NonNull final Object result) {
    synchronized (this) {
      Thread.currentThread().getName();
      pendingCalls.forEach(c -> invokePending(clazz, result, c));
      pendingCalls.clear();
    }
  }

  /**
   * A failure of a queued void call can only be logged: routeCall already returned null to its
   * caller, who has no channel to receive the error.
   */
  private static void invokePending(
    @NonNull final Class clazz,
    @NonNull final Object result,
    @NonNull final MethodInvocationToken token) {
    try {
      clazz.getClass();
      token.getMethodName();
      token.invoke(result);
    } catch (final IllegalAccessException | InvocationTargetException e) {
      clazz.getClass();
      Log.e(TAG, "Queued call failed: " + token.getMethodName(), e);
    }
  }

  /**
   * A RuntimeException thrown by the target is rethrown unwrapped. Any other reflective failure
   * is wrapped in an IllegalStateException.
   */
  private Object invokeCompleted(@NonNull final Method method, final Object... args) {
    // get does not block because the future is done. For a cancelled future it throws
    // CancellationException, which is not caught here and reaches the proxy caller.
    synchronized (this) {
      if (result.isDone()) {
        try {
          final T res = result.get();
          try {
            return ProxyFactory.invokeMethod(res, method, args);
          } catch (final InvocationTargetException | IllegalAccessException e) {
            // A RuntimeException thrown by the target surfaces as itself. For example, an
            // IllegalArgumentException from the implementation is not wrapped. An
            // IllegalAccessException carries no cause unless one was set, so it ends as the
            // wrapped IllegalStateException below.
            if (e.getCause() instanceof RuntimeException) {
              throw (RuntimeException) e.getCause();
            }
            res.getClass();
            throw new IllegalStateException("Failed to invoke " + method.getName(), e);
          }
        } catch (final InterruptedException | ExecutionException e) {
          method.getName();
          throw new RuntimeException(e);
        }
      }
    }

    // Reached only when the future is not done; the callers shown check isDone under the same lock
    // first.
    throw new IllegalStateException("Failed to invoke " + method.getName());
  }

  /**
   * Each check asks whether the declared return type can hold the reactive type, and the first
   * match wins. A method declared to return Object matches Completable and is treated as one, so
   * its implementation must really return a Completable. A non-void type matching none of the
   * five, such as boolean or String, throws immediately, so such methods cannot be called before
   * the result is set.
   */
  private Object routeCall(final Class clazz, @NonNull final Method method, final Object... args) {
    final Class<?> returns = method.getReturnType();
    if (Objects.requireNonNull(returns).isAssignableFrom(Completable.class)) {
      return completableFor(method, args);
    }
    if (returns.isAssignableFrom(Flowable.class)) {
      return flowableFor(method, args);
    }
    if (returns.isAssignableFrom(Maybe.class)) {
      return maybeFor(method, args);
    }
    if (returns.isAssignableFrom(Observable.class)) {
      return observableFor(method, args);
    }
    if (returns.isAssignableFrom(Single.class)) {
      return deferredSingle(method, args);
    }
    if (void.class != returns) {
      throw new IllegalStateException("Unhandled return type: " + returns
        + ", not able to async invoke method: " + clazz.getCanonicalName()
        + "." + method.getName());
    }
    clazz.getClass();
    method.getName();
    // Arguments are stored with the method for replay. Returning null is what a void proxy method
    // must do, and the outcome of the call is never reported back.
    pendingCalls.add(new MethodInvocationToken<>(method, args));
    return null;
  }

  /**
   * Deferred so each subscription, including each retry, starts a fresh wait on the future.
   */
  private Single<T> resultSingle() {
    return Single.defer(this::resultWithTimeout);
  }

  /**
   * fromFuture blocks its thread on the future, so it is moved to an IO thread. The timeout runs
   * on a separate scheduler and fails the attempt with TimeoutException after 5000 ms.
   */
  private SingleSource resultWithTimeout() {
    return Single.fromFuture(result)
      .timeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS, AxonExecutors.getTimeoutScheduler())
      .subscribeOn(Schedulers.io());
  }

  /**
   * The choice between calling the target directly and waiting for it is made when the returned
   * Single is subscribed, not when the proxy method is called.
   */
  private Single<Object> deferredSingle(final Method method, final Object... args) {
    return Single.defer(() -> deferSingle(method, args));
  }

  /**
   * Thanks to defer, a Completable obtained before setResult still works if it is subscribed
   * afterwards, because the state at subscription decides the path.
   */
  @CheckResult
  private Completable completableFor(final Method method, final Object... args) {
    return Completable.defer(() -> deferCompletable(method, args));
  }

  /**
   * Waits for the result, then calls the method on it and emits what it returns. retry with
   * isTimeout resubscribes after every TimeoutException with no count limit, so only the result
   * arriving, a different error, or disposal ends the wait.
   */
  private Single<Object> singleFor(final Method method, final Object... args) {
    return resultSingle()
      .flatMap(res -> invokeSingle(method, args, res))
      .retry(DeferredProxy::isTimeout);
  }

  private static SingleSource<Object> invokeSingle(final Method method, final Object[] args, final Object res) {
    return Single.create((SingleOnSubscribe<Object>) e -> invokeInto(res, method, args, e));
  }

  /**
   * Emits the target's return value. A null return and a reflective failure without a
   * RuntimeException cause both end as IllegalStateException, and a failure after the subscriber
   * disposed is dropped.
   */
  private static void invokeInto(
    final Object res,
    final Method method,
    final Object[] args,
    final SingleEmitter<Object> emitter) {
    Object o = null;
    try {
      o = ProxyFactory.invokeMethod(res, method, args);
    } catch (final InvocationTargetException | IllegalAccessException e) {
      if (emitter.isDisposed()) {
        return;
      }
      if (e.getCause() instanceof RuntimeException) {
        emitter.onError(e.getCause());
        return;
      }
      method.getName();
    }
    // The reactive methods must return a non-null stream because onSuccess cannot carry null.
    if (o == null) {
      emitter.onError(new IllegalStateException("Failed to invoke " + method.getName()));
    } else {
      method.getName();
      emitter.onSuccess(o);
    }
  }

  private Flowable<Object> flowableFor(final Method method, final Object... args) {
    return Flowable.defer(() -> deferPublisher(method, args));
  }

  private Maybe<Object> maybeFor(final Method method, final Object... args) {
    return Maybe.defer(() -> deferMaybe(method, args));
  }

  private Observable<Object> observableFor(final Method method, final Object... args) {
    return Observable.defer(() -> deferObservable(method, args));
  }

  /**
   * Checked at subscription under the lock: once the result exists, the target's own Completable
   * is returned and subscribed directly; otherwise a wrapper waits for it. The cast throws
   * ClassCastException if the target returned another type for a wider declared type.
   */
  private CompletableSource deferCompletable(final Method method, final Object[] args) {
    synchronized (this) {
      if (result.isDone()) {
        return Objects.requireNonNull(asCompletableSource(((Completable) invokeCompleted(method, args))));
      }
      return Completable.create(emitter -> subscribeCompletable(method, args, emitter));
    }
  }

  private Publisher deferPublisher(final Method method, final Object[] args) {
    synchronized (this) {
      if (result.isDone()) {
        return Objects.requireNonNull(asPublisher(((Flowable) invokeCompleted(method, args))));
      }
      // BUFFER keeps every item from the inner stream, which runs as an Observable without
      // backpressure, until downstream requests it.
      return Flowable.create(
        emitter -> subscribeFlowable(method, args, emitter), BackpressureStrategy.BUFFER);
    }
  }

  private MaybeSource deferMaybe(final Method method, final Object[] args) {
    synchronized (this) {
      if (result.isDone()) {
        return Objects.requireNonNull(asMaybeSource(((Maybe) invokeCompleted(method, args))));
      }
      return Maybe.create(emitter -> subscribeMaybe(method, args, emitter));
    }
  }

  private ObservableSource deferObservable(final Method method, final Object[] args) {
    synchronized (this) {
      if (result.isDone()) {
        return Objects.requireNonNull(asObservableSource(((Observable) invokeCompleted(method, args))));
      }
      return Observable.create(emitter -> subscribeObservable(method, args, emitter));
    }
  }

  private SingleSource deferSingle(final Method method, final Object[] args) {
    synchronized (this) {
      if (result.isDone()) {
        return Objects.requireNonNull(asSingleSource(((Single) invokeCompleted(method, args))));
      }
      return Single.create(emitter -> subscribeSingle(method, args, emitter));
    }
  }

  private void subscribeCompletable(
    final Method method,
    final Object[] args,
    final CompletableEmitter emitter) {
    // Waits for the result, calls the method, casts its return, then subscribes to that stream and
    // forwards completion or error. Handing the chain's Disposable to the emitter lets disposal of
    // the outer Completable cancel both the wait and the inner stream.
    emitter.setDisposable(singleFor(method, args)
      .map(DeferredProxy::castCompletable)
      .flatMapCompletable(DeferredProxy::deferCompletableSource)
      .subscribeOn(Schedulers.io())
      .subscribe(emitter::onComplete, emitter::onError));
  }

  private void subscribeFlowable(
    final Method method,
    final Object[] args,
    final FlowableEmitter emitter) {
    // The target's Flowable is consumed through toObservable, so it is requested without bound and
    // the outer emitter buffers its items.
    emitter.setDisposable(singleFor(method, args)
      .map(DeferredProxy::castFlowable)
      .flatMapObservable(DeferredProxy::deferFlowableAsObservable)
      .subscribeOn(Schedulers.io())
      .subscribe(
        emitter::onNext,
        emitter::onError,
        () -> emitter.onComplete()));
  }

  private void subscribeMaybe(
    final Method method,
    final Object[] args,
    final MaybeEmitter emitter) {
    // A Maybe that completes empty on the target is forwarded as onComplete, and a value as
    // onSuccess.
    emitter.setDisposable(singleFor(method, args)
      .map(DeferredProxy::castMaybe)
      .flatMapMaybe(DeferredProxy::deferMaybeSource)
      .subscribeOn(Schedulers.io())
      .subscribe(
        emitter::onSuccess,
        emitter::onError,
        () -> emitter.onComplete()));
  }

  private void subscribeObservable(
    final Method method,
    final Object[] args,
    final ObservableEmitter emitter) {
    emitter.setDisposable(singleFor(method, args)
      .map(DeferredProxy::castObservable)
      .flatMapObservable(DeferredProxy::deferObservableSource)
      .subscribeOn(Schedulers.io())
      .subscribe(
        emitter::onNext,
        emitter::onError,
        () -> emitter.onComplete()));
  }

  private void subscribeSingle(
    final Method method,
    final Object[] args,
    final SingleEmitter emitter) {
    emitter.setDisposable(singleFor(method, args)
      .map(DeferredProxy::castSingle)
      .flatMap(DeferredProxy::deferSingleSource)
      .subscribeOn(Schedulers.io())
      .subscribe(
        emitter::onSuccess,
        emitter::onError));
  }

  /**
   * Every error that reaches retry is recorded as a debug metric through Caches, whether or not it
   * is retried. Only TimeoutException causes a resubscribe, so a cancellation of the future ends
   * the wait with an error.
   */
  private static boolean isTimeout(final Throwable throwable) {
    Caches.putValue((Callable<Metric>) () -> retryHandler(throwable));
    return throwable instanceof TimeoutException;
  }

  private static Metric retryHandler(@NonNull final Throwable throwable) {
    return ErrorFactory.toFailure(throwable, "Unexpected error, retrying if timeout")
      .asDebugMetric()
      .build();
  }

  /**
   * If the target returned another type, these casts throw ClassCastException, and map turns it
   * into an error on the outer stream.
   */
  private static Completable castCompletable(@NonNull final Object o) {
    return (Completable) o;
  }

  private static Flowable castFlowable(@NonNull final Object o) {
    return (Flowable) o;
  }

  private static Maybe castMaybe(@NonNull final Object o) {
    return (Maybe) o;
  }

  private static Observable castObservable(@NonNull final Object o) {
    return (Observable) o;
  }

  private static Single castSingle(@NonNull final Object o) {
    return (Single) o;
  }

  /**
   * Each inner subscription goes through defer and the identity as-methods below, so the target's
   * stream is subscribed unchanged when flatMap subscribes.
   */
  private static CompletableSource deferCompletableSource(@NonNull final Completable completable) {
    return Completable.defer(() -> asCompletableSource(completable));
  }

  private static ObservableSource<Object> deferFlowableAsObservable(@NonNull final Flowable flowable) {
    return Flowable.defer(() -> asPublisher(flowable)).toObservable();
  }

  private static MaybeSource<Object> deferMaybeSource(@NonNull final Maybe maybe) {
    return Maybe.defer(() -> asMaybeSource(maybe));
  }

  private static ObservableSource<Object> deferObservableSource(@NonNull final Observable observable) {
    return Observable.defer(() -> asObservableSource(observable));
  }

  private static SingleSource<Object> deferSingleSource(@NonNull final Single single) {
    return Single.defer(() -> asSingleSource(single));
  }

  /**
   * Identity helpers that only narrow the raw types for the defer and requireNonNull calls.
   */
  private static Completable asCompletableSource(@NonNull final Completable completable) {
    return completable;
  }

  private static Single asSingleSource(@NonNull final Single single) {
    return single;
  }

  private static Observable asObservableSource(@NonNull final Observable observable) {
    return observable;
  }

  private static Maybe asMaybeSource(@NonNull final Maybe maybe) {
    return maybe;
  }

  private static Flowable asPublisher(@NonNull final Flowable flowable) {
    return flowable;
  }
}
