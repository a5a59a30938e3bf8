/*
 * Keeps a local store of the user's cached check-in and pending checkout waypoints in step with a
 * remote waypoint API, exposing every operation as an RxJava stream. Check-ins are created
 * remotely and then cached with their validity end. Checkouts are first written to the store, from
 * user calls or from a forced device-change or missing-remote check, and are later sent by
 * flushPending, which clears the store only after the remote call succeeds. flushPending shares
 * one in-flight Completable under the instance lock and races it against cancelSubject, which
 * stopTracking fires. observeEnabled and observeSyncing are lazily built shared streams over store
 * counts.
 */
package com.cyletec.internal;

import android.location.Location;
import android.os.SystemClock;

import androidx.annotation.CheckResult;

import com.cyletec.internal.campaign.impl.Defaults;
import com.cyletec.model.domain.context.WaypointRequest;
import com.cyletec.model.domain.journey.TransitMode;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.Poi;
import com.cyletec.model.domain.place.Stop;
import com.cyletec.model.domain.timeline.Waypoint;
import com.cyletec.model.domain.timeline.WaypointType;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.time.Instant;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import org.jetbrains.annotations.VisibleForTesting;

public class CheckInRepository implements WaypointRepository, ActionHandler3 {
    private static final String TAG = "u4";

    private final UserStateWaypointDao checkInStore;
    private final WaypointApi remoteSource;
    private final InstantSupplier timeProvider;
    /**
     * Fired by stopTracking so that a running flush fails at once. A PublishSubject keeps no
     * value, so a cancel published while no flush is subscribed is simply lost.
     */
    private final PublishSubject<Instant> cancelSubject = PublishSubject.create();

    /**
     * The flush currently in flight, shared by every concurrent caller of flushPending. It is
     * guarded by this and reset to null on terminate or dispose so that the next call starts a
     * fresh submission.
     */
    private Completable syncCompletable;
    /**
     * Built once on first use and then shared; guarded by this, like enabledFlowable.
     */
    private Flowable<Boolean> syncingFlowable;
    private Flowable<Boolean> enabledFlowable;

    public CheckInRepository(UserStateWaypointDao checkInStore, WaypointApi remoteSource, InstantSupplier timeProvider) {
        this.checkInStore = checkInStore;
        this.remoteSource = remoteSource;
        this.timeProvider = timeProvider;
    }

    @Override
    public Flowable<Boolean> observeEnabled() {
        // The lock stops two first callers from each building their own upstream subscription.
        synchronized (this) {
            if (enabledFlowable == null) {
                // Emits true while at least one checkout is cached. For counts 0, 1, 2, 0 it emits
                // false, true, false, because the repeated true is dropped. replay(1) hands late
                // subscribers the last value, and refCount(1) drops the store subscription when
                // the last subscriber leaves.
                enabledFlowable = checkInStore.countCheckOutOrBeOut()
                        .observeOn(Schedulers.io())
                        .map(CheckInRepository::isPositive)
                        .distinctUntilChanged()
                        .replay(1)
                        .refCount(1);
            }
            return enabledFlowable;
        }
    }

    private static Boolean isPositive(Integer count) {
        return count > 0;
    }

    @Override
    public Maybe<UserStateWaypoint> getLatestState() {
        return checkInStore.findCheckOutOrBeOut();
    }

    @CheckResult
    @Override
    public Completable flushPending() {
        synchronized (this) {
            // ambArray keeps whichever source signals first and disposes the other. A cancel
            // therefore ends the flush with an IllegalStateException and stops the submission.
            // cache() replays the single result to everyone holding this instance. doOnTerminate
            // runs before subscribers see the result, so a caller that retries on completion
            // already gets a new flush.
            if (syncCompletable == null) {
                // whichever finishes first: the submission or a cancellation
                syncCompletable = Completable.ambArray(
                        Completable.defer(this::checkInWithLocation),
                        cancelSubject
                                .firstOrError()
                                .flatMapCompletable(CheckInRepository::cancelledCheckOut)
                )
                        .doOnTerminate(this::clearSyncCompletable)
                        .doOnDispose(this::clearSyncCompletableOnDispose)
                        .cache();
            }

            return syncCompletable;
        }
    }

    @CheckResult
    private Completable checkInWithLocation() {
        Maybe<UserStateWaypoint> checkOutWaypoint = checkInStore.findCheckOutOrBeOut();
        // The store lookup runs only at subscribe time. With no cached checkout the Maybe is empty
        // and this completes without any remote call. Otherwise the checkout is sent, and every
        // cached waypoint is deleted only after that succeeds, so a failed send leaves it in place
        // for a later flush.
        return ActionMaybes.doOnSubscribe(CheckInRepository::onCheckInRequested, checkOutWaypoint)
                .map(CheckInRepository::toCheckOutRequest)
                .flatMapCompletable(this::checkOutCompletable);
    }

    @Override
    public Maybe<UserStateWaypoint> getCurrentState() {
        return checkInStore.findCheckIn();
    }

    @Override
    public Completable stopTracking() {
        // Deferred, so the cancel is published and the cached checkout is removed only when the
        // caller subscribes.
        return Completable.defer(this::cancelCachedCheckout);
    }

    @CheckResult
    @Override
    public Completable process(CacheEntry v) {
        // With no cached check-in this completes and does nothing. shouldIgnoreError accepts every
        // error, so the returned Completable never fails, and a failing remote lookup is also
        // swallowed.
        Maybe<UserStateWaypoint> checkIn = checkInStore.findCheckIn();
        return ActionMaybes.doOnSubscribe(CheckInRepository::onProcessStarted, checkIn)
                .flatMapCompletable(ct1 -> processCheckOut(v, ct1))
                .onErrorComplete(CheckInRepository::shouldIgnoreError);
    }

    @CheckResult
    @Override
    public Completable deleteAll() {
        // Despite its name, this deletes nothing directly. For a cached check-in it does nothing
        // if a checkout is already cached. Otherwise it checks the remote check-in through
        // checkOutOrStore. An empty check-in cache completes immediately.
        Maybe<UserStateWaypoint> checkIn = getCurrentState();
        return ActionMaybes.doOnSubscribe(CheckInRepository::onCheckOutRequested, checkIn)
                .flatMapCompletable(this::checkOutOrRetryDeferred);
    }

    @Override
    public Completable submitTypedWaypoint(WaypointType type, JourneyEndReason journeyEndReason, Map<String, String> attributes) {
        // Fails with the given message when no check-in is cached. The checkout is stored
        // unforced, so it fails with an IllegalStateException when a checkout is already cached
        // rather than overwriting it.
        return RxUtils.errorIfEmpty(
                "Not currently checked-in? Unable to create checkout",
                checkInStore.findCheckIn())
                .flatMapCompletable(checkIn -> checkOutForCurrent(type, journeyEndReason, attributes, checkIn));
    }

    @Override
    public Completable submitRoute(LocationRecord ru1, List<ProximityReading> list) {
        // The cached checkout keeps all its fields except that the given record replaces its
        // device state and the readings replace its beacon entries. The result is upserted
        // locally, and any upsert error is swallowed by checkOutLocal.
        return RxUtils.errorIfEmpty(
                        "No cached checkout waypoint to update",
                        checkInStore.findCheckOutOrBeOut()
                )
                .map(ct1 -> updateRoute(ru1, list, ct1))
                .flatMapCompletable(this::checkOutLocalDeferred);
    }

    @Override
    public Completable submitWaypoint(JourneyEndReason journeyEndReason, Map<String, String> attributes) {
        Maybe<UserStateWaypoint> existingCheckOutCompletable = checkInStore.findCheckOutOrBeOut();
        Maybe<UserStateWaypoint> existingCheckInCompletable = checkInStore.findCheckIn();

        // replace the end reason and attributes, keep the start time relative to the check-in
        Maybe<UserStateWaypoint> newCheckOutCompletable = Maybe.zip(existingCheckOutCompletable, existingCheckInCompletable,
                (ct1, ct2) -> {
                    final long now = SystemClock.elapsedRealtime();
                    // Monotonic elapsed time since the check-in was cached, so changes to the wall
                    // clock do not shift the derived start.
                    final long elapse = now - ct2.getSequence();
                    return new UserStateWaypoint(
                            ct1.getWaypointId(),
                            WaypointType.CHECK_OUT,
                            journeyEndReason,
                            now,
                            timeProvider.getInstant(),
                            ct2.getCreatedAt().plusMillis(elapse),
                            ct1.getUpdatedAt(),
                            ct1.getEndedAt(),
                            ct1.getDeviceState(),
                            ct1.getSearchState(),
                            ct1.getPoi(),
                            ct1.getEntries(),
                            attributes
                    );
                }
        );

        // Despite the name checkOutRemoteDeferred, the rebuilt checkout is only upserted into the
        // store, and upsert errors complete silently.
        return RxUtils.errorIfEmpty(
                "No cached checkout waypoint to update",
                newCheckOutCompletable
                )
                .flatMapCompletable(this::checkOutRemoteDeferred)
                .doOnComplete(CheckInRepository::onCheckOutUpdated);
    }

    @Override
    @Deprecated(forRemoval = true)
    public Completable submitLocationWaypoint(WaypointRequest request, Location l) {
        // Caches a checkout built from the given location and request, then removes the cached
        // check-in. The finally log runs on completion, error or dispose.
        return Completable.defer(() -> checkOutAtLocation(l, request))
                .doFinally(CheckInRepository::logCacheCheckoutDone);
    }

    @Override
    @Deprecated(forRemoval = true)
    public Completable sendLocationWaypoint(WaypointRequest request, Location location) {
        // Flushes any pending checkout first; if that flush fails, no check-in is created. The new
        // check-in is then created remotely and cached with no validity end.
        return Completable.defer(() -> checkInRequestCompletable(request, location))
                .doFinally(CheckInRepository::logCheckInFinally);
    }

    @Override
    @Deprecated(forRemoval = true)
    public Completable queueLocationWaypoint(WaypointRequest request, Location l) {
        // Creates the checkout remotely, then deletes every cached waypoint. Nothing is deleted if
        // the remote call fails.
        return Completable.defer(() -> submitCheckOutRequest(request, l))
                .doFinally(CheckInRepository::logCheckOutFinally);
    }

    @Override
    public Completable clearWaypoints() {
        return checkInStore.deleteAll();
    }

    @Override
    public Single<String> createIntent(LocationRecord start, LocationRecord searchLocation, Stop stop, List<ProximityReading> beacons, Map<String, String> metadata) {
        // The request is built at subscribe time with the current creation instant. The remote
        // check-in is cached before its token is emitted, so a failed upsert yields an error
        // instead of a token.
        return Single.defer(() -> buildIntentWaypoint(start, stop, searchLocation, beacons, metadata))
                .flatMap(this::checkInResultToSingle);
    }

    @Override
    public Flowable<Boolean> observeSyncing() {
        synchronized (this) {
            if (syncingFlowable == null) {
                // Emits true while any check-in is cached. retry resubscribes after any error
                // except InterruptedException and logs it. onRetryCompleted always returns false,
                // so each completion is logged and followed by a resubscription, and the stream
                // never ends on its own.
                syncingFlowable = checkInStore.countCheckIns()
                        .observeOn(Schedulers.io())
                        .map(CheckInRepository::isPositiveCheckInCount)
                        .distinctUntilChanged()
                        .retry(CheckInRepository::handleRetryError)
                        .repeatUntil(CheckInRepository::onRetryCompleted)
                        .replay(1)
                        .refCount(1);
            }
            return syncingFlowable;
        }
    }

    @Override
    public Flowable<Instant> observeLastUpdate() {
        // Unlike the two shared streams above, each subscriber gets its own store subscription
        // here; only consecutive duplicate instants are dropped.
        return checkInStore.getLikelyBeOutAt()
                .observeOn(Schedulers.io())
                .distinctUntilChanged();
    }

    @Override
    public Maybe<Boolean> hasSyncedSince(Instant timestampGt) {
        return checkInStore.isExpiredAt(timestampGt);
    }

    @VisibleForTesting
    public Single<CheckIn> checkInDeferred(CheckInWaypoint request) {
        // The remote call runs once per subscription; each subscriber triggers its own request.
        return Single.defer(() -> checkInFromRequest(request));
    }

    @Deprecated(forRemoval = true)
    @VisibleForTesting
    public Single<Waypoint> createWaypoint(WaypointType type, WaypointRequest optionalRequest, Location location) {
        // The request is built at subscribe time from the current instants. For any type other
        // than CHECK_IN a checkout request is built.
        return Single.fromCallable(() -> buildWaypointRequest(type, location, optionalRequest))
                .flatMap(this::createWaypointFromRequest);
    }

    @VisibleForTesting
    public Waypoint toWaypoint(UserStateWaypoint ct1) {
        LocationRecord start = ct1.getDeviceState();

        Waypoint.Builder b = new Waypoint.Builder(ct1.getType())
                .withId(ct1.getWaypointId())
                .createdAt(ct1.getCreatedAt());

        if (start != null) {
            b.withDeviceLocation(start.getPosition(), start.getAccuracy(), start.getTimestamp(), start.getLabel());
        }

        if (ct1.getPoi() != null) {
            LocationRecord searchLocation = ct1.getSearchState();
            if (searchLocation == null) {
                b.withPoi(ct1.getPoi());
            } else {
                b.withPoi(ct1.getPoi(), searchLocation.getPosition(), searchLocation.getAccuracy(), searchLocation.getTimestamp());
            }
        }

        if (ct1.getAttributes() != null) {
            b.withCustomAttributes(ct1.getAttributes());
        }

        return b.build();
    }

    @VisibleForTesting
    public UserStateWaypoint toCachedWaypoint(Waypoint waypoint, Instant endTime) {
        Float defaultAccuracy = -1.0F;
        GeoPosition deviceLocationPosition = waypoint.getDeviceLocationPosition();
        LocationRecord start = deviceLocationPosition == null ? null : new LocationRecord(
                Defaults.orDefault(waypoint.getDeviceLocationTime(), Instant.EPOCH),
                deviceLocationPosition,
                waypoint.getDeviceLocationProvider() == null ? "mocked" : waypoint.getDeviceLocationProvider(),
                Defaults.orDefault(waypoint.getDeviceLocationHorizontalAccuracy(), defaultAccuracy).floatValue()
        );

        GeoPosition searchLocationPosition = waypoint.getSearchLocationPosition();
        LocationRecord searchLocation = searchLocationPosition == null ? null : new LocationRecord(
                Defaults.orDefault(waypoint.getSearchLocationTime(), Instant.EPOCH),
                searchLocationPosition,
                waypoint.getDeviceLocationProvider() == null ? "unknown" : waypoint.getDeviceLocationProvider(),
                Defaults.orDefault(waypoint.getSearchLocationHorizontalAccuracy(), defaultAccuracy).floatValue()
        );

        if (waypoint.getJourneyId() == null && waypoint.getTransitMode() == TransitMode.UNKNOWN) {
            waypoint.getTransitDetails();
        }

        return new UserStateWaypoint(waypoint.getId(),
                waypoint.getWaypointType(),
                null,
                SystemClock.elapsedRealtime(),
                Defaults.orDefault(waypoint.getReceivedTime(), Instant.EPOCH),
                waypoint.getCreatedAt(),
                endTime,
                null,
                start,
                searchLocation,
                waypoint.getPoi(),
                null,
                waypoint.getAttributes());
    }

    @Deprecated
    @VisibleForTesting
    public Single<Waypoint> createWaypointFromRequest(WaypointWithBeacons request) {
        // The finally log runs however the creation ends, including on dispose.
        return Single.defer(() -> createWaypointSingle(request))
                .doFinally(() -> logCreateWaypointFinally(request));
    }

    @CheckResult
    @VisibleForTesting
    public Completable checkInRequest(CheckOutWaypoint request) {
        // Despite its name, this sends a checkout request to the remote source, deferred to
        // subscribe time.
        return Completable.defer(() -> checkOutRequestDirect(request));
    }

    private void publishCancel() {
        cancelSubject.onNext(timeProvider.getInstant());
    }

    /**
     * Every cancellation becomes this error, so the shared flush fails instead of completing.
     */
    private static CompletableSource cancelledCheckOut(Instant t) {
        return Completable.error(new IllegalStateException("Check-out request cancelled"));
    }

    private CompletableSource checkOutCompletable(CheckOutWaypoint request) {
        // The store is cleared only after the remote checkout completes; both steps are deferred
        // until subscription.
        return Completable.defer(() -> submitCheckOut(request))
                .andThen(Completable.defer(checkInStore::deleteAll));
    }

    private CompletableSource submitCheckOut(CheckOutWaypoint request) {
        return checkInRequest(request);
    }

    private CompletableSource checkOutRequestDirect(CheckOutWaypoint request) {
        return remoteSource.checkOut(request);
    }

    private CompletableSource cancelCachedCheckout() {
        // The cancel is published before the lookup, so an in-flight flush is stopped before its
        // waypoint is deleted. The call fails with the message when no checkout is cached.
        return RxUtils.errorIfEmpty("No cached checkout waypoint to cancel",
                        Completable.fromAction(this::publishCancel).andThen(checkInStore.findCheckOutOrBeOut())
                )
                .flatMapCompletable(checkInStore::delete)
                .doOnComplete(CheckInRepository::onCancelDone);
    }

    private void clearSyncCompletable() {
        synchronized (this) {
            syncCompletable = null;
        }
    }

    private void clearSyncCompletableOnDispose() {
        synchronized (this) {
            syncCompletable = null;
        }
    }

    private CompletableSource processCheckOut(CacheEntry v, UserStateWaypoint ct1) {
        // Deferred so that the comparison and the choice of branch happen only at subscribe time.
        return Completable.defer(() -> checkOutOrRetry(v, ct1));
    }

    private CompletableSource checkOutOrRetry(CacheEntry v, UserStateWaypoint ct1) {
        // v may be null. When it names the current check-in, its likely be-out time is stored on
        // the cached one without a remote call.
        if (v != null && ct1.getWaypointId().equals(v.getKey())) {
            return checkInStore.updateLikelyBeOutAt(v.getExpiresAt());
        }
        return checkOutOrStore(ct1);
    }

    private CompletableSource checkOutOrRetryDeferred(UserStateWaypoint checkIn) {
        return Completable.defer(() -> checkOutIfNotCached(checkIn));
    }

    // nothing to do when a checkout is already cached, otherwise verify the check-in remotely
    private CompletableSource checkOutIfNotCached(UserStateWaypoint checkIn) {
        return getLatestState()
                .switchIfEmpty(Completable.defer(() -> checkOutOrStoreSource(checkIn)).toMaybe())
                .flatMapCompletable(CheckInRepository::completeWithCachedCheckOut);
    }

    /**
     * A checkout already waits for the next flush, so this only completes through an empty hook.
     */
    private static CompletableSource completeWithCachedCheckOut(UserStateWaypoint cachedCheckOut) {
        return Completable.fromAction(CheckInRepository::onCachedCheckOutFound);
    }

    private CompletableSource checkOutOrStoreSource(UserStateWaypoint checkIn) {
        return checkOutOrStore(checkIn);
    }

    private CompletableSource checkOutLocalDeferred(UserStateWaypoint checkIn) {
        return Completable.defer(() -> checkOutLocal(checkIn));
    }

    private CompletableSource checkOutRemoteDeferred(UserStateWaypoint checkIn) {
        return Completable.defer(() -> checkOutRemote(checkIn));
    }

    private CompletableSource checkOutLocal(UserStateWaypoint cachedWaypoint) {
        // Every upsert error is accepted by the predicate, so this always completes.
        return checkInStore.upsert(cachedWaypoint)
                .doOnComplete(CheckInRepository::onLocalCheckOut)
                .onErrorComplete(CheckInRepository::ignoreLocalCheckOutError);
    }

    private CompletableSource checkOutRemote(UserStateWaypoint cachedWaypoint) {
        return checkInStore.upsert(cachedWaypoint)
                .doOnComplete(CheckInRepository::onRemoteCheckOut)
                .onErrorComplete(CheckInRepository::ignoreRemoteCheckOutError);
    }

    private CompletableSource checkOutIfDifferentCheckIn(UserStateWaypoint cachedCurrentCheckOutWaypoint, CheckIn currentCheckinWaypoint) {
        // Same id means the remote still holds this device's check-in and nothing is done. Any
        // other id means a checkout with reason BE_DEVICE_CHANGE_DETECTED is forced and flushed.
        if (cachedCurrentCheckOutWaypoint.getWaypointId().equals(currentCheckinWaypoint.getWaypoint().getId())) {
            return Completable.complete();
        }
        return Completable.defer(() -> checkOutDeviceChanged(cachedCurrentCheckOutWaypoint));
    }

    // without a remote check-in the local one is checked out; a different remote one means another device
    @CheckResult
    private Completable checkOutOrStore(UserStateWaypoint cachedCheckOutWaypoint) {
        // When the remote has no check-in, the forced checkout runs inside switchIfEmpty. toMaybe
        // then completes empty, so the id comparison below is skipped.
        return Maybe.defer(this::currentCheckInMaybe)
                .switchIfEmpty(Completable.defer(
                        () -> forceCheckOut(cachedCheckOutWaypoint))
                        .toMaybe()
                )
                .flatMapCompletable(checkIn -> checkOutIfDifferentCheckIn(cachedCheckOutWaypoint, checkIn))
                .onErrorComplete(CheckInRepository::ignoreAnyError);
    }

    private CompletableSource forceCheckOut(UserStateWaypoint checkIn) {
        // Forced, so any cached checkout is replaced. Flush errors are swallowed, leaving the new
        // checkout stored for a later flush.
        return storeCheckOut(checkIn, WaypointType.CHECK_OUT, JourneyEndReason.UNKNOWN, null, true)
                .andThen(Completable.defer(this::flushPending).onErrorComplete());
    }

    private CompletableSource checkOutDeviceChanged(UserStateWaypoint checkIn) {
        return storeCheckOut(checkIn, WaypointType.CHECK_OUT, JourneyEndReason.BE_DEVICE_CHANGE_DETECTED, null, true)
                .andThen(Completable.defer(this::flushPending).onErrorComplete());
    }

    private MaybeSource<CheckIn> currentCheckInMaybe() {
        // Unwraps the payload of the remote current check-in; an empty response leaves the Maybe
        // empty.
        return remoteSource.getCurrentCheckIn()
                .map(DataWrapper::getData);
    }

    private CompletableSource checkInRequestCompletable(WaypointRequest optionalRequest, Location location) {
        // The log entry is produced when the callable runs, not here.
        Caches.putValue((Callable<Metric>) CheckInRepository::checkInLog);
        return flushPending()
                .andThen(createWaypoint(WaypointType.CHECK_IN, optionalRequest, location))
                .map(this::toWaypointInternal)
                .flatMapCompletable(checkInStore::upsert);
    }

    private UserStateWaypoint toWaypointInternal(Waypoint waypoint) {
        return toCachedWaypoint(waypoint, null);
    }

    private SingleSource<CheckIn> buildIntentWaypoint(LocationRecord start, Stop stop, LocationRecord searchLocation, List<ProximityReading> beacons, Map<String, String> metadata) {
        CheckInWaypoint createRequest = new CheckInWaypoint.Builder()
                .setCreationTime(timeProvider.getInstant())
                .setStartLocation(start)
                .setPoiAndEndLocation(stop, searchLocation)
                .setBeacons(beacons)
                .setMetadata(metadata)
                .build();
        return checkInDeferred(createRequest);
    }

    private SingleSource<String> checkInResultToSingle(CheckIn result) {
        // The check-in's validity end is stored as its end time, which unforced checkouts later
        // copy.
        UserStateWaypoint cachedCheckin = toCachedWaypoint(result.getWaypoint(), result.getCheckinValidUntil());
        return checkInStore.upsert(cachedCheckin)
                .andThen(Single.just(result.getCheckinToken()));
    }

    private CompletableSource checkOutForCurrent(WaypointType type, JourneyEndReason reason, Map<String, String> attributes, UserStateWaypoint checkIn) {
        return storeCheckOut(checkIn, type, reason, attributes, false);
    }

    @CheckResult
    private Completable storeCheckOut(UserStateWaypoint checkIn, WaypointType type, JourneyEndReason reason, Map<String, String> attributes, boolean force) {
        // Example: unforced while one checkout is cached, the count is 1, isZero gives false,
        // filter empties the Maybe, and the IllegalStateException naming the type and reason is
        // emitted instead.
        return Single.defer(() -> canStoreCheckOut(force))
                .filter(CheckInRepository::isTrue)
                .switchIfEmpty(Maybe.error(new IllegalStateException("Cached checkout waypoint already exists, will not overwrite with a new one of type "
                        + type + " and reason " + reason)))
                .flatMapCompletable(allowed -> storeCheckOutWaypoint(checkIn, force, type, reason, attributes, allowed));
    }

    // a forced checkout replaces any cached one, otherwise only stored when none is cached
    private SingleSource<Boolean> canStoreCheckOut(boolean force) {
        if (force) {
            // Deletes the cached checkout if there is one; with none, the empty Maybe completes
            // straight away. Either way it then allows the store.
            return checkInStore.findCheckOutOrBeOut().flatMapCompletable(checkInStore::delete).andThen(Single.just(Boolean.TRUE));
        }
        // first(0) reads only the current count and treats an empty count stream as zero.
        return checkInStore.countCheckOutOrBeOut().first(0).map(CheckInRepository::isZero);
    }

    private CompletableSource storeCheckOutWaypoint(UserStateWaypoint checkIn, boolean force, WaypointType type, JourneyEndReason reason, Map<String, String> attributes, Boolean allowed) {
        return Single.fromCallable(() -> buildCheckOutWaypoint(checkIn, force, type, reason, attributes))
                .flatMapCompletable(checkInStore::upsert);
    }

    private UserStateWaypoint buildCheckOutWaypoint(UserStateWaypoint checkIn, boolean force, WaypointType type, JourneyEndReason reason, Map<String, String> attributes) {
        final long now = SystemClock.elapsedRealtime();
        // createdAt is the check-in's received time plus the monotonic time elapsed since then, as
        // in submitWaypoint.
        final long elapse = now - checkIn.getSequence();
        // A forced checkout gets Instant.EPOCH as its end time. An unforced one copies the
        // check-in's value, which createIntent set to its validity end.
        Instant endTime = force ? Instant.EPOCH : checkIn.getUpdatedAt();
        // Example: a check-in cached at monotonic 10,000 ms with received time R, checked out at
        // 70,000 ms, gives elapse 60,000 and a start of R plus 60 seconds. No location, search
        // state, POI or beacon entries are set.
        return new UserStateWaypoint("", type, reason, now, timeProvider.getInstant(),
                checkIn.getCreatedAt().plusMillis(elapse), endTime, null, null, null, null, null, attributes);
    }

    /**
     * This and the other empty hooks below are passed to doOnSubscribe or doOnComplete and have no
     * effect.
     */
    private static void onCheckInRequested() {
    }

    private static void logCheckInFinally() {
        Caches.putValue((Callable<Metric>) CheckInRepository::checkInFinallyLog);
    }

    private static void onCheckOutRequested() {
    }

    private static void logCheckOutFinally() {
        Caches.putValue((Callable<Metric>) CheckInRepository::checkOutFinallyLog);
    }

    private static void onCachedCheckOutFound() {
    }

    private static void onLocalCheckOut() {
    }

    private static void onRemoteCheckOut() {
    }

    private static void onCancelDone() {
    }

    private static void onCheckOutUpdated() {
    }

    private static void onProcessStarted() {
    }

    /**
     * Always true, so onErrorComplete turns every error in process into completion.
     */
    private static boolean shouldIgnoreError(Throwable t) {
        return true;
    }

    private static boolean ignoreAnyError(Throwable t) {
        return true;
    }

    /**
     * The metric builders below create their message only when the callable handed to
     * Caches.putValue is invoked.
     */
    private static Metric checkInLog() {
        return new InfoMessage("CiXoRepo checkIn called");
    }

    private static Metric cacheCheckoutLog() {
        return new InfoMessage("CiXoRepo cacheCheckout called");
    }

    private static Metric checkOutLog() {
        return new InfoMessage("CiXoRepo checkOut called");
    }

    private static Metric restartLog() {
        return new InfoMessage("CiXoRepo getUserCheckedInObservable completed, restarting");
    }

    private static Metric checkInFinallyLog() {
        return new InfoMessage("CiXoRepo checkIn doFinally");
    }

    private static void logCacheCheckoutDone() {
        Caches.putValue((Callable<Metric>) CheckInRepository::cacheCheckoutFinallyLog);
    }

    private static Metric cacheCheckoutFinallyLog() {
        return new InfoMessage("CiXoRepo cacheCheckout doFinally");
    }

    private static Metric checkOutFinallyLog() {
        return new InfoMessage("CiXoRepo checkOut doFinally");
    }

    /**
     * Returning false makes repeatUntil resubscribe after every completion.
     */
    private static boolean onRetryCompleted() {
        Caches.putValue((Callable<Metric>) CheckInRepository::restartLog);
        return false;
    }

    private static boolean handleRetryError(Throwable t) {
        // InterruptedException stops the retries and reaches subscribers. Every other error is
        // logged and retried.
        if (!(t instanceof InterruptedException)) {
            Caches.putValue((Callable<Metric>) () -> buildCheckedInError(t));
            return true;
        }

        return false;
    }

    private static Metric buildCheckedInError(Throwable t) {
        return ErrorFactory.toFailure(t, "CiXoRepo getUserCheckedInObservable unexpected error, retrying")
                .asDebugMetric()
                .build();
    }

    private static Boolean isPositiveCheckInCount(Integer count) {
        return count > 0;
    }

    private static CheckOutWaypoint toCheckOutRequest(UserStateWaypoint checkIn) {
        final CheckOutWaypoint.Builder b = new CheckOutWaypoint.Builder(checkIn.getType())
                .withTimestamps(checkIn.getCreatedAt(), Objects.requireNonNull(checkIn.getStartedAt()))
                .setMetadata(checkIn.getAttributes());

        JourneyEndReason reason = checkIn.getOrigin();
        if (reason != null) {
            b.withCreationReason(reason);
        }

        LocationRecord start = checkIn.getDeviceState();
        if (start != null) {
            b.setStartLocation(start);
        }

        // Stored beacon entries are converted back into proximity readings; a null collection
        // leaves beacons unset.
        Collection<BeaconRegion> beacons = checkIn.getEntries();
        if (beacons != null) {
            b.setBeacons(beacons.stream()
                    .map(CheckInRepository::toProximityReading)
                    .collect(Collectors.toList()));
        }

        Poi poi = checkIn.getPoi();
        if (poi != null) {
            b.setPoiAndEndLocation(poi, checkIn.getSearchState());
        }

        return b.build();
    }

    private WaypointWithBeacons buildWaypointRequest(WaypointType type, Location location, WaypointRequest optionalRequest) {
        CheckInWaypoint.Builder checkIn = null;

        // Only a check-in request gets a creation time. The checkout branch below uses two
        // separate timeProvider calls, so its two timestamps may differ slightly.
        if (WaypointType.CHECK_IN == type) {
            checkIn = new CheckInWaypoint.Builder()
                    .setCreationTime(timeProvider.getInstant());
            if (location != null) {
                checkIn.setStartLocation(LocationUtils.toLocationSample(location));
            }
            if (optionalRequest != null) {
                Poi poi = optionalRequest.getPoi();
                if (poi != null) {
                    // The search location is converted only when the request carries one, and it
                    // is set only together with a POI.
                    checkIn.setPoiAndEndLocation(poi, optionalRequest.getSearchLocation() == null
                            ? null
                            : LocationUtils.toLocationSample(optionalRequest.getSearchLocation()));
                }
                checkIn.setMetadata(optionalRequest.getAttributes());
            }
            return checkIn.build();
        }

        CheckOutWaypoint.Builder checkOut = new CheckOutWaypoint.Builder(type)
                .withTimestamps(timeProvider.getInstant(), timeProvider.getInstant());
        if (location != null) {
            checkOut.setStartLocation(LocationUtils.toLocationSample(location));
        }
        if (optionalRequest != null) {
            Poi poi = optionalRequest.getPoi();
            if (poi != null) {
                checkOut.setPoiAndEndLocation(poi, optionalRequest.getSearchLocation() == null
                        ? null
                        : LocationUtils.toLocationSample(optionalRequest.getSearchLocation()));
            }
            checkOut.setMetadata(optionalRequest.getAttributes());
        }

        return checkOut.build();
    }

    private CompletableSource submitCheckOutRequest(WaypointRequest optionalRequest, Location searchLocation) {
        Caches.putValue((Callable<Metric>) CheckInRepository::checkOutLog);
        return createWaypoint(WaypointType.CHECK_OUT, optionalRequest, searchLocation)
                .flatMapCompletable(this::clearAfterWaypoint);
    }

    private CompletableSource checkOutAtLocation(Location location, WaypointRequest optionalRequest) {
        Caches.putValue((Callable<Metric>) CheckInRepository::cacheCheckoutLog);
        return RxUtils.errorIfEmpty(
                "Not currently checked-in? Unable to create checkout",
                checkInStore.findCheckIn())
                .flatMapCompletable(checkIn -> {
                    final long now = SystemClock.elapsedRealtime();
                    final long elapse = now - checkIn.getSequence();
                    // The new checkout keeps no end time. Its start is derived from the check-in's
                    // received time plus the monotonic time elapsed since it was cached. Absent
                    // request parts stay null.
                    UserStateWaypoint userStateWaypoint = new UserStateWaypoint(
                            "",
                            WaypointType.CHECK_OUT,
                            JourneyEndReason.SDK_USER_CHECKOUT,
                            now,
                            timeProvider.getInstant(),
                            checkIn.getCreatedAt().plusMillis(elapse),
                            null,
                            null,
                            location == null ? null : LocationUtils.toLocationSample(location),
                            optionalRequest == null || optionalRequest.getSearchLocation() == null ? null : LocationUtils.toLocationSample(optionalRequest.getSearchLocation()),
                            optionalRequest == null ? null : optionalRequest.getPoi(),
                            null,
                            optionalRequest == null ? null : optionalRequest.getAttributes()
                    );

                    // The check-in is removed only after the checkout is stored, so a failed
                    // upsert leaves the check-in in place.
                    return checkInStore.upsert(userStateWaypoint)
                            .andThen(checkInStore.delete(checkIn));
                });
    }

    private CompletableSource clearAfterWaypoint(Waypoint waypointResponse) {
        return checkInStore.deleteAll();
    }

    private SingleSource<Waypoint> createWaypointSingle(WaypointWithBeacons request) {
        request.getWaypointType();
        Caches.putValue((Callable<Metric>) () -> createWaypointRequestStartLog(request));

        // Check-in requests use the deprecated endpoint and checkout requests the other one; any
        // other request type fails with IllegalArgumentException.
        if (request instanceof CheckInWaypoint) {
            return remoteSource.createWaypointDeprecated((CheckInWaypoint) request)
                    .map(DataWrapper::getData);
        }

        if (request instanceof CheckOutWaypoint) {
            return remoteSource.createWaypoint((CheckOutWaypoint) request)
                    .map(DataWrapper::getData);
        }

        return Single.error(new IllegalArgumentException("Unknown request type"));
    }

    private SingleSource<CheckIn> checkInFromRequest(CheckInWaypoint request) {
        return remoteSource.checkIn(request)
                .map(DataWrapper::getData);
    }

    private static Metric createWaypointRequestStartLog(WaypointWithBeacons request) {
        return new InfoMessage("createWaypointRequest: type = " + request.getWaypointType());
    }

    private static void logCreateWaypointFinally(WaypointWithBeacons request) {
        Caches.putValue((Callable<Metric>) () -> createWaypointRequestFinallyLog(request));
    }

    private static Metric createWaypointRequestFinallyLog(WaypointWithBeacons request) {
        return new InfoMessage("createWaypointRequest: type = " + request.getWaypointType() + " doFinally");
    }

    private static ProximityReading toProximityReading(BeaconRegion beaconRegion) {
        return new ProximityReading(
                beaconRegion.getRegionKey(),
                beaconRegion.getTimestamp(),
                beaconRegion.getDistance(),
                beaconRegion.getRssi(),
                beaconRegion.getTxPower(),
                beaconRegion.getProximity()
        );
    }

    private static boolean isTrue(Boolean t) {
        return t;
    }

    private static Boolean isZero(Integer count) {
        return count == 0;
    }

    private static UserStateWaypoint updateRoute(LocationRecord searchLocation, List<ProximityReading> beacons, UserStateWaypoint ct3) {
        // Only two slots change: the given record becomes the device state, and an empty reading
        // list stores null entries instead of an empty list.
        return new UserStateWaypoint(
                ct3.getWaypointId(),
                ct3.getType(),
                ct3.getOrigin(),
                ct3.getSequence(),
                ct3.getCreatedAt(),
                ct3.getStartedAt(),
                ct3.getUpdatedAt(),
                ct3.getEndedAt(),
                searchLocation,
                ct3.getSearchState(),
                ct3.getPoi(),
                Lists.isNotEmpty(beacons)
                        ? beacons.stream().map(CheckInRepository::toBeaconRegion).collect(Collectors.toList())
                        : null,
                ct3.getAttributes()
        );
    }

    private static BeaconRegion toBeaconRegion(ProximityReading reading) {
        return new BeaconRegion.BeaconRegionBuilder(reading).build();
    }

    /**
     * Always true, so the upsert in checkOutRemote never reports failure.
     */
    private static boolean ignoreRemoteCheckOutError(Throwable t) {
        return true;
    }

    private static boolean ignoreLocalCheckOutError(Throwable t) {
        return true;
    }

}
