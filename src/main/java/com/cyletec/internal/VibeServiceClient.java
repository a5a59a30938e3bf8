/*
 * Exposes a bound vibe service as RxJava sources and its state as a stream. serviceSubject starts
 * with serviceStub, a placeholder whose calls find a resumed activity or other context, bind the
 * service, and block until VibeServiceConnection publishes the real binder into serviceSubject.
 * The public Rx methods take whatever serviceSubject holds at that moment, so before a connection
 * exists they go through the placeholder and wait on the bind. State pushes arrive through
 * VibeStateListener into stateSubject. resolveService caches one bind attempt for all callers and
 * drops it on error, and VibeServiceConnection drops it on disconnect.
 */
package com.cyletec.internal;

import android.app.Activity;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.RemoteException;

import androidx.annotation.CheckResult;

import com.cyletec.model.api.NotAllowedException;
import com.cyletec.model.api.VibeState;
import com.cyletec.service.IVibeService;
import com.cyletec.service.IVibeServiceCallback;
import com.cyletec.service.VibeService;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

public class VibeServiceClient {
    // tag for logging in this class
    private static final String TAG = "hn";

    public static final int DEFAULT_FLAGS = 0;

    // the maximum amount of time to wait for a context to bind with
    private static final int CLIENT_TIMEOUT_SECONDS = 5;
    // the maximum amount of time to wait for the bound service to become available
    private static final int IPC_TIMEOUT_SECOND = 10;

    /**
     * Placeholder service that is held until the real service is connected. Each call is forwarded
     * to the bound service, connecting to it first if needed and blocking until it is available.
     */
    final IVibeService serviceStub = new IVibeService.IVibeServiceStub() {
        // Blocks the calling thread until resolveService yields the real service, then registers
        // the callback on it. blockingAwait rethrows any bind, timeout or registration failure to
        // the caller.
        @Override
        public void registerCallback(final IVibeServiceCallback callback) {
            resolveService()
                    .flatMapCompletable(service -> registerCallbackCompletable(callback, service))
                    .blockingAwait();
        }

        private static CompletableSource registerCallbackCompletable(final IVibeServiceCallback callback, final IVibeService service) {
            return Completable.fromAction(() -> registerCallbackOn(service, callback));
        }

        private static void registerCallbackOn(final IVibeService service, final IVibeServiceCallback callback) throws RemoteException {
            service.registerCallback(callback);
        }

        @Override
        public void reset() {
            // Follows the same blocking pattern as registerCallback, so reset on the placeholder
            // waits for binding before it is forwarded.
            resolveService()
                    .flatMapCompletable(service -> resetCompletable(service))
                    .blockingAwait();
        }

        private static CompletableSource resetCompletable(final IVibeService service) {
            return Completable.fromAction(service::reset);
        }

        @Override
        public void setVibeEnabled(final boolean enabled) {
            resolveService()
                    .flatMapCompletable(service -> setEnabledCompletable(enabled, service))
                    .blockingAwait();
        }

        private static CompletableSource setEnabledCompletable(final boolean enabled, final IVibeService service) {
            return Completable.fromAction(() -> setEnabledOn(service, enabled));
        }

        private static void setEnabledOn(final IVibeService service, final boolean enabled) throws RemoteException {
            service.setVibeEnabled(enabled);
        }

        @Override
        public VibeState getState() {
            // blockingGet returns the real service's state, or throws the failure. A
            // RemoteException from getState reaches the caller through the emitter.
            return resolveService()
                    .flatMap(service -> stateSingle(service))
                    .blockingGet();
        }

        private static SingleSource<VibeState> stateSingle(final IVibeService service) {
            return Single.create(emitter -> stateInto(service, emitter));
        }

        private static void stateInto(final IVibeService service, final SingleEmitter<VibeState> emitter) {
            try {
                emitter.onSuccess(service.getState());
            } catch (final RemoteException e) {
                emitter.onError(e);
            }
        }
    };

    /**
     * BehaviorSubject holds the service instance, so that all these clients get it whenever it is available
     */
    final BehaviorSubject<IVibeService> serviceSubject;

    /**
     * BehaviorSubject holds the SDK state so that we store it and can always sync its value with clients.
     */
    final BehaviorSubject<VibeState> stateSubject;

    /**
     * Holds the shared bind attempt and is guarded by this object's monitor. When it is null, the
     * next resolveService call builds a new one.
     */
    Single<IVibeService> cachedService;

    public VibeServiceClient() {
        // Seeding with the placeholder means subscribers always get a service at once. The real
        // one replaces it after connection.
        this.serviceSubject = BehaviorSubject.createDefault(serviceStub);
        // Observers see INITIALIZING until the service reports a state through VibeStateListener.
        this.stateSubject = BehaviorSubject.createDefault(VibeState.INITIALIZING);
    }

    public Single<VibeState> getState() {
        // Takes the current service once. Before connection this is the placeholder, whose
        // getState blocks until the bind completes.
        return getFirstService().flatMap(VibeServiceClient::queryStateSingle);
    }

    private static SingleSource<VibeState> queryStateSingle(final IVibeService service) {
        return Single.create(emitter -> queryState(service, emitter));
    }

    private static void queryState(final IVibeService service, final SingleEmitter<VibeState> emitter) {
        try {
            emitter.onSuccess(service.getState());
        } catch (final RemoteException e) {
            emitter.onError(e);
        }
    }

    public Flowable<VibeState> observeState() {
        // hide keeps callers from pushing into the subject, and distinctUntilChanged drops
        // repeated states. LATEST keeps only the newest state for a slow consumer.
        return stateSubject.hide()
                .distinctUntilChanged()
                .toFlowable(BackpressureStrategy.LATEST);
    }

    /**
     * Resets the SDK through the service
     */
    @CheckResult
    public Completable disconnect() {
        // Calls reset on whichever service is current, which goes through the placeholder and
        // waits for binding if nothing is connected yet.
        return getFirstService()
                .flatMapCompletable(VibeServiceClient::unregisterCompletable);
    }

    private static CompletableSource unregisterCompletable(final IVibeService service) {
        return Completable.create(emitter -> unregister(service, emitter));
    }

    private static void unregister(final IVibeService service, final CompletableEmitter emitter) {
        try {
            service.reset();
        } catch (final RemoteException e) {
            // Reports the RemoteException's cause when there is one, so callers see the underlying
            // error rather than the wrapper.
            final Throwable cause = e.getCause();
            emitter.onError(cause != null ? cause : e);
            return;
        }
        emitter.onComplete();
    }

    /**
     * Sets the enabled state of the SDK
     *
     * @param enabled True to enable vibing, False to stop
     */
    @CheckResult
    public Completable setEnabled(final boolean enabled) {
        return getFirstService().flatMapCompletable(service -> sendEnabledCompletable(enabled, service));
    }

    private static CompletableSource sendEnabledCompletable(final boolean enabled, final IVibeService service) {
        return Completable.create(emitter ->
                applyEnabled(service, enabled, emitter)
        );
    }

    private static void applyEnabled(final IVibeService service, final boolean enabled, final CompletableEmitter emitter) {
        // Translates failures so callers can tell them apart. A RemoteException is wrapped in a
        // RuntimeException, while an IllegalStateException from the service becomes a
        // NotAllowedException with the same message.
        try {
            service.setVibeEnabled(enabled);
            emitter.onComplete();
        } catch (final RemoteException e) {
            emitter.onError(new RuntimeException(e));
        } catch (final IllegalStateException e) {
            emitter.onError(new NotAllowedException(e.getMessage()));
        }
    }

    /**
     * Returns a single that emits the current service object, which may be the placeholder, and completes
     */
    private Single<IVibeService> getFirstService() {
        return serviceSubject.firstOrError();
    }

    private Single<IVibeService> resolveService() {
        // Synchronized so that concurrent callers check, create and share a single cachedService.
        synchronized (this) {
            if (cachedService == null) {
                // The subject always holds a value, so blockingFirst returns immediately.
                // serviceStub is only the default if the subject were empty.
                IVibeService service = serviceSubject.blockingFirst(serviceStub);
                // The placeholder is still current, so a bind pipeline is built. For example, if
                // no activity resumes within 5 seconds, the timeout error falls back to
                // observeContext. If that is empty too, the result is an IllegalStateException
                // asking whether init was called.
                if (serviceStub.equals(service)) {
                    // cache() makes all subscribers share one bind attempt and its result.
                    // doOnError clears the cache so the next call retries instead of replaying the
                    // failure.
                    this.cachedService = ActivityTracker2.observeResumedActivity()
                            .<Context>map(VibeServiceClient::asContext)
                            .timeout(CLIENT_TIMEOUT_SECONDS, TimeUnit.SECONDS, AxonExecutors.getTimeoutScheduler())
                            .onErrorResumeNext(VibeServiceClient::missingContextFallback)
                            .flatMap(this::bindService)
                            .doOnError(e -> clearCachedService())
                            .cache();
                } else {
                    // Already connected, so the real service is wrapped and later callers skip
                    // binding.
                    this.cachedService = Single.just(service).cache();
                }
            }
            return cachedService;
        }
    }

    /**
     * Uses the same monitor as resolveService, so clearing cannot interleave with building a new
     * bind attempt.
     */
    private synchronized void clearCachedService() {
        cachedService = null;
    }

    private static SingleSource<? extends Context> missingContextFallback(final Throwable e) {
        return ActivityTracker2.observeContext().switchIfEmpty(Single.error(new IllegalStateException("Missing context when trying to establish service connection, init called?", e)));
    }

    private Single<IVibeService> bindService(final Context context) {
        return Single.create(emitter -> connect(context, emitter));
    }

    private void connect(final Context context, final SingleEmitter<IVibeService> emitter) {
        // The start time is handed to the listener and the connection as their startNanos.
        final long t0 = System.nanoTime();
        final CompositeDisposable disposables = new CompositeDisposable();
        final IVibeServiceCallback callback = new VibeStateListener(this, t0);
        final ServiceConnection connection = new VibeServiceConnection(this, t0, callback);
        // Binds with the application context, so the binding is not tied to the activity that
        // supplied the context. A false return reports an error to the emitter.
        if (!VibeService.bindVibe((context.getApplicationContext()), connection)) {
            emitter.onError(new IllegalStateException("Unexpected failure to find vibe service to bind to"));
        }
        // Disposing the bind Single clears the wait subscription added below.
        emitter.setDisposable(Disposable.fromAction(() -> clearDisposables(disposables)));
        // Succeeds with the first non-placeholder service that VibeServiceConnection publishes, or
        // fails if none arrives within 10 seconds.
        disposables.add(serviceSubject.filter(this::isRemote)
                .firstOrError()
                .timeout(IPC_TIMEOUT_SECOND, TimeUnit.SECONDS, AxonExecutors.getTimeoutScheduler())
                .subscribe(emitter::onSuccess, emitter::onError));
    }

    private static void clearDisposables(CompositeDisposable disposables) {
        disposables.clear();
    }

    /**
     * A service counts as remote when it is not equal to the placeholder.
     */
    private boolean isRemote(final IVibeService service) {
        return !serviceStub.equals(service);
    }

    private static Context asContext(final Activity activity) {
        return activity;
    }
}
