/*
 * Tracks the device's current activity by first taking the latest stored enter transition and then
 * the live events from the repository. Each transition is written to the DAO, and enter
 * transitions are published through a behavior subject. observeEvents lazily builds one shared
 * stream, and subscribing to it runs emitStates. Subscribers receive subject values only when the
 * activity type changes. Each applied transition prunes stored entries more than one day older
 * than itself, while observeEnabled just relays the repository's availability flow.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.time.Duration;

import org.jetbrains.annotations.VisibleForTesting;
import org.reactivestreams.Publisher;

public class DisruptionStateManager implements StateSource {

    private static final String TAG = "i7";
    private static final Duration ONE_DAY = Duration.ofDays(1);

    private final InstantSupplier clock;
    private final EoRepository provider;
    private final DeviceActivityTransitionDao store;

    /**
     * Holds the latest activity from enter transitions; as a BehaviorSubject it hands a fresh
     * emitStates run the last value at once, even one pushed during an earlier subscription.
     */
    @VisibleForTesting
    final BehaviorSubject<DeviceActivity> stateSubject = BehaviorSubject.create();

    // Cached state, guarded by synchronized(this)
    private Flowable<DeviceActivity> cachedStates;

    public DisruptionStateManager(
            @NonNull InstantSupplier clock,
            @NonNull EoRepository provider,
            @NonNull DeviceActivityTransitionDao store) {
        this.clock = clock;
        this.provider = provider;
        this.store = store;
    }

    @NonNull
    @Override
    public Flowable<DeviceActivity> observeEvents() {
        synchronized (this) {
            if (cachedStates == null) {
                // replay(1).refCount() shares one emitStates run among all subscribers and replays
                // the latest activity to late ones; when the last subscriber leaves the run is
                // disposed, and the next subscriber starts a new one.
                cachedStates = Flowable.create(this::emitStates, BackpressureStrategy.LATEST)
                        .replay(1)
                        .refCount();
            }
            return cachedStates;
        }
    }

    @NonNull
    @Override
    public Flowable<Boolean> observeEnabled() {
        return provider.isAvailable();
    }

    /**
     * Applies the given transition to the store.
     */
    @CheckResult
    @VisibleForTesting
    public Completable processJourney(@NonNull DeviceActivityTransition trans) {
        // Runs the same store write and subject update as the live pipeline, so one transition can
        // be applied directly.
        return RxUtils.fromValue(trans).flatMapCompletable(this::deferTransition);
    }

    /**
     * Forward observed states to the given Flowable emitter.
     */
    private void emitStates(@NonNull FlowableEmitter<DeviceActivity> emitter)  {
        // Stored enter transitions come first, followed by the live transition events.

        CompositeDisposable disposables = new CompositeDisposable();
        Flowable<TimestampedEvent> events = this.provider.getExitInfos();

        // clock.getInstant() for the default is read when emitStates runs, not when the store
        // turns out empty; concatArray waits for the stored transition before subscribing to live
        // events.
        disposables.add(
                Flowable.concatArray(
                        // Stored enter transition, or an unknown enter at the current time
                        store.getLatest()
                                .filter(DisruptionStateManager::isEnter)
                                .defaultIfEmpty(
                                        new DeviceActivityTransition(
                                                clock.getInstant(),
                                                ActivityType.UNKNOWN,
                                                TransitionType.TRANSITION_ENTER))
                                .toFlowable(),
                            // Live events mapped to transitions; the first one is only kept if it is an unknown enter
                            events.publish(DisruptionStateManager::mergeFirstAndRest)
                                .map(DisruptionStateManager::toJourneyState)
                        )
                        // Apply each transition to the store
                        .flatMapCompletable(this::processJourney)
                        // Errors are forwarded to subscribers, then the store pipeline completes
                        .doOnError(emitter::tryOnError)
                        .onErrorResumeNext(DisruptionStateManager::errorToCompletable)
                        .subscribeOn(Schedulers.io())
                        .subscribe(DisruptionStateManager::doNothing));

        // Forward state changes of the state subject, only when the activity type changes
        disposables.add(stateSubject.distinctUntilChanged(DeviceActivity::getActivityType)
                .subscribe(emitter::onNext, emitter::onError));
        // Cancelling downstream disposes both the store pipeline and the subject subscription.
        emitter.setDisposable(disposables);
    }

    private static void doNothing() {
        // Do nothing
    }

    @NonNull
    private CompletableSource deferTransition(@NonNull DeviceActivityTransition newTransition) {
        // defer postpones the subject push and the DAO calls until subscription, so
        // flatMapCompletable triggers them per transition in the order transitions arrive.
        return Completable.defer(() -> applyTransition(newTransition));
    }

    @NonNull
    private static DeviceActivityTransition toJourneyState(@NonNull TimestampedEvent event) {
        event.getType();
        event.getEvent();
        return new DeviceActivityTransition.TransitionBuilder(event.getType())
                .withTimestamp(event.getTimestamp())
                .withActivity(event.getEvent())
                .build();
    }

    @NonNull
    private static CompletableSource errorToCompletable(@NonNull Throwable e) {
        // Turns any pipeline error into normal completion, so the subscribe call without an error
        // handler does not receive it.
        return Completable.fromAction(() -> ignoreError(e));
    }

    private static void ignoreError(@NonNull Throwable ignored) {
        // Ignore
    }

    @NonNull
    private CompletableSource applyTransition(@NonNull DeviceActivityTransition transition) {
        // Store the transition and delete entries older than one day before it
        if (transition.getActivity() == TransitionType.TRANSITION_ENTER) {
            stateSubject.onNext(new DeviceActivity(
                    transition.getTimestamp(),
                    transition.getTransition()));
        }
        
        // Example: a transition stamped 12:00 is inserted, then entries older than 12:00 of the
        // previous day are removed; the delete starts only after the insert completes.
        return store.insert(transition)
                .andThen(store.deleteOlderThan(transition.getTimestamp().minus(ONE_DAY)));
    }

    private static boolean isEnter(@NonNull DeviceActivityTransition transition) {
        return TransitionType.TRANSITION_ENTER == transition.getActivity();
    }

    /**
     * Only an event with UNKNOWN type and enter event kind counts; this decides whether the first
     * live event is kept.
     */
    private static boolean isUnknownEnter(@NonNull TimestampedEvent event) {
        return ActivityType.UNKNOWN == event.getType() && TransitionType.TRANSITION_ENTER == event.getEvent();
    }

    private static Publisher<TimestampedEvent> mergeFirstAndRest(Flowable<TimestampedEvent> flowable) {
        // publish shares one subscription to the events, so take(1) and skip(1) see the same
        // sequence; for events A, B, C, B and C pass and A passes only if it is an unknown enter.
        return Flowable.merge(
                flowable.take(1).filter(DisruptionStateManager::isUnknownEnter),
                flowable.skip(1)
        );
    }
}
