package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import org.reactivestreams.Publisher;

/**
 * Lifecycle: DISABLED observes the status source. NONE runs the work and moves to ENABLED, while
 * any other status persists a reason and moves to ERROR.
 */
public abstract class AbstractToggleService implements SyncTask {
    private static final String TAG = "d1";

    protected final String simpleName = getClass().getSimpleName();
    private final MonitorStateDao requestSender;
    protected final InstantSupplier provider;
    protected final String name;

    /**
     * Starts DISABLED. The current state is always read with firstOrError().
     */
    private final BehaviorSubject<ServiceState> stateSubject = BehaviorSubject.createDefault(ServiceState.DISABLED);

    private final Supplier<? extends Publisher<SyncStatus3>> sourceSupplier;
    private final boolean enabledOnly;
    /**
     * Holds the status-source subscription. actionSubscriptions holds the running work, so a
     * status change can restart the work without dropping the source.
     */
    protected final CompositeDisposable subscriptions = new CompositeDisposable();
    protected final CompositeDisposable actionSubscriptions = new CompositeDisposable();

    public AbstractToggleService(final String name,
                                 final MonitorStateDao requestSender,
                                 final InstantSupplier provider,
                                 final Supplier<? extends Publisher<SyncStatus3>> sourceSupplier) {
        this(name, requestSender, provider, sourceSupplier, false);
    }

    public AbstractToggleService(final String name,
                                 final MonitorStateDao requestSender,
                                 final InstantSupplier provider,
                                 final Supplier<? extends Publisher<SyncStatus3>> sourceSupplier,
                                 final boolean enabledOnly) {
        this.name = name;
        this.provider = provider;
        this.requestSender = requestSender;
        this.sourceSupplier = sourceSupplier;
        this.enabledOnly = enabledOnly;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Completable start() {
        return stateSubject.firstOrError()
                           .flatMapCompletable(this::onStateChanged);
    }

    /**
     * start only begins observing from DISABLED. In ENABLED or ERROR it completes without doing
     * anything.
     */
    private CompletableSource onStateChanged(final ServiceState state) {
        if (ServiceState.DISABLED == state) {
            return Completable.fromAction(this::observeSource);
        } else {
            return Completable.complete();
        }
    }

    /**
     * Performs actual work. This method will be invoked and subscribed to when the observed source
     * reports no issues. When the work fails, the service is disabled with reason "unknown".
     *
     * @return task to subscribe to that will do actual sensor or any other data polling operation.
     */
    @CheckResult
    public abstract Completable createWork();

    private void onDispose() {
        // nothing to do here.
    }

    private void onSubscribe(Disposable disposable) {
        // nothing to do here
    }

    /**
     * A failure of the work switches the service to ERROR with reason "unknown". Errors raised
     * during that switch are swallowed.
     */
    private void startTasks() {
        actionSubscriptions.add(Completable.defer(this::createWork)
                                           .subscribeOn(Schedulers.io())
                                           .onErrorResumeNext(this::recoverFromError)
                                           .doOnSubscribe(this::onSubscribe)
                                           .doOnDispose(this::onDispose)
                                           .subscribe());
    }

    /**
     * Observes external {@link Flowable} source that emits {@link SyncStatus3} and triggers actions by
     * changing intermediate service state.
     */
    private void observeSource() {
        // defer calls the supplier on every subscription. distinctUntilChanged keeps a repeated
        // status from cancelling and restarting the work.
        final Completable workStream = Flowable.defer(sourceSupplier)
                                               .subscribeOn(Schedulers.io())
                                               .distinctUntilChanged()
                                               .flatMapCompletable(this::handleStatusAsync);
        subscriptions.add(workStream.subscribe());
    }

    /**
     * clear() rather than dispose(), so both containers accept new subscriptions after a later
     * start.
     */
    private void stopTasks() {
        actionSubscriptions.clear();
        subscriptions.clear();
    }

    private void markEnabled() {
        stateSubject.onNext(ServiceState.ENABLED);
    }

    private void markError() {
        stateSubject.onNext(ServiceState.ERROR);
    }

    /**
     * Stops all work and switches the service to {@link ServiceState#DISABLED}, unless it already is disabled.
     * Errors are ignored.
     *
     * @return {@link Completable} that emits completion when state has been switched.
     */
    @Override
    public Completable stop() {
        // isRecoverable always returns true, so stop never fails.
        return stateSubject.firstOrError()
                           .flatMapCompletable(this::disable)
                           .onErrorComplete(this::isRecoverable);
    }

    @Override
    public Single<ServiceState> getStatus() {
        return stateSubject.firstOrError();
    }

    /**
     * Pulls data on demand. The default implementation fails with {@link UnsupportedOperationException}.
     *
     * @return {@link Completable} that emits completion when data has been pulled.
     */
    @CheckResult
    public Completable pullData() {
        return Completable.error(new UnsupportedOperationException("Method not implemented to pull data from " + name));
    }

    private boolean isRecoverable(Throwable error) {
        return true;
    }

    private static boolean shouldIgnoreError(Throwable error) {
        return true;
    }

    private CompletableSource handleStatus(SyncStatus3 status) {
        // Every new status first cancels the running work. For NONE the work is restarted before
        // ENABLED is persisted and published.
        actionSubscriptions.clear();
        switch (status) {
            case NONE:
                return Completable
                        .fromAction(this::startTasks) //work
                        .andThen(transitionTo(ServiceState.ENABLED));
            case MISSING_PERMISSION:
                return disableWithReason("denied");
            case DISABLED:
                return disableWithReason("disabled");
            case NOT_AVAILABLE:
                return disableWithReason("unavailable");
            default:
                return disableWithReason("unknown");
        }
    }

    private CompletableSource handleStatusAsync(SyncStatus3 status) {
        return Completable.defer(() -> handleStatus(status))
                          .onErrorComplete();
    }

    /**
     * Stops all work and switches to {@link ServiceState#DISABLED} unless the service already is disabled.
     *
     * @param state current state of service.
     * @return {@link CompletableSource} that completes when the switch is done.
     */
    private CompletableSource disable(ServiceState state) {
        return (ServiceState.DISABLED == state) ?
                Completable.fromAction(this::stopTasks) :
                Completable.fromAction(this::stopTasks)
                           .andThen(transitionTo(ServiceState.DISABLED));
    }

    /**
     * Checks whether data may be pulled in the given state.
     *
     * @param state current state of service.
     * @return {@link Maybe} that emits {@code true} if {@code enabledOnly} is set and the service is
     * {@link ServiceState#ENABLED}; empty otherwise.
     */
    private Maybe<Boolean> isEnabled(ServiceState state) {
        // Empty unless enabledOnly is set and the service is ENABLED. An empty Maybe makes refresh
        // complete without pulling.
        return Maybe.create(emitter -> emitEnabled(state, emitter));
    }

    /**
     * Persists an error state with the given reason and switches the service to {@link ServiceState#ERROR},
     * unless it already is in that state.
     *
     * @param reason disable action reason.
     * @return {@link Completable} that emits completion after switch is executed.
     */
    @CheckResult
    public Completable disableWithReason(String reason) {
        return getStatus().flatMapCompletable(state -> disableFor(reason, state));
    }

    /**
     * Pulls data if {@code enabledOnly} is set and the service is {@link ServiceState#ENABLED}.
     *
     * @return {@link Completable} that emits completion after data has been pulled or skipped.
     */
    @Override
    @CheckResult
    public Completable restart() {
        return stateSubject.firstOrError()
                           .flatMapMaybe(this::isEnabled)
                           .flatMapCompletable(this::pullAndReport);
    }

    private CompletableSource disableFor(String reason, ServiceState state) {
        return Completable.defer(() -> applyDisable(state, reason));
    }

    private CompletableSource applyDisable(ServiceState state, String reason) {
        // Once in ERROR, the first reason stays stored; later reasons are not persisted.
        if (ServiceState.ERROR == state) {
            return Completable.complete();
        } else {
            final MonitorState status = new MonitorState.MonitorStateBuilder(name)
                    .errorWithReason(reason)
                    .withTimestamp(provider.getInstant())
                    .build();
            // Write failures are ignored (shouldIgnoreError always returns true), so the state
            // still becomes ERROR.
            return requestSender.insertMonitorState(status)
                                .onErrorComplete(AbstractToggleService::shouldIgnoreError)
                                .andThen(Completable.fromAction(this::markError));
        }
    }

    @CheckResult
    private Completable transitionTo(ServiceState state) {
        // Persists first and publishes the state afterwards. A failed write leaves the state
        // unchanged and fails the returned Completable.
        return Completable.defer(() -> updateState(state))
                          .andThen(Completable.fromAction(() -> setState(state)));
    }

    private CompletableSource recoverFromError(Throwable e) {
        return disableWithReason("unknown")
                .onErrorComplete();
    }

    private void emitEnabled(ServiceState state, MaybeEmitter<Boolean> emitter) {
        // A Maybe ignores onComplete after onSuccess, so this emits true exactly once.
        if (enabledOnly && ServiceState.ENABLED == state) {
            emitter.onSuccess(true);
        }
        emitter.onComplete();
    }

    private CompletableSource pullAndReport(Object ignored) {
        return pullData();
    }

    private void setState(ServiceState state) {
        stateSubject.onNext(state);
    }

    /**
     * Persists the enabled flag for {@link ServiceState#ENABLED} and {@link ServiceState#DISABLED};
     * other states are not persisted.
     *
     * @param state {@link ServiceState} to persist.
     * @return {@link Completable} that emits completion when the state has been persisted.
     */
    @CheckResult
    private Completable updateState(ServiceState state) {
        // ERROR is not written here; applyDisable stores it together with its reason.
        return ServiceState.ENABLED == state || ServiceState.DISABLED == state ?
                requestSender.insertMonitorState(new MonitorState.MonitorStateBuilder(name)
                                                         .withTimestamp(provider.getInstant())
                                                         .withEnabled(ServiceState.ENABLED == state)
                                                         .build()) :
                Completable.complete();
    }

    /**
     * Persists an enabled state with the given reason and marks the service as {@link ServiceState#ENABLED},
     * if the service currently is {@link ServiceState#ENABLED}.
     *
     * @param reason reason stored with the state.
     * @return {@link Completable} that emits completion when state has been switched.
     */
    @CheckResult
    public Completable enableWithReason(String reason) {
        return getStatus().flatMapCompletable(state -> enableFor(reason, state));
    }

    private CompletableSource enableFor(String reason, ServiceState state) {
        return Completable.defer(() -> applyEnable(state, reason));
    }

    private CompletableSource applyEnable(ServiceState state, String reason) {
        // Only adds a reason to an already enabled service. In any other state nothing is written.
        if (ServiceState.ENABLED == state) {
            final MonitorState status = new MonitorState.MonitorStateBuilder(name)
                    .withEnabled(true)
                    .withReason(reason)
                    .withTimestamp(provider.getInstant())
                    .build();
            return requestSender.insertMonitorState(status)
                                .onErrorComplete()
                                .andThen(Completable.fromAction(this::markEnabled));
        } else {
            return Completable.complete();
        }
    }
}
