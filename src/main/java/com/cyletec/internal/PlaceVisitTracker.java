/*
 * Turns geofence transitions from a LocationRepository2 into a stream of StationaryRegionEvent
 * values describing the region the user is staying in. A dwell picks the smallest-radius region
 * among the transition's tags and makes it the state, unless the state already has a center with a
 * radius no larger than that region's. An exit that matches the current region replaces the state
 * with an event built from the exit time. The state lives in a BehaviorSubject; getExitInfos
 * shares one subscription that drives both transition handling and state output, and resets the
 * state to EPOCH when the last subscriber leaves.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.annotation.RestrictTo;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.time.Instant;
import java.util.Comparator;
import java.util.stream.Collectors;

import org.jetbrains.annotations.VisibleForTesting;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class PlaceVisitTracker implements ToRepository {

    private static final String TAG = "ka";

    /**
     * Starts at EPOCH and always holds the latest state, which handlers read through firstOrError.
     */
    private final BehaviorSubject<StationaryRegionEvent> state =
            BehaviorSubject.createDefault(StationaryRegionEvent.EPOCH);
    private final Flowable<StationaryRegionEvent> stateFlow;
    private final LocationRepository2 source;

    public PlaceVisitTracker(LocationRepository2 source) {
        this.source = source;
        // replay(1) gives a late subscriber the last emitted state; refCount(1) subscribes the
        // sources on the first subscriber and calls disposeSources after the last one leaves.
        this.stateFlow = Flowable.<StationaryRegionEvent>create(
                flowableEmitter -> subscribeSources(source, flowableEmitter),
                BackpressureStrategy.LATEST).replay(1)
                .refCount(1); // all subscribers share a single upstream subscription
    }

    private static void logError(Throwable error) {
    }

    /**
     * Accepts every error, so handleEventAsync never fails and one bad transition cannot end the
     * flatMapCompletable chain over the source.
     */
    private static boolean ignoreError(Throwable error) {
        return true;
    }

    @CheckResult
    @VisibleForTesting
    public Completable handleEventAsync(RegionTransition event) {
        return Completable.defer(() -> handleEvent(event))
                .onErrorComplete(PlaceVisitTracker::ignoreError);
    }

    private CompletableSource handleEvent(RegionTransition regionTransition) {
        regionTransition.getSource();
        regionTransition.getTags().stream().map(GeofenceRegion2::getId)
                .collect(Collectors.joining(",", "[", "]"));
        // ENTRY and any other transition complete without touching the state.
        if (GeofenceTransition2.DWELL == regionTransition.getSource()) {
            return handleDwell(regionTransition);
        } else if (GeofenceTransition2.EXIT == regionTransition.getSource()) {
            return handleExit(regionTransition);
        } else if (GeofenceTransition2.ENTRY == regionTransition.getSource()) {
            // ignore
        } else {
            regionTransition.getSource();
        }
        return Completable.complete();
    }

    @Override
    public Flowable<StationaryRegionEvent> getExitInfos() {
        return stateFlow;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public Flowable<SyncStatus3> getStatus() {
        return this.source.getStatus();
    }

    private void subscribeSources(
            LocationRepository2 source,
            FlowableEmitter<StationaryRegionEvent> flowableEmitter
    ) {
        CompositeDisposable subscriptions = new CompositeDisposable();

        // distinctUntilChanged drops a state equal to the one before it; errors from the subject
        // are passed downstream.
        subscriptions.add(
                state.distinctUntilChanged()
                        .observeOn(Schedulers.io())
                        .subscribe(
                                flowableEmitter::onNext,
                                flowableEmitter::onError)
        );

        // Transitions are handled on the io scheduler; completion or errors of this chain only
        // reach the empty handlers and never the emitter.
        subscriptions.add(
                source.getExitInfos()
                        .observeOn(Schedulers.io())
                        .flatMapCompletable(this::handleEventAsync)
                        .subscribe(
                                PlaceVisitTracker::onSourceComplete,
                                PlaceVisitTracker::logError
                        )
        );

        flowableEmitter.setDisposable(
                Disposable.fromAction(() -> disposeSources(subscriptions)));
    }

    @CheckResult
    private Completable handleDwell(RegionTransition regionTransition) {
        // Empty tags give an empty Maybe and complete without change; e.g. tags with radii 100 and
        // 50 choose the 50 region.
        return Maybe.fromOptional(
                regionTransition.getTags()
                        .stream()
                        .min(Comparator.comparing(GeofenceRegion2::getRadius))
        ).flatMapCompletable(this::updateFor);
    }

    @CheckResult
    private Completable handleExit(RegionTransition regionTransition) {
        // filter lets through only a state that has a center, since only such a state can be
        // exited.
        Maybe<StationaryRegionEvent> loadState =
                state.firstOrError()
                        .filter(StationaryRegionEvent::hasCenter);
        return ActionMaybes.switchIfEmptyAction(PlaceVisitTracker::onNoState, loadState)
                .flatMapCompletable(event -> exitMatching(regionTransition, event));
    }

    private static void onSourceComplete() {
    }

    private static void onNoState() {
    }

    private static void onNoRegion() {
    }

    private CompletableSource exitMatching(
            RegionTransition trigger,
            StationaryRegionEvent state
    ) {
        // The first tag whose position equals the state's center and whose radius compares equal
        // under Float.compare, i.e. exact equality: radius 100.0 does not match 100.5.
        Maybe<GeofenceRegion2> matchingTrigger = Maybe.fromOptional(
                trigger.getTags()
                        .stream()
                        .filter(region -> isSameRegion(state, region))
                        .findFirst()
        );
        return ActionMaybes.switchIfEmptyAction(PlaceVisitTracker::onNoRegion, matchingTrigger)
                .flatMapCompletable(region -> exitRegion(trigger, region));
    }

    private CompletableSource updateFor(GeofenceRegion2 region) {
        return state.firstOrError()
                .flatMapCompletable(e -> updateRegionFor(region, e));
    }

    private static boolean isSameRegion(
            StationaryRegionEvent userState,
            GeofenceRegion2 region
    ) {
        return region.getPosition().equals(userState.getCenter()) &&
                Float.compare(userState.getRadius(), region.getRadius()) == 0;
    }

    private CompletableSource updateRegionFor(
            GeofenceRegion2 region,
            StationaryRegionEvent userState
    ) {
        return Completable.fromAction(() -> updateRegion(userState, region));
    }

    private CompletableSource exitRegion(RegionTransition trigger, GeofenceRegion2 region) {
        return Completable.defer(() -> exitAt(region, trigger));
    }

    private CompletableSource exitAt(GeofenceRegion2 region, RegionTransition trigger) {
        // The region's expiration serves as the exit time; emitState falls back to the
        // transition's timestamp when it is null.
        Instant exitInstant = region.getExpiration();
        return Completable.fromAction(() -> emitState(exitInstant, trigger));
    }

    private void updateRegion(
            StationaryRegionEvent userState,
            GeofenceRegion2 region
    ) {
        if (userState.hasCenter()
                && region.getPosition().equals(userState.getCenter())
                && Float.compare(userState.getRadius(), region.getRadius()) == 0) {

            region.getId();
            return;
        }
        // Also keeps a current region that is smaller or equal, e.g. a state of radius 50 is not
        // replaced by a dwell in a 200 region, while a 300 state would be.
        if (userState.hasCenter() && userState.getRadius() <= region.getRadius()) {
            region.getId();
            return;
        }
        region.getId();
        region.getLastModified();
        // The new state copies the region's position, radius and lastModified.
        state.onNext(
                new StationaryRegionEvent(
                        region.getPosition(),
                        region.getRadius(),
                        region.getLastModified()
                )
        );
    }

    private void emitState(Instant exitInstant, RegionTransition trigger) {
        Instant timestamp = exitInstant == null ? trigger.getTimestamp() : exitInstant;
        state.onNext(StationaryRegionEvent.ofInstant(timestamp));
    }

    private void disposeSources(CompositeDisposable sources) {
        sources.clear();
        // The next first subscriber then starts from EPOCH instead of the previous session's
        // region.
        state.onNext(StationaryRegionEvent.EPOCH);
    }
}
