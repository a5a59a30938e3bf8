/*
 * Tracks entry into, exit from and dwelling in stored geofence regions and publishes each change
 * as a RegionTransition through getExitInfos. Subscribing starts one shared pipeline with two
 * parts. While the location source reports NONE, it checks each location update against the stored
 * regions itself. While both stateFlows flags are true, it registers the stored regions with the
 * geofence service and turns that service's broadcast events into transitions. Dwell states go
 * through stateSubject, where consecutive states are compared to derive exits, and
 * location-derived events pass through eventSubject. An ApiException from the service sets a
 * shared flag that stops most later service calls.
 */
package com.cyletec.internal;

import android.location.Location;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.service.source.GeofenceRegionEventBroadcastReceiver;
import com.cyletec.support.common.GeofenceRegion;
import com.cyletec.support.common.GeofenceRegionEvent;
import com.cyletec.support.common.GeofenceTransition;
import com.cyletec.support.common.GeofencingRequest;
import com.cyletec.support.common.VibeGeofenceService;
import com.google.android.gms.common.api.ApiException;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observables.GroupedObservable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.jetbrains.annotations.VisibleForTesting;

public class GeofenceMonitor implements LocationRepository2 {

    /**
     * 5 * 60 * 1000 = 300000 ms, five minutes. It is the loitering delay given to each registered
     * geofence. It is also the minimum age a region must have before a location update counts as
     * dwelling in it.
     */
    protected static final int loiteringDelayMillis = 5 * 60 * 1000;

    private static final String tag = "ia".intern();

    /**
     * Seed value of stateSubject, with an EPOCH timestamp, DWELL and no regions. Because it holds
     * no regions, pairing it with the first real state in computeExitTransition never yields an
     * exit.
     */
    private static final RegionTransition emptyState
            = new RegionTransition(Instant.EPOCH, GeofenceTransition2.DWELL, Collections.emptySet());

    private final InstantSupplier appContext;
    private final ExitReasonSource<Location> locationSource;
    private final LocationProcessor locationProcessor;
    private final VibeGeofenceService geofenceService;
    private final GeofenceRegionDao regionRepository;
    private final LocationStatus stateFlows;

    /**
     * Carries enter and exit transitions derived from location updates, plus the states and exits
     * produced from stateSubject; runMonitorPipeline forwards it to subscribers.
     */
    private final PublishSubject<RegionTransition> eventSubject = PublishSubject.create();
    /**
     * Holds the latest dwell state. Because a BehaviorSubject replays its current value, the
     * pairing in runMonitorPipeline always has a previous state to compare with.
     */
    private final BehaviorSubject<RegionTransition> stateSubject = BehaviorSubject.createDefault(emptyState);
    /**
     * Set once a geofence call fails with an ApiException. From then on addRegions, removeRegions,
     * replaceRegions and the startup clear complete at once without calling the service. Nothing
     * in this class resets it.
     */
    private final AtomicBoolean apiErrorFlag = new AtomicBoolean(false);
    /**
     * Built lazily by getMonitorStream; it is cold, so each subscriber runs its own
     * runStatePipeline.
     */
    private Flowable<RegionTransition> monitorStream;
    /**
     * Built lazily by getExitInfos and shared by all of its subscribers.
     */
    private Flowable<RegionTransition> replayedStates;

    public GeofenceMonitor(InstantSupplier appContext, ExitReasonSource<Location> locationSource, LocationProcessor locationProcessor,
                    VibeGeofenceService geofenceService, GeofenceRegionDao regionRepository,
                    LocationStatus stateFlows) {
        this.appContext = appContext;
        this.locationSource = locationSource;
        this.locationProcessor = locationProcessor;
        this.geofenceService = geofenceService;
        this.regionRepository = regionRepository;
        this.stateFlows = stateFlows;
    }

    @Override
    public String getName() {
        return tag;
    }

    @Override
    public Flowable<SyncStatus3> getStatus() {
        // Status comes straight from the location source; runMonitorPipeline switches
        // location-driven evaluation on it.
        return locationSource.getStatus();
    }

    @Override
    public Flowable<RegionTransition> getExitInfos() {
        // The lock makes concurrent first callers share one Flowable instead of building two
        // pipelines.
        synchronized (this) {
            if (replayedStates == null) {
                replayedStates = createReplayedStates();
            }
            return replayedStates;
        }
    }

    private Flowable<RegionTransition> createReplayedStates() {
        // serialize() is needed because the pipeline calls onNext from several io threads. replay
        // keeps the last 10 seconds of transitions for late subscribers. refCount starts
        // runMonitorPipeline on the first subscriber and disposes it when the last one leaves, so
        // a later subscriber starts it afresh.
        return Flowable.<RegionTransition>create(e -> runMonitorPipeline(e.serialize()), BackpressureStrategy.BUFFER)
                .replay(10, TimeUnit.SECONDS)
                .refCount();
    }

    /**
     * The main flow of the geofence monitoring, shared through {@link #createReplayedStates()}.
     *
     * @param emitter receives the region transitions
     */
    private void runMonitorPipeline(FlowableEmitter<RegionTransition> emitter) {
        // Three groups so each can be cleared on its own: subs holds the long-lived subscriptions,
        // locationSubs the location-driven evaluation, and watcherSubs the geofence-service
        // pipeline.
        var subs = new CompositeDisposable();
        var locationSubs = new CompositeDisposable();
        var watcherSubs = new CompositeDisposable();
        // distinctUntilChanged with sameState drops a transition that has the same getSource
        // (compared with ==) and equal tags as the one before it, whatever its timestamp.
        subs.add(eventSubject.hide()
                .distinctUntilChanged(GeofenceMonitor::sameState)
                .observeOn(Schedulers.io())
                .subscribe(emitter::onNext, emitter::onError));
        // buffer(2, 1) pairs each distinct dwell state with the one before it as [previous,
        // current]. computeExitTransition then emits an EXIT for regions that dropped out,
        // followed by the state itself, into eventSubject. Any error ends this branch by
        // completing it.
        subs.add(stateSubject.hide()
                .distinctUntilChanged()
                .buffer(2, 1)
                .flatMap(GeofenceMonitor::computeExitTransition)
                .onErrorComplete(GeofenceMonitor::suppressError)
                .subscribe(eventSubject::onNext));
        // Turns location-driven evaluation on or off as the location source status changes; see
        // handleLocationEvent.
        subs.add(getStatus()
                .subscribeOn(Schedulers.io())
                .flatMapCompletable(it -> applyLocationEvent(locationSubs, emitter, it))
                .subscribe(GeofenceMonitor::onServiceStateDone, emitter::onError)
        );
        // Runs the geofence-service pipeline only while both stateFlows flags are true.
        // distinctUntilChanged keeps a repeated true from subscribing a second time.
        subs.add(Flowable.combineLatest(stateFlows.observeSupported(),
                        stateFlows.observeStable(), GeofenceMonitor::bothTrue)
                .distinctUntilChanged()
                .flatMapCompletable(it -> applyReadyState(watcherSubs, emitter, it))
                .subscribe(GeofenceMonitor::onStatesCombined)
        );
        // Disposal tears down everything this pipeline started; see resetMonitoring.
        emitter.setDisposable(Disposable.fromAction(() -> resetMonitoring(locationSubs, watcherSubs, subs)));
    }

    private CompletableSource applyLocationEvent(CompositeDisposable locationSubs,
                                                 FlowableEmitter<RegionTransition> emitter, SyncStatus3 it) {
        // defer postpones the work until subscription, so each status value is handled when
        // flatMapCompletable subscribes to it.
        return Completable.defer(() -> applyLocationChange(it, locationSubs, emitter));
    }

    private CompletableSource applyLocationChange(SyncStatus3 it, CompositeDisposable locationSubs,
                                                  FlowableEmitter<RegionTransition> emitter) {
        return Completable.fromAction(() -> handleLocationEvent(it, locationSubs, emitter));
    }

    private void handleLocationEvent(SyncStatus3 it, CompositeDisposable locationSubs,
                                    FlowableEmitter<RegionTransition> emitter) {
        // NONE starts feeding each location from locationSource through onLocationUpdate, and any
        // other status drops those subscriptions. A failure while evaluating a location ends the
        // whole stream with that error.
        if (SyncStatus3.NONE == it) {
            locationSubs.add(locationSource.getExitInfos()
                    .flatMapCompletable(this::onLocationUpdate)
                    .subscribe(GeofenceMonitor::onRegionsReset, emitter::onError));
        } else {
            locationSubs.clear();
        }
    }

    private static Boolean bothTrue(Boolean source, Boolean stable) {
        return source && stable;
    }

    private CompletableSource applyReadyState(CompositeDisposable watcherSubs,
                                              FlowableEmitter<RegionTransition> emitter, Boolean it) {
        return Completable.fromAction(() -> handleReadyState(it, watcherSubs, emitter));
    }

    private void handleReadyState(Boolean it, CompositeDisposable watcherSubs,
                                  FlowableEmitter<RegionTransition> emitter) {
        // True subscribes to the monitor stream on an io thread. False disposes it, which runs the
        // cleanup in runStatePipeline and, through it, stopMonitoring.
        if (it) {
            watcherSubs.add(getMonitorStream()
                    .subscribeOn(Schedulers.io())
                    .subscribe(emitter::onNext, emitter::onError));
        } else {
            watcherSubs.clear();
        }
    }

    private Flowable<RegionTransition> getMonitorStream() {
        synchronized (this) {
            if (monitorStream == null) {
                // Each subscription runs runStatePipeline with its own subscriptions, so nothing
                // is shared between subscribers.
                monitorStream = Flowable.<RegionTransition>create(this::runStatePipeline,
                        BackpressureStrategy.BUFFER);
            }
            return monitorStream;
        }
    }

    private static void onStatesCombined() {
    }

    private static void onServiceStateDone() {
    }

    private static void onRegionsReset() {
    }

    private void resetMonitoring(CompositeDisposable locationSubs, CompositeDisposable watcherSubs,
                                 CompositeDisposable subs) {
        locationSubs.clear();
        watcherSubs.clear();
        subs.clear();
        // Runs only after all three groups are cleared; it resets the repository's monitored
        // regions at appContext's current instant.
        CompletableUtils.subscribeInBackground(regionRepository.resetMonitoredRegions(appContext.getInstant()));
    }

    /**
     * Timestamps are ignored, so the same transition repeated later counts as a duplicate.
     */
    private static boolean sameState(RegionTransition first, RegionTransition second) {
        return (first.getSource() == second.getSource())
                && first.getTags().equals(second.getTags());
    }

    /**
     * Expects a pair [previous, current]. Example: previous tags {A, B} and current {B} give
     * EXIT{A}, stamped with current's time, followed by current. Previous {A} and current {A, C}
     * give just current.
     */
    private static ObservableSource<RegionTransition> computeExitTransition(List<RegionTransition> it) {
        var old = it.get(0);
        var current = it.get(1);
        var exitRegions = old.getTags().stream()
                .filter(it1 -> isNotInState(current, it1))
                .collect(Collectors.toSet());

        if (exitRegions.isEmpty()) {
            return Observable.just(current);
        } else {
            return Observable.just(new RegionTransition(current.getTimestamp(), GeofenceTransition2.EXIT, exitRegions), current);
        }
    }

    private static boolean isNotInState(RegionTransition state, GeofenceRegion2 it) {
        return !state.getTags().contains(it);
    }

    /**
     * Accepts every error, so onErrorComplete turns it into plain completion; the same holds for
     * the other suppress methods.
     */
    private static boolean suppressError(Throwable throwable) {
        return true;
    }

    /**
     * Skipped once apiErrorFlag is set. Otherwise it removes every geofence from the service and
     * swallows failures, flagging an ApiException.
     */
    private CompletableSource clearGeofencesIfNeeded() {
        if (apiErrorFlag.get()) {
            return Completable.complete();
        } else {
            return geofenceService.clearAllGeofence()
                    .onErrorComplete(this::flagApiErrorOnClear);
        }
    }

    /**
     * Returning true lets onErrorComplete swallow any error; only an ApiException also blocks
     * further service calls.
     */
    private boolean flagApiErrorOnClear(Throwable throwable) {
        if (throwable instanceof ApiException) {
            apiErrorFlag.set(true);
        }
        return true;
    }

    private void runStatePipeline(FlowableEmitter<RegionTransition> emitter) {
        var subs = new CompositeDisposable();
        // Forwards transitions from the geofence broadcast receiver to this pipeline's subscriber.
        subs.add(observeMonitoredEvents()
                .subscribe(emitter::onNext, emitter::onError));
        // Startup sync: clear the service's geofences (unless flagged), then register every stored
        // monitored region. Errors are swallowed so startup cannot fail the stream.
        subs.add(Completable.defer(this::clearGeofencesIfNeeded)
                .andThen(regionRepository.getMonitoredRegions()
                        .flatMapCompletable(this::resyncRegions)
                        .onErrorComplete(GeofenceMonitor::suppressRegionError)
                ).subscribe(GeofenceMonitor::onRegionsSynced));
        // Each later change of the stored region list is reconciled against the previous list. The
        // first list only pairs up with the next one, so it is covered by the startup sync above.
        subs.add(regionRepository.getMonitoredFlow()
                .observeOn(Schedulers.io())
                .distinctUntilChanged()
                .buffer(2, 1)
                //Previous list of regions is buffer[0]; the latest list of regions is buffer[1]
                .flatMapCompletable(this::reconcileRegions)
                .subscribe(GeofenceMonitor::onSyncDone)
        );
        // Disposal clears these three subscriptions; disposing the broadcast one runs
        // stopMonitoring.
        emitter.setDisposable(Disposable.fromAction(() -> clearDisposables(subs)));
    }

    private CompletableSource resyncRegions(List<GeofenceRegion2> regions) {
        // Nothing is removed by id; every region goes through removeRegions, which unregisters it
        // and then adds it again.
        return replaceRegions(Collections.emptyList(), regions);
    }

    private CompletableSource reconcileRegions(List<List<GeofenceRegion2>> it) {
        var dbGeofence = it.get(0);
        var inWorld = it.get(1);
        // Ids in the previous list but not in the latest are removed, then each region in the
        // latest list is removed and added again. Example: previous [A, B] and latest [B, C]
        // remove A, then remove and re-add B and C. Membership uses GeofenceRegion2.equals.
        var newGeofence = dbGeofence.stream()
                .filter(it1 -> isNotInList(inWorld, it1))
                .map(GeofenceRegion2::getId)
                .collect(Collectors.toList());
        return replaceRegions(newGeofence, inWorld)
                .onErrorComplete(GeofenceMonitor::suppressSyncError);
    }

    private static boolean suppressSyncError(Throwable throwable) {
        return true;
    }

    private static boolean suppressRegionError(Throwable throwable) {
        return true;
    }

    private static boolean isNotInList(List<GeofenceRegion2> oldList, GeofenceRegion2 it1) {
        return !oldList.contains(it1);
    }

    private static void onSyncDone() {
    }

    private static void onRegionsSynced() {
    }

    private static void clearDisposables(CompositeDisposable subs) {
        subs.clear();
    }

    private static boolean suppressReceiverError(Throwable throwable) {
        return true;
    }

    public Flowable<RegionTransition> observeMonitoredEvents() {
        // Cold: each subscription enables the receiver and runs its own runBroadcastPipeline.
        return Flowable.<RegionTransition>create(this::runBroadcastPipeline, BackpressureStrategy.BUFFER);
    }

    private void runBroadcastPipeline(FlowableEmitter<RegionTransition> emitter) {
        var subs = new CompositeDisposable();
        // Enables the broadcast receiver before listening and maps each event through
        // onRegionEvent. Events that resolve to nothing are dropped and the rest are forwarded.
        subs.add(GeofenceRegionEventBroadcastReceiver.setEnabledAsync(true)
                .andThen(GeofenceRegionEventBroadcastReceiver.getEvents())
                .flatMapMaybe(this::onRegionEvent)
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .subscribe(emitter::onNext, emitter::onError)
        );
        // Disposal runs stopMonitoring.
        emitter.setDisposable(Disposable.fromAction(() -> stopMonitoring(subs)));
    }

    private void stopMonitoring(CompositeDisposable subs) {
        subs.clear();
        // Removing all geofences and disabling the receiver run in parallel on io threads, and
        // both swallow errors. An ApiException from the removal sets apiErrorFlag. Unlike the
        // other service calls here, this removal runs even when the flag is already set.
        Completable.mergeArray(
                geofenceService.clearAllGeofence()
                        .subscribeOn(Schedulers.io())
                        .onErrorComplete(this::flagApiErrorOnAdd),
                GeofenceRegionEventBroadcastReceiver.setEnabledAsync(false)
                        .subscribeOn(Schedulers.io())
                        .onErrorComplete(GeofenceMonitor::suppressReceiverError)
        ).subscribe();
    }

    @CheckResult
    public Completable addRegions(Collection<GeofenceRegion2> regions) {
        // Null or empty input completes without touching the service. defer makes the flag check
        // happen at subscription time, not when the Completable is built.
        if ((regions == null) || regions.isEmpty()) {
            return Completable.complete();
        } else {
            return Completable.defer(() -> registerRegions(regions));
        }
    }

    private CompletableSource registerRegions(Collection<GeofenceRegion2> regions) {
        if (apiErrorFlag.get()) {
            return Completable.complete();
        } else {
            regions.size();
            // Splits the regions by isMonitored and registers each group with its own request,
            // because the initial triggers differ per group (see addGeofences2). Any error
            // completes, and an ApiException also sets apiErrorFlag.
            return Observable.fromIterable(regions)
                    .groupBy(GeofenceRegion2::isMonitored)
                    .flatMapCompletable(this::registerRegionGroup)
                    .onErrorComplete(this::flagApiErrorOnBatch);
        }
    }

    private CompletableSource registerRegionGroup(GroupedObservable<Boolean, GeofenceRegion2> it) {
        // Collects the converted group into one list, so the whole group goes out in a single
        // addGeofence call.
        return it.map(GeofenceMonitor::toGeofenceRegion)
                .toList()
                .flatMapCompletable(regions -> registerGroupRegions(it, regions));
    }

    private CompletableSource registerGroupRegions(GroupedObservable<Boolean, GeofenceRegion2> it,
                                                   List<GeofenceRegion> regions) {
        return addGeofences2(it.getKey(), regions);
    }

    /**
     * Creates a geofence region from a domain region.
     *
     * @param region the domain region
     * @return geofence region
     */
    private static GeofenceRegion toGeofenceRegion(GeofenceRegion2 region) {
        region.isMonitored();
        region.getId();
        region.getType();
        // Circular region at the stored position and radius, never expiring (-1), reporting enter,
        // exit and dwell, with the five-minute loitering delay.
        return new GeofenceRegion.Builder()
                .setRequestId(region.getId())
                .setCircularRegion(region.getPosition().getLat(), region.getPosition().getLon(),
                        region.getRadius())
                .setExpirationDuration(-1L)
                .setTransitionTypes(GeofenceTransition.ENTER, GeofenceTransition.EXIT, GeofenceTransition.DWELL)
                .setLoiteringDelay(loiteringDelayMillis)
                .build();
    }

    private boolean flagApiErrorOnBatch(Throwable throwable) {
        if (throwable instanceof ApiException) {
            apiErrorFlag.set(true);
        }
        return true;
    }

    /**
     * Register a list of regions.
     *
     * @param monitored whether the regions are monitored; selects EXIT or ENTER as initial trigger.
     * @param regions   list of regions to add.
     */
    @CheckResult
    private Completable addGeofences2(boolean monitored, List<GeofenceRegion> regions) {
        if ((regions == null) || regions.isEmpty()) {
            return Completable.complete();
        } else {
            // DWELL is always an initial trigger; monitored regions also fire on EXIT and the
            // others on ENTER. Example: monitored=true gives [DWELL, EXIT].
            var initTrigger = new ArrayList<GeofenceTransition>();
            initTrigger.add(GeofenceTransition.DWELL);
            if (monitored) {
                initTrigger.add(GeofenceTransition.EXIT);
            } else {
                initTrigger.add(GeofenceTransition.ENTER);
            }
            var request = new GeofencingRequest.Builder()
                    .addGeofences(regions)
                    .setInitialTrigger(initTrigger)
                    .build();
            return geofenceService.addGeofence(request);
        }
    }

    @CheckResult
    public Completable removeRegions(Collection<GeofenceRegion2> regions) {
        if ((regions == null) || regions.isEmpty()) {
            return Completable.complete();
        } else {
            // Same null, empty and deferred flag handling as addRegions.
            return Completable.defer(() -> unregisterRegions(regions));
        }
    }

    private CompletableSource unregisterRegions(Collection<GeofenceRegion2> regions) {
        if (apiErrorFlag.get()) {
            return Completable.complete();
        }
        // Removes the regions by id, then adds the same regions back through addRegions, so
        // success leaves them freshly registered. Errors are passed on to the caller.
        var ids = regions.stream()
                .map(GeofenceRegion2::getId)
                .collect(Collectors.toList());
        return geofenceService.removeGeofence(ids)
                .andThen(addRegions(regions));
    }

    private boolean flagApiErrorOnAdd(Throwable throwable) {
        if (throwable instanceof ApiException) {
            apiErrorFlag.set(true);
        }
        return true;
    }

    @CheckResult
    @VisibleForTesting
    public Completable onLocationUpdate(Location location) {
        // Only locations that report an accuracy are evaluated.
        return RxOperators.fromValue(location)
                .filter(Location::hasAccuracy)
                .flatMapCompletable(this::handleLocationUpdate);
    }

    private CompletableSource handleLocationUpdate(Location location) {
        // Loads the stored monitored regions once per update and evaluates the isMonitored true
        // and false groups separately.
        var accuracy = location.getAccuracy();
        var geoPosition = LocationUtils.toGeoPosition(location);
        return regionRepository.getMonitoredRegions()
                .flatMapObservable(Observable::fromIterable)
                .groupBy(GeofenceRegion2::isMonitored)
                .flatMapCompletable(it -> evaluateRegionGroup(geoPosition, accuracy, location, it));
    }

    private CompletableSource evaluateRegionGroup(GeoPosition geoPosition, float accuracy, Location location,
                                                  GroupedObservable<Boolean, GeofenceRegion2> it) {
        return Completable.defer(() -> evaluateGroupAtLocation(it, geoPosition, accuracy, location));
    }

    private CompletableSource evaluateGroupAtLocation(GroupedObservable<Boolean, GeofenceRegion2> it,
                                                      GeoPosition geoPosition, float accuracy, Location location) {
        boolean monitored = it.getKey();
        // cache() lets the group be read twice, for covered regions and later for stale ones,
        // while subscribing to the GroupedObservable only once; RxJava allows a group just one
        // subscriber.
        var rxTasks = it.toFlowable(BackpressureStrategy.BUFFER).cache();
        // Each group ends with clearDwellAt at the location's time, whether or not any region
        // changed.
        return rxTasks.filter(region -> isInsideRegion(geoPosition, accuracy, region))
                .toList()
                .flatMapCompletable(
                        covered -> handleGroupTransition(monitored, rxTasks, location, covered)
                ).andThen(regionRepository.clearDwellAt(Instant.ofEpochMilli(location.getTime())));
    }

    private boolean isInsideRegion(GeoPosition geoPosition, float accuracy, GeofenceRegion2 t) {
        return isWithinRadius(t, geoPosition, accuracy);
    }

    private CompletableSource handleGroupTransition(boolean monitored, Flowable<GeofenceRegion2> rxTasks, Location location,
                                                    List<GeofenceRegion2> covered) {
        return Completable.defer(() -> handleGroupMembership(covered, monitored, rxTasks, location));
    }

    private CompletableSource handleGroupMembership(List<GeofenceRegion2> covered, boolean monitored, Flowable<GeofenceRegion2> rxTasks,
                                                    Location location) {
        // covered holds, for monitored regions, those the location is clearly outside of, and for
        // the others those it is clearly inside (see isWithinRadius). If none match, monitored
        // regions old enough to dwell in are published as a dwell state, and an unmonitored group
        // does nothing.
        if (covered.isEmpty()) {
            if (monitored) {
                return rxTasks
                        .filter(it -> isStaleRegion(location, it))
                        .toList()
                        .flatMapCompletable(it -> dwellAt(location, it));
            } else {
                return Completable.complete();
            }
        } else {
            return Completable.defer(() -> exitOrEnterRegions(covered, monitored, location));
        }
    }

    /**
     * Checks whether the location update is at least the loitering delay past the region's last modification.
     *
     * @param location The location latest location update
     * @param region   the region to check
     * @return True if the region counts as dwelled in
     */
    private static boolean isStaleRegion(Location location, GeofenceRegion2 region) {
        // Example: lastModified at 1000 ms and a location time of 301000 ms give 300000, which
        // meets the delay; a location time of 300999 ms does not.
        long duration = location.getTime() - region.getLastModified().toEpochMilli();
        region.getId();
        return duration >= loiteringDelayMillis;
    }

    private CompletableSource exitOrEnterRegions(List<GeofenceRegion2> regions, boolean wasMonitored,
                                                 Location location) {
        var regionIds = regions.stream()
                .map(GeofenceRegion2::getId)
                .collect(Collectors.toSet());
        regions.size();
        Arrays.toString(regionIds.toArray());
        // Passes !wasMonitored to updateInRegion: false for monitored regions, which then emit
        // EXIT, and true for unmonitored ones, which emit ENTRY. The event goes out only after the
        // repository update completes.
        return regionRepository.updateInRegion(regionIds, !wasMonitored, Instant.ofEpochMilli(location.getTime()))
                .andThen(Completable.fromAction(() -> emitEnterExitEvent(location, wasMonitored, regions)));
    }

    private void emitEnterExitEvent(Location location, boolean wasMonitored, List<GeofenceRegion2> regions) {
        eventSubject.onNext(new RegionTransition(
                Instant.ofEpochMilli(location.getTime()),
                wasMonitored ? GeofenceTransition2.EXIT : GeofenceTransition2.ENTRY,
                androidx.camera.featurecombinationquery.b.a(regions)));
    }

    private CompletableSource dwellAt(Location location, List<GeofenceRegion2> regions) {
        return Completable.defer(() -> publishDwellState(regions, location));
    }

    private CompletableSource publishDwellState(List<GeofenceRegion2> regions, Location location) {
        // An empty stale list publishes nothing.
        if (regions.isEmpty()) {
            return Completable.complete();
        } else {
            return Completable.fromAction(() -> emitDwellEvent(regions, location));
        }
    }

    private void emitDwellEvent(List<GeofenceRegion2> regions, Location location) {
        regions.stream().map(GeofenceRegion2::getId).collect(Collectors.joining(",", "[", "]"));
        // Goes to stateSubject rather than eventSubject, so computeExitTransition compares it with
        // the previous dwell state before it is emitted.
        stateSubject.onNext(new RegionTransition(Instant.ofEpochMilli(location.getTime()),
                GeofenceTransition2.DWELL, androidx.camera.featurecombinationquery.b.a(regions)));
    }

    @CheckResult
    public Completable replaceRegions(List<String> toRemove, List<GeofenceRegion2> toAdd) {
        return Completable.defer(() -> removeThenAddRegions(toRemove, toAdd));
    }

    /**
     * toRemove holds ids removed first; every region in toAdd then goes through removeRegions, so
     * it is removed and added again. Skipped once apiErrorFlag is set. Errors complete, and an
     * ApiException sets the flag.
     */
    private CompletableSource removeThenAddRegions(List<String> toRemove, List<GeofenceRegion2> toAdd) {
        if (apiErrorFlag.get()) {
            return Completable.complete();
        } else {
            return geofenceService.removeGeofence(toRemove)
                    .andThen(removeRegions(toAdd))
                    .onErrorComplete(this::flagApiErrorOnRemove);
        }
    }

    private boolean flagApiErrorOnRemove(Throwable throwable) {
        if (throwable instanceof ApiException) {
            apiErrorFlag.set(true);
        }
        return true;
    }

    @VisibleForTesting
    public Maybe<RegionTransition> onRegionEvent(GeofenceRegionEvent event) {
        // An event that reports an error yields no transition.
        if (event.hasError()) {
            new IllegalStateException(event.getErrorMessage());
            return Maybe.empty();
        }
        // The triggering location is first passed to locationProcessor, ignoring its failures, and
        // only then is the event resolved.
        return Completable.defer(() -> checkTriggeringLocation(event))
                .andThen(Maybe.defer(() -> resolveRegionEvent(event)));
    }

    private CompletableSource checkTriggeringLocation(GeofenceRegionEvent event) {
        return locationProcessor.process(event.getTriggeringLocation())
                .onErrorComplete();
    }

    private MaybeSource resolveRegionEvent(GeofenceRegionEvent event) {
        var stateType = toStateType(event.getGeofenceTransition());
        // Transitions other than ENTER, EXIT and DWELL, or a missing geofence list, yield no
        // transition.
        if ((stateType == null) || (event.getTriggeringGeofences() == null)) {
            event.getGeofenceTransition();
            Objects.requireNonNullElse(event.getTriggeringGeofences(), Collections.emptyList()).size();
            return Maybe.empty();
        }
        var ids = event.getTriggeringGeofences()
                .stream()
                .map(GeofenceRegion::getRequestId)
                .toArray(GeofenceMonitor::newIdArray);
        // An empty geofence list also yields nothing, so getByIds is never asked for zero ids.
        if (ids.length == 0) {
            return Maybe.empty();
        }
        return regionRepository.getByIds(ids)
                .flatMapMaybe(it -> matchRegionEvent(ids, event, stateType, it));
    }

    private static MaybeSource<RegionTransition> matchRegionEvent(String[] ids, GeofenceRegionEvent event, GeofenceTransition2 stateType, List<GeofenceRegion2> regions) {
        return Maybe.<RegionTransition>create(emitter -> emitMatchedEvent(regions, ids, event, stateType, emitter));
    }

    private static void emitMatchedEvent(List<GeofenceRegion2> regions, String[] ids, GeofenceRegionEvent event, GeofenceTransition2 stateType, MaybeEmitter<RegionTransition> emitter) {
        // An empty lookup result completes the Maybe with no value. Otherwise one transition
        // covers the returned regions, even when fewer regions than ids came back.
        if (regions.isEmpty()) {
            Arrays.toString(ids);
            emitter.onComplete();
        } else {
            if (ids.length != regions.size()) {
                regions.size();
            }
            // Stamped with the triggering location's time. If that location is missing,
            // requireNonNull throws, and Maybe.create turns the exception into an error.
            var state = new RegionTransition(Instant.ofEpochMilli(
                    Objects.requireNonNull(event.getTriggeringLocation()).getTime()),
                    stateType,
                    androidx.camera.featurecombinationquery.b.a(regions));
            emitter.onSuccess(state);
        }
    }

    /**
     * Array factory for Stream.toArray, giving a String[] of the stream's size.
     */
    private static String[] newIdArray(int it) {
        return new String[it];
    }

    private static boolean isWithinRadius(GeofenceRegion2 region, GeoPosition geoPosition, float accuracy) {
        var distance = LocationUtils.distanceMeters(geoPosition, region.getPosition());
        region.getId();
        region.isMonitored();
        region.getRadius();
        // Monitored regions match only when the location is outside even at the edge of its
        // accuracy, and the others only when it is inside even allowing for it. Example: with
        // radius 100 m and accuracy 20 m, a monitored region matches at a distance above 120 m and
        // an unmonitored one at 80 m or less. A distance between those matches neither.
        if (region.isMonitored()) {
            if (distance > region.getRadius() + accuracy) {
                return true;
            }
            return false;
        } else {
            if (distance + accuracy <= region.getRadius()) {
                return true;
            }
            return false;
        }
    }

    /**
     * A null input and any constant not listed map to null, which resolveRegionEvent treats as no
     * transition.
     */
    private static GeofenceTransition2 toStateType(GeofenceTransition geofenceTransition) {
        if (geofenceTransition == null) {
            return null;
        }
        return switch (geofenceTransition) {
            case ENTER -> GeofenceTransition2.ENTRY;
            case EXIT -> GeofenceTransition2.EXIT;
            case DWELL -> GeofenceTransition2.DWELL;
            default -> null;
        };
    }
}
