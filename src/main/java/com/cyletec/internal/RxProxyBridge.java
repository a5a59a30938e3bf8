/*
 * Wraps a swappable delegate and turns calls that return Rx types into long-lived streams that
 * survive delegate swaps. Each bridged call is stored as a MethodSubscription whose PublishSubject
 * feeds one shared Flowable. The call is made on the delegate only once someone subscribes, and
 * again on each setDelegate. pause stops the current delegate streams and makes Completable, Maybe
 * and Single calls bridged too. dispose completes every stream and rejects further calls. All
 * shared state is guarded by this instance's monitor.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A proxy that subscribes on Rx-Java method invocation before forwarding to delegate, unsubscribes
 * on complete.
 */
public class RxProxyBridge<T> extends SwappableProxy<T> {

  private static final String TAG3 = "dn";

  public static final int DEFAULT_FLAGS = 0;

  /**
   * Registered bridged calls. Entries leave the list only through unregister, which runs on a
   * separate thread.
   */
  private final List<MethodSubscription> subscriptions = new ArrayList<>();

  /**
   * Set by pause and cleared by setDelegate or dispose. While it is set, bindEmitter does not call
   * the delegate, and non-stream Rx calls are bridged instead of forwarded.
   */
  private boolean rxEnabled;
  private boolean disposed;

  public RxProxyBridge(T delegate) {
    super(delegate);
  }

  @Override
  public void setDelegate(final T delegate) {
    synchronized (this) {
      super.setDelegate(delegate);
      // Each subscriber that is already bound drops its stream from the old delegate and calls the
      // same method on the new one, feeding the same subject, so downstream subscribers keep their
      // stream.
      subscriptions.forEach(MethodSubscription::resubscribe);
      if (rxEnabled) {
        rxEnabled = false;
      }
    }
  }

  /**
   * Only unhooks the delegate streams: the subjects stay open and subscribers stay attached until
   * setDelegate reconnects them. Has no effect after dispose.
   */
  public void pause() {
    synchronized (this) {
      if(!disposed) {
        rxEnabled = true;
        subscriptions.forEach(MethodSubscription::clearDisposables);
      }
    }
  }

  public void dispose() {
    synchronized (this) {
      disposed = true;
      // Completing each subject completes its subscribers synchronously, which sets off
      // unregisterAsync. The removal runs on another thread so the list is not changed while
      // forEach is still walking it under this lock.
      subscriptions.forEach(MethodSubscription::complete);
      if (rxEnabled) {
        rxEnabled = false;
      }
    }
  }

  /**
   * Flowable and Observable calls are always bridged. Completable, Maybe and Single calls are
   * bridged only while paused, and other return types throw while paused. Everything else is
   * forwarded by the superclass after the lock is released. Example: a Single call while paused
   * returns firstOrError of a bridged stream; the delegate is not called until setDelegate, whose
   * Single result then reaches the subscriber.
   */
  @Override
  public Object invoke(Method method, Object... args)
          throws IllegalAccessException, InvocationTargetException {
    synchronized (this) {
      if(disposed) {
        throw new IllegalStateException("Instance no longer available");
      }
      if (Flowable.class == method.getReturnType()) {
        return bridgeToFlowable(method, args);
      } else if (Observable.class == method.getReturnType()) {
        return bridgeToFlowable(method, args).toObservable();
      } else if (rxEnabled) {
        if (Completable.class == method.getReturnType()) {
          return bridgeToFlowable(method, args).ignoreElements();
        } else if (Maybe.class == method.getReturnType()) {
          return bridgeToFlowable(method, args).firstElement();
        } else if (Single.class == method.getReturnType()) {
          return bridgeToFlowable(method, args).firstOrError();
        } else {
          throw new IllegalStateException(
                  "Unable to bridge non-rx method return type: " + method.getReturnType());
        }
      }
    }
    return super.invoke(method, args);
  }

  /**
   * Registers a new subscription for every bridged call, even when the method and arguments are
   * the same as an earlier call.
   */
  private Flowable<?> bridgeToFlowable(Method method, Object... args) {
    final MethodSubscription methodSubscription = new MethodSubscription(method, args);
    subscriptions.add(methodSubscription);
    return methodSubscription.asFlowable();
  }

  /**
   * Method for subscribing from method to forwarding object
   */
  public final class MethodSubscription {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final PublishSubject<Object> subject = PublishSubject.create();
    private final Method method;
    private final Object[] args;
    private Disposable upstream;
    private Flowable<Object> cachedFlowable;

    public MethodSubscription(final Method method, final Object... args) {
      this.method = method;
      // Copies the arguments so later changes to the caller's array do not affect re-invocations
      // on a new delegate; null becomes an empty array.
      this.args = args == null ? new Object[0] : Arrays.copyOf(args, args.length);
    }

    private void unregister() {
      synchronized (RxProxyBridge.this) {
        subscriptions.remove(this);
      }
    }

    /**
     * Unregistering on a new thread lets it wait for the monitor instead of editing subscriptions
     * while a forEach is running on the thread that holds the lock.
     */
    private void unregisterAsync() {
      new Thread(this::unregister).start();
    }

    private void onTerminated() {
      delegate.getClass();
      method.getName();
    }

    /**
     * Acts only after bindEmitter has set upstream, that is, once a subscriber exists. Otherwise
     * the call on the delegate waits for the first subscription.
     */
    public void resubscribe() {
      synchronized (RxProxyBridge.this) {
        if (upstream != null) {
          final Flowable<?> flowable = invokeMethod();

          // A null result covers a non-Rx return type or a delegate that returned null. In either
          // case the subscriber is completed rather than left waiting.
          if (flowable == null) {
            complete();
            return;
          }

          delegate.getClass();
          method.getName();

          // Drops the stream from the previous delegate before the new one is added, so two
          // delegates never feed the subject at once.
          disposables.clear();
          // The subscriber passes only onNext and onError, so completion is forwarded through
          // doOnComplete. Events are delivered on the io scheduler.
          disposables.add(flowable
                  .observeOn(Schedulers.io())
                  .doOnTerminate(this::onTerminated)
                  .doOnComplete(subject::onComplete)
                  .subscribe(
                          /* onNext */ subject::onNext,
                          /* onError */ subject::onError));
        } else {
          delegate.getClass();
          method.getName();
        }
      }
    }

    /**
     * Calls the method on the current delegate and converts the result by its declared return
     * type. A null Completable, Maybe, Observable or Single, or any other return type, gives null.
     */
    private Flowable<?> invokeMethod() {
      synchronized (RxProxyBridge.this) {
        try {
          if (Completable.class == method.getReturnType()) {
            final Completable completable = (Completable) method.invoke(delegate, args);
            if (completable != null) {
              return completable.toFlowable();
            }
          }

          if (Flowable.class == method.getReturnType()) {
            return (Flowable<?>) method.invoke(delegate, args);
          }

          if (Maybe.class == method.getReturnType()) {
            final Maybe<?> maybe = (Maybe<?>) method.invoke(delegate, args);
            if (maybe != null) {
              return maybe.toFlowable();
            }
          }

          if (Observable.class == method.getReturnType()) {
            final Observable<?> observable = (Observable<?>) method.invoke(delegate, args);
            if (observable != null) {
              // Observable has no backpressure, so its items are buffered without limit when it
              // becomes a Flowable.
              return observable.toFlowable(BackpressureStrategy.BUFFER);
            }
          }

          if (Single.class == method.getReturnType()) {
            final Single<?> single = (Single<?>) method.invoke(delegate, args);
            if (single != null) {
              return single.toFlowable();
            }
          }

          return null;
        } catch (InvocationTargetException | IllegalAccessException e) {
          // Unwraps the InvocationTargetException so subscribers get the delegate's own exception,
          // falling back to the wrapper when it has no cause.
          return Flowable.error(e instanceof InvocationTargetException && e.getCause() != null
                  ? e.getCause() : e);
        }
      }
    }

    /**
     * Runs when the shared Flowable's last subscriber cancels. It ends the delegate stream and the
     * subject link, and clears upstream so later resubscribe calls skip this entry.
     */
    private void disposeUpstream() {
      synchronized (RxProxyBridge.this) {
        disposables.clear();
        upstream.dispose();
        upstream = null;
        unregisterAsync();
      }
    }

    public void complete() {
      synchronized (RxProxyBridge.this) {
        subject.onComplete();
      }
    }

    /**
     * Built once and shared, so every subscriber of a bridged call sees one subject link and one
     * delegate stream. Termination unregisters the entry.
     */
    public Flowable<?> asFlowable() {
      synchronized (RxProxyBridge.this) {
        if (cachedFlowable == null) {
          cachedFlowable = Flowable.create(this::bindEmitter, BackpressureStrategy.BUFFER);
          cachedFlowable = cachedFlowable.doOnTerminate(this::unregisterAsync).share();
        }
        return cachedFlowable;
      }
    }

    public void clearDisposables() {
      synchronized (RxProxyBridge.this) {
        disposables.clear();
      }
    }

    /**
     * Runs on the first subscription to the shared Flowable. It links the subject to the emitter,
     * sets disposeUpstream to run on cancel, and calls the delegate right away unless paused.
     */
    private void bindEmitter(final FlowableEmitter<Object> emitter) {
      synchronized (RxProxyBridge.this) {
        this.upstream = subject
                .doOnComplete(emitter::onComplete)
                .subscribe(
                        emitter::onNext,
                        emitter::onError);
        emitter.setDisposable(Disposable.fromAction(this::disposeUpstream));
        if (!rxEnabled) {
          resubscribe();
        }
      }
    }

  }
}
