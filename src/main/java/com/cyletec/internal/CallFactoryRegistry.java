/*
 * Keeps ApiHttpClient instances by tag, pushes two registry-wide flags (active and suspended) into
 * every client, and merges the timing streams of clients that have a retry interceptor into one
 * shared Flowable. The first subscriber to getUpdates triggers start, which subscribes to the
 * ticks subject and to each qualifying client. A client registered while started is set is hooked
 * in directly by register. When the last subscriber leaves, stop clears every inner subscription.
 * Flag changes, start and registrations all lock on the instance, so each client sees the current
 * flags and is subscribed exactly once.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Registry of {@link ApiHttpClient} wrappers by tag. Merges the timing streams of all registered
 * wrappers into one shared stream.
 */
public class CallFactoryRegistry {

    private static final String TAG = "k3";

    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Collects timings from every client; start forwards it to the shared emitter on the io
     * scheduler.
     */
    private final PublishSubject<Long> ticks = PublishSubject.create();
    private final Map<String, ApiHttpClient> wrappers =
            new ConcurrentHashMap<>();
    private final AtomicBoolean started = new AtomicBoolean(false);
    private final AtomicBoolean active = new AtomicBoolean(false);
    private final AtomicBoolean suspended = new AtomicBoolean(false);
    /**
     * publish().refCount(1) makes start run on the first subscription and its disposable, hence
     * stop, run when the subscriber count drops to zero; LATEST keeps only the newest tick when
     * downstream lags.
     */
    private final Flowable<Long> updates = Flowable.create(this::start, BackpressureStrategy.LATEST)
            .publish()
            .refCount(1);

    public CallFactoryRegistry() {
    }

    private void stop() {
        started.set(false);
        subscriptions.clear();
    }

    /**
     * Returns early when the flag already has the value, so repeated calls leave clients alone;
     * otherwise sets the flag and sets certificate pinning on each registered client in parallel.
     */
    private void applyActive(boolean active) {
        synchronized (this) {
            if (this.active.get() == active) {
                return;
            }
            this.active.set(active);
            wrappers.values().parallelStream()
                    .forEach(wrapper -> activateWrapper(active, wrapper));
        }
    }

    /**
     * Same pattern as applyActive, with the suspended value passed to each client's
     * setLoggingEnabled.
     */
    private void applySuspended(boolean suspended) {
        synchronized (this) {
            if (this.suspended.get() == suspended) {
                return;
            }
            this.suspended.set(suspended);
            wrappers.values().parallelStream()
                    .forEach(wrapper -> suspendWrapper(suspended, wrapper));
        }
    }

    private static void logToggle(boolean newState) {
    }

    private void start(FlowableEmitter<Long> source) {
        // Holding the lock while setting started and walking the map means a concurrent register
        // either finds its client already in the map here or sees started true and subscribes it
        // itself.
        synchronized (this) {
            started.set(true);
            subscriptions.add(
                    ticks.observeOn(Schedulers.io()).subscribe(source::onNext));
            wrappers.values().parallelStream()
                    .filter(ApiHttpClient::hasRetryInterceptor)
                    .map(ApiHttpClient::observeTimings)
                    .forEach(this::subscribeTo);
        }
        // Disposing the shared stream calls stop, which resets started and clears the ticks
        // forwarding along with every client subscription.
        source.setDisposable(Disposable.fromAction(this::stop));
    }

    /**
     * Applies the suspended state to all registered wrappers.
     */
    @CheckResult
    public Completable suspendAsync(boolean suspended) {
        // Lazy: nothing changes until the returned Completable is subscribed.
        return Completable.fromAction(() -> applySuspended(suspended))
                .doOnComplete(() -> logToggle(suspended));
    }

    private static void suspendWrapper(boolean newState, ApiHttpClient wrapper) {
        wrapper.setLoggingEnabled(newState);
    }

    private void subscribeTo(Flowable<Long> source) {
        subscriptions.add(
                source.subscribeOn(Schedulers.io())
                        .subscribe(ticks::onNext));
    }

    /**
     * Registers a wrapper under the given tag. A tag can only be registered once.
     */
    public void register(String tag, ApiHttpClient wrapper) {
        if (wrappers.containsKey(tag)) {
            throw new IllegalStateException(
                    "CallFactoryWrapper with tag " + tag + " already exists");
        }
        synchronized (this) {
            // Brings the new client in line with the current flags before it becomes visible
            // through get; this block only ever switches pinning on.
            if (active.get()) {
                wrapper.setCertificatePinning(true);
            }
            // Needed only while updates is being observed; otherwise start picks the client up
            // later.
            if (started.get() && wrapper.hasRetryInterceptor()) {
                subscriptions.add(
                        wrapper.observeTimings()
                                .subscribeOn(Schedulers.io())
                                .subscribe(ticks::onNext));
            }
            wrapper.setLoggingEnabled(suspended.get());
            wrappers.put(tag, wrapper);
        }
    }

    /**
     * Api wrapper with such tag
     */
    public ApiHttpClient get(String tag) {
        return wrappers.get(tag);
    }

    public Flowable<Long> getUpdates() {
        return updates;
    }

    /**
     * Applies the active state to all registered wrappers.
     */
    @CheckResult
    public Completable activeAsync(boolean active) {
        return Completable.fromAction(() -> applyActive(active));
    }

    private static void activateWrapper(boolean newState, ApiHttpClient wrapper) {
        wrapper.setCertificatePinning(newState);
    }
}
