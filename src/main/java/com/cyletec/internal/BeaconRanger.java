/*
 * Ranges nearby BLE beacons, keeps recent readings in a local region store, and matches them
 * against a cached list of station beacons to build a trip context. While `observeUnsent` has
 * subscribers, availability changes from the detector start or stop a scan. The scan groups raw
 * detections into snapshots, writes them to the store, and expires rows older than the debounce
 * window. Meanwhile, the store's region table is mapped to readings and pushed to subscribers.
 * `observeSamplesWithin` checks the detector status once and then mirrors that shared scan for a
 * bounded time. `saveBatch` first refreshes the station list through a fetch conditioned on a
 * stored ETag, then pairs readings with known stations and picks the closest one.
 */
package com.cyletec.internal;

import android.util.Pair;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.model.domain.place.Stop;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.distance.DistanceCalculator;
import org.jetbrains.annotations.VisibleForTesting;
import org.reactivestreams.Publisher;

import retrofit2.Response;

/**
 * Provides the list of results of detected beacons, comprising relevant information,
 * exposed as a {@link Flowable}.
 *
 * <p>The beacons detected live on a {@link BeaconRegionDao}
 */
public class BeaconRanger implements LocationSampleStore {
    private static final String TAG = "m2";

    /**
     * Period of silence after which a ranging snapshot is complete; older readings are dropped.
     */
    @VisibleForTesting
    static final Duration DEBOUNCE_DURATION = Duration.ofSeconds(60);
    /**
     * The minimum duration to keep the list of known station beacons valid.
     */
    @VisibleForTesting
    static final Duration MIN_CACHE_DURATION = Duration.ofHours(1);

    /**
     * Starts false. `scanBy` sets it to true or false, and `stopScan` resets it to false;
     * `observeEnabled` exposes it.
     */
    private final BehaviorSubject<Boolean> scanning = BehaviorSubject.createDefault(false);
    private final BeaconRegionDao store;
    private final BeaconDetector monitor;
    private final InstantSupplier clock;
    private final UserStateSource2 stationCache;
    private final ConditionalFetchService apiClient;
    /**
     * Built lazily under the object lock, so every caller of `observeUnsent` gets the same shared
     * scan.
     */
    private Flowable<List<ProximityReading>> cachedResults;
    /**
     * The factory is called each time a beacon's distance has to be computed, not once.
     */
    private final Callable<DistanceCalculator> calculatorFactory;

    public BeaconRanger(
            final BeaconRegionDao store,
            final BeaconDetector monitor,
            final InstantSupplier clock,
            final UserStateSource2 stationCache,
            final ConditionalFetchService apiClient,
            final Callable<DistanceCalculator> calculatorFactory
    ) {
        this.store = store;
        this.monitor = monitor;
        this.clock = clock;
        this.stationCache = stationCache;
        this.apiClient = apiClient;
        this.calculatorFactory = calculatorFactory;
    }

    @Override
    public Flowable<SyncStatus3> observeState() {
        return monitor.getStatus();
    }

    @Override
    public Single<Boolean> isEnabledWithin(final long timeout, final TimeUnit unit) {
        return monitor.isDetectedWithin(timeout, unit);
    }

    @Override
    public Flowable<Boolean> observeEnabled() {
        // `distinctUntilChanged` drops repeats, for example the second false when `stopScan`
        // follows a disable.
        return scanning.distinctUntilChanged()
                .observeOn(Schedulers.io())
                .toFlowable(BackpressureStrategy.LATEST);
    }

    /**
     * Provide a stream of the last sampled beacons in the local storage.
     */
    @Override
    public Flowable<List<ProximityReading>> observePending() {
        // The 100 ms debounce merges a burst of table changes, such as an upsert followed by a
        // delete, into one emitted list.
        return store.getBeaconRegions()
                .debounce(100, TimeUnit.MILLISECONDS)
                .map(this::toBeaconReadings);
    }

    /**
     * Provide a stream of results from scanning for beacons that are relevant in a trip context,
     * in real-time.
     *
     * <p>The scanning operates only after subscription and stops on disposal.
     */
    @Override
    public Flowable<List<ProximityReading>> observeUnsent() {
        // The lock stops two concurrent first callers from building two separate scans.
        synchronized (this) {
            if (cachedResults == null) {
                // `refCount(1)` starts scanning on the first subscriber and stops it when the last
                // one disposes. `replay(1)` hands the latest list to later subscribers.
                cachedResults = Flowable.<List<ProximityReading>>create(
                        this::subscribeScans, BackpressureStrategy.LATEST)
                        .replay(1)
                        .refCount(1);
            }
            return cachedResults;
        }
    }

    /**
     * Samples beacons for at most the given time and returns results identified.
     *
     * @param period the maximum duration to sample for beacons
     * @param unit   the time unit to measure the sampling
     */
    @Override
    public Flowable<List<ProximityReading>> observeSamplesWithin(final long period, final TimeUnit unit) {
        // A period of zero or less comes back as an error stream rather than a thrown exception.
        if (period <= 0) {
            return Flowable.error(new IllegalArgumentException(
                    "Impossible ranging duration: " + period + " " + unit));
        }
        // Check before scanning
        return observeState()
                .first(SyncStatus3.UNKNOWN)
                .flatMapPublisher(current -> Flowable.defer(() -> ranging(period, unit, current)));
    }

    /**
     * Saves a batch of beacon readings and matches them to known stations with a new context.
     *
     * @param readings the batch of beacon readings to match and save.
     * @return a {@link Maybe} that completes with a {@link TripContext}, or empty if unmatched.
     */
    @Override
    public Maybe<TripContext> saveBatch(final List<ProximityReading> readings) {
        // The station list refresh has to complete before any lookup. After it, only readings with
        // a positive distance are looked up, readings with no known station drop out, and the
        // matches are collected for `selectClosest`.
        return loadStationBeacons()
                .andThen(Flowable.fromIterable(readings))
                .filter(BeaconRanger::hasDistance)
                .flatMapMaybe(this::parseStationBeacon)
                .toList()
                .flatMapMaybe(results -> selectClosest(readings, results))
                .subscribeOn(Schedulers.io());
    }

    private static CompletableSource emitCapturedBeacon(
            final FlowableEmitter<List<ProximityReading>> emitter,
            final List<ProximityReading> beacons
    ) {
        return Completable.fromAction(() -> emitCapturedBeacons(emitter, beacons));
    }

    private static void emitCapturedBeacons(
            final FlowableEmitter<List<ProximityReading>> emitter,
            final List<ProximityReading> beacons) {
        emitter.onNext(beacons);
    }

    private Publisher<List<ProximityReading>> ranging(final long duration, final TimeUnit unit, final SyncStatus3 state) {
        // Only `NONE` means the detector is ready; every other state ends up as an error.
        if (SyncStatus3.NONE == state) {
            return Flowable.create(emitter -> {
                        rangingBeacons(duration, unit, emitter);
                    },
                    BackpressureStrategy.BUFFER);
        }

        final String message;
        switch (state) {
            case NOT_AVAILABLE:
                message = "This device does not support BLE";
                break;
            case MISSING_PERMISSION:
                message = "Check Bluetooth scanning permission";
                break;
            case DISABLED:
                message = "Bluetooth not enabled, unable to range for beacons";
                break;
            // The exception is thrown inside `Flowable.defer`, so the subscriber receives it as an
            // error signal.
            default:
                throw new IllegalStateException("Unexpected failure to start ranging: " + state);
        }

        return Flowable.error(new IllegalStateException(message));
    }

    private void rangingBeacons(
            final long duration,
            final TimeUnit unit,
            final FlowableEmitter<List<ProximityReading>> emitter) {
        final CompositeDisposable disposable = new CompositeDisposable();
        // `ambArray` completes with whichever source finishes first. The shared scan does not
        // complete normally, so the timer usually ends sampling, for example after 10 seconds. A
        // scan error ends it early. The losing source is disposed, which stops the shared scan if
        // no one else is subscribed.
        disposable.add(Completable.ambArray(
                observeUnsent().flatMapCompletable(beacons -> emitCapturedBeacon(emitter, beacons)),
                Completable.timer(duration, unit))
                .subscribe(emitter::onComplete, emitter::onError)
        );
        // Disposing the emitter cancels both the scan mirror and the timer.
        emitter.setDisposable(disposable);
    }

    private static boolean hasDistance(final ProximityReading reading) {
        // Non-positive distances are excluded, which covers the -1 produced by `calculateDistance`
        // and `fallbackDistance`.
        return reading.getDistance() > 0;
    }

    private MaybeSource<Map.Entry<ProximityReading, StationBeacon>> parseStationBeacon(
            final ProximityReading proximityReading) {
        // A reading whose identifier has no stored station yields an empty `Maybe` and is dropped.
        return store.findBeacon(proximityReading.getIdentifier())
                .map(stationBeacon -> BeaconPairing.pair(
                        proximityReading, stationBeacon)
                );
    }

    private static MaybeSource<TripContext> selectClosest(
            final List<ProximityReading> allReadings,
            final List<Map.Entry<ProximityReading, StationBeacon>> stationBeaconReadings
    ) {
        // If no reading matched a station, the stream is empty and the result `Maybe` is empty.
        // Otherwise the reading with the smallest distance becomes the closest entry.
        return Maybe.fromOptional(stationBeaconReadings.stream()
                .min(Comparator.comparingDouble(r -> r.getKey().getDistance()))
                .map(closestEntry -> buildResult(
                        stationBeaconReadings, allReadings, closestEntry)));
    }

    private static TripContext buildResult(
            final List<Map.Entry<ProximityReading, StationBeacon>> stationBeaconReadings,
            final List<ProximityReading> allBeaconReadings,
            final Map.Entry<ProximityReading, StationBeacon> closestEntry) {
        final ProximityReading closest = closestEntry.getKey();
        final StationBeacon matchedStation = closestEntry.getValue();

        // The location record takes its time and accuracy from the closest reading, and its
        // position from the matched station.
        final LocationRecord stationRecord = new LocationRecord(closest.getTimestamp(),
                matchedStation.getPosition(), "beacon", (float) closest.getDistance());
        final Stop closestStation = new Stop.Builder()
                .withName(matchedStation.getStopName())
                .withCoordinates(matchedStation.getPosition())
                .withSource(EnumConverter.toJsonString(closest.getIdentifier().getIdentifierType()),
                        matchedStation.getStopId())
                .build();

        // Collects every matched reading, the closest one included, followed by each Eddystone-EID
        // reading from the whole batch.
        final List<ProximityReading> unrelatedStops = Stream.concat(
                    stationBeaconReadings.stream().map(Map.Entry::getKey),
                    allBeaconReadings.stream()
                            .filter(BeaconRanger::isEddystoneEid))
                .collect(Collectors.toList());

        return new TripContext(stationRecord, closestStation, unrelatedStops);
    }

    private static boolean isEddystoneEid(final ProximityReading beacon) {
        return BeaconType.EDDYSTONE_EID == beacon.getIdentifier().getIdentifierType();
    }

    @CheckResult
    private Completable loadStationBeacons() {
        // With no stored value, stored station beacons are deleted and the chain completes without
        // a fetch; the converted `Completable` yields an empty `Maybe`. Otherwise the value goes
        // on to `pruneStale`.
        return stationCache.getValueByKey("http://station_beacons_url")
                .switchIfEmpty(
                        Completable.fromAction(BeaconRanger::noop)
                                .andThen(store.deleteStationBeacons())
                                .toMaybe()
                ).flatMapCompletable(this::pruneStale);
    }

    private CompletableSource pruneStale(final String configUrl) {
        // A fetch happens only when the store reports the stored ETag as not fresh at the current
        // time. A fresh ETag completes with no network call.
        return store.hasFreshBeaconsEtag(Instant.now())
                .filter(BeaconRanger::isFalse)
                .flatMapCompletable(fresh -> retryFetch(configUrl, fresh));
    }

    private CompletableSource retryFetch(
            final String configUrl,
            final Boolean freshData
    ) {
        return fetchStation(configUrl);
    }

    @CheckResult
    private Completable fetchStation(final String configUrl) {
        // A stored ETag is sent so that the fetch is conditional; with no ETag, the fetch is made
        // with null. `onErrorComplete` turns any failure into completion, so `saveBatch` goes on
        // with the stations already stored.
        return store.getBeaconsEtag()
                .flatMapSingle(etag -> postStation(configUrl, etag))
                .switchIfEmpty(apiClient.fetchIfModified(configUrl, null))
                .flatMapCompletable(this::handleResponse)
                .onErrorComplete(BeaconRanger::isIgnorable);
    }

    private SingleSource<Response<BeaconsResponse>> postStation(final String configUrl, final String etag) {
        return apiClient.fetchIfModified(configUrl, etag);
    }

    private CompletableSource handleResponse(final Response<BeaconsResponse> response) {
        return CacheRevalidation.revalidateWith(response, this::storeBeacons, this::expireAfter);
    }

    @CheckResult
    private Completable storeBeacons(
            final BeaconsResponse beaconsResponse,
            final String etag,
            final Duration expiry) {
        // Expiry is never shorter than `MIN_CACHE_DURATION`: 10 minutes becomes 1 hour, while 2
        // hours stays 2 hours.
        final Duration entryExpiry = expiry.compareTo(MIN_CACHE_DURATION) > 0
                ? expiry : MIN_CACHE_DURATION;

        // Old rows are deleted before the new list is inserted. The ETag is then saved with an
        // expiry truncated to whole seconds.
        return store.deleteStationBeacons()
                .andThen(Single.fromCallable(() -> toStationBeacons(beaconsResponse))
                        .flatMapCompletable(store::insertStationBeacons))
                .andThen(store.saveBeaconsEtag(etag,
                        Instant.now().plus(entryExpiry).truncatedTo(ChronoUnit.SECONDS)));
    }

    private static List<StationBeacon> toStationBeacons(
            final BeaconsResponse response) {

        return response.getBeacons().stream().map(BeaconRanger::toStationInfo)
                .collect(Collectors.toList());
    }

    private static StationBeacon toStationInfo(final BeaconDto dto) {
        return new StationBeacon(dto.getUuid(), dto.getMajor(), dto.getMinor(), dto.getStopId(),
                dto.getName(), dto.getPosition());
    }

    /**
     * Keep the entry valid for a minimum of 1 hour.
     */
    @CheckResult
    private Completable expireAfter(final Duration expiry) {
        // Applies the same one-hour floor when the server returns no new data. The expiry is
        // renewed only if an ETag is stored; otherwise this completes without saving anything.
        final Duration adjustedInterval = expiry.compareTo(MIN_CACHE_DURATION) >= 0
                ? expiry : MIN_CACHE_DURATION;

        return store.getBeaconsEtag()
                .flatMapCompletable(etag -> expireEntry(adjustedInterval, etag));
    }

    private CompletableSource expireEntry(final Duration ttl, final String etag) {
        return store.saveBeaconsEtag(etag, Instant.now().plus(ttl).truncatedTo(ChronoUnit.SECONDS));
    }

    private static boolean isFalse(final Boolean value) {
        return !value;
    }

    private static boolean isIgnorable(final Throwable err) {
        // every error is ignored
        return true;
    }

    /**
     * Every availability value is handled by `scanBy`. One composite holds the inner subscriptions
     * across toggles, so a disable can clear them and a later enable can add new ones.
     */
    private void subscribeScans(final FlowableEmitter<List<ProximityReading>> emitter) {
        final CompositeDisposable disposables = new CompositeDisposable();
        final Disposable disposable = monitor
                .isAvailable()
                .subscribeOn(Schedulers.io())
                .flatMapCompletable(scan -> Completable.defer(() ->
                        scanBy(disposables, emitter, scan)))
                .subscribe();
        // Disposing stops listening for availability, clears the inner subscriptions, and wipes
        // the stored regions.
        emitter.setDisposable(Disposable.fromAction(() -> stopScan(disposable, disposables)));
    }

    private CompletableSource scanBy(
            final CompositeDisposable disposables,
            final FlowableEmitter<List<ProximityReading>> emitter,
            final Boolean enabled) {
        return Completable.fromAction(() -> {
            // On disable, the composite is cleared rather than disposed so it can be reused. An
            // empty list tells subscribers that no beacons are in range.
            if (!enabled) {
                disposables.clear();
                emitter.onNext(Collections.emptyList());

                scanning.onNext(false);

                return;
            } else {
                scanning.onNext(true);
            }

            // Rows older than 60 seconds before now are purged before new snapshots are written.
            final Completable expire = store.deleteBeaconRegionsBefore(
                    clock.getInstant().minus(DEBOUNCE_DURATION)
            );
            CompletableUtils2.subscribeInBackground(expire, disposables);

            disposables.add(buildSnapshots()
                    .flatMapCompletable(this::persistReadings)
                    .subscribeOn(Schedulers.io())
                    .subscribe());
            // This subscription forwards every debounced change of the region table as a reading
            // list.
            disposables.add(observePending()
                    .doOnNext(BeaconRanger::noop)
                    .subscribeOn(Schedulers.io())
                    .subscribe(emitter::onNext, emitter::onError));
        });
    }

    private CompletableSource persistReadings(final List<BeaconRegion> data) {
        return Completable.defer(() -> saveResults(data));
    }

    private CompletableSource saveResults(final List<BeaconRegion> data) {
        data.size();
        // Upserting first and then deleting rows older than now minus 60 seconds leaves only
        // readings inside the debounce window.
        return store.upsertBeaconRegions(data)
                .andThen(store.deleteBeaconRegionsBefore(clock.getInstant().minus(DEBOUNCE_DURATION)));
    }

    private void stopScan(final Disposable disposable, final CompositeDisposable disposables) {
        disposable.dispose();
        disposables.clear();

        scanning.onNext(false);

        // Removes all stored regions in the background once scanning stops.
        CompletableUtils.subscribeInBackground(store.deleteBeaconRegions());
    }

    /**
     * Compares the two lists by identity, not by equality. If the debounced branch has emitted the
     * same buffer instance that the midway branch last emitted, the result is an empty list;
     * otherwise it is the latest one-second buffer.
     */
    private static List<BeaconRegion> unwrapPair(final Pair<List<BeaconRegion>,
            List<BeaconRegion>> paired) {
        // Both sides hold the same list at start and once ranging has been silent long enough
        if (paired.first == paired.second) {
            final List<BeaconRegion> discovered = paired.first;
            discovered.isEmpty();
            return Collections.emptyList();
        }
        return paired.first;
    }

    private List<ProximityReading> toBeaconReadings(final List<BeaconRegion> regions) {
        // The list is unmodifiable, so subscribers cannot change it.
        return regions.stream()
                .map(this::toReading)
                .collect(Collectors.toUnmodifiableList());
    }

    private Flowable<BeaconRegion> beaconEvents() {
        // `parseBeacon` drops beacons that have no first identifier.
        return monitor.getExitInfos().flatMapMaybe(this::parseBeacon);
    }

    private Flowable<List<BeaconRegion>> buildSnapshots() {
        // Both streams start with the same empty list, so the first pair counts as silence
        final List<BeaconRegion> empty = Collections.emptyList();
        // publish().refCount(2) shares one beacon subscription between both branches, so they see
        // the same list instances, which the identity check in unwrapPair relies on.
        final Flowable<List<BeaconRegion>> bufferedStamps = beaconEvents()
                .buffer(1, TimeUnit.SECONDS)
                .publish()
                .refCount(2);
        // Emits a buffer only after no newer buffer has arrived for 60 seconds.
        final Flowable<List<BeaconRegion>> completion = bufferedStamps
                .debounce(DEBOUNCE_DURATION.toSeconds(), TimeUnit.SECONDS)
                .startWithItem(empty);
        final Flowable<List<BeaconRegion>> midwayResults = bufferedStamps
                .startWithItem(empty);

        // Emits a pair whenever either branch emits, and each pair holds the latest value of both.
        return Flowable.combineLatest(midwayResults, completion,
                Pair::create)
                .map(BeaconRanger::unwrapPair);
    }

    private static Double calculateDistance(
            final Beacon it,
            final DistanceCalculator distanceCalculator
    ) {
        // A transmit power of zero gives a fixed constant. An RSSI of zero gives -1, which
        // `hasDistance` filters out later. All other beacons go to the calculator.
        return it.getTxPower() == 0
                ? 99.9000015258789
                : it.getRssi() == 0 ? -1.0d : distanceCalculator
                        .calculateDistance(it.getTxPower(), it.getRssi());
    }

    @NonNull
    private static Double fallbackDistance(final Throwable it) {
        // Any calculator failure maps to -1, the same value used for an unknown distance.
        return -1.0d;
    }

    private Single<Double> estimateDistance(final Beacon it) {
        // A positive distance already on the beacon is used as is, and the calculator is skipped.
        if (it.getDistance() > 0) {
            return Single.just(it.getDistance());
        }

        return Single.fromCallable(calculatorFactory)
                .map(distanceCalculator -> calculateDistance(it, distanceCalculator))
                .onErrorReturn(BeaconRanger::fallbackDistance);
    }

    private MaybeSource<BeaconRegion> parseBeacon(final Beacon it) {
        return Maybe.create(emitter -> emitBeacon(it, emitter));
    }

    private void emitBeacon(
            final Beacon it,
            final MaybeEmitter<BeaconRegion> emitter) {
        final List<Identifier> ids = it.getIdentifiers();
        // With no first identifier there is nothing to key the region on, so the beacon is skipped
        // as an empty result.
        if (ids.isEmpty() || (ids.get(0) == null)) {
            // No identifier to build a region from
            emitter.onComplete();
            return;
        }

        final String type = it.getParserIdentifier();
        final String uuid = Objects.requireNonNull(identifierToString(ids.get(0)));
        // Major and minor are null when the beacon has fewer identifiers.
        final String major = identifierToString(ids.size() > 1 ? ids.get(1) : null);
        final String minor = identifierToString(ids.size() > 2 ? ids.get(2) : null);
        final Instant firstSeen = Instant.ofEpochMilli(it.getFirstCycleDetectionTimestamp());
        // `blockingGet` runs the estimate on the current thread; `fromCallable` does its work when
        // subscribed.
        final double distance = estimateDistance(it).blockingGet();

        final BeaconRegion region = new BeaconRegion.BeaconRegionBuilder(uuid, major, minor)
                .setTypeByName(type)
                .setSignal(it.getRssi(), it.getTxPower(), distance,
                        proximityOf(distance))
                .setTimestamp(firstSeen)
                .build();
        emitter.onSuccess(region);
    }

    /**
     * Obtain the proximity of a particular distance.
     *
     * @param distanceInMeters a distance in meters from a beacon
     * @return {@link Proximity} with estimation of the distance
     * @see Proximity for the supported estimations
     */
    public static Proximity proximityOf(final double distanceInMeters) {
        // Examples: 0 gives `UNKNOWN`, 0.5 gives `IMMEDIATE`, 1.0 and 5.0 give `NEAR`, and 5.1
        // gives `FAR`.
        if (distanceInMeters <= 0) {
            return Proximity.UNKNOWN;
        } else if (distanceInMeters < 1.0) {
            return Proximity.IMMEDIATE;
        } else if (distanceInMeters <= 5.0) {
            return Proximity.NEAR;
        } else {
            return Proximity.FAR;
        }
    }

    private ProximityReading toReading(final BeaconRegion region) {
        region.getDistance();
        return new ProximityReading(
                region.getRegionKey(),
                region.getTimestamp(),
                region.getDistance(),
                region.getRssi(),
                region.getTxPower(),
                region.getProximity()
        );
    }

    private static void noop(final List<ProximityReading> readings) {
        readings.size();
    }

    private static void noop() {
    }

    private String identifierToString(final @Nullable Identifier identifier) {
        // `toHexString` returns a value with a "0x" prefix, which is stripped before upper-casing;
        // for example "0x2f23" becomes "2F23". `Locale.ENGLISH` keeps the case mapping the same on
        // every device locale.
        return identifier == null
                ? null : identifier.toHexString().substring(2).toUpperCase(Locale.ENGLISH);
    }
}
