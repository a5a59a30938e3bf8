/*
 * Keeps the remote SDK state in cacheStore, syncs it with the server, and republishes it through
 * two BehaviorSubjects: one for the RoutingConfig and one for the monitor keys. refresh runs only
 * while preferences report running. It sends the cached etag to getStillSailing and hands the
 * response to CacheRevalidation. syncAll then refreshes the sensing-region geohashes, purges old
 * transit nodes and stores new settings before publishing the stored state. getLatest reads those
 * geohashes from repository, fetching them first when they are not synced. refresh and getLatest
 * each share one cached pipeline among callers, held in fields guarded by this.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Callable;

import org.jetbrains.annotations.VisibleForTesting;

import retrofit2.Response;

public class RoutingStateManager implements RecordStore {
    private static final String TAG = "sn";
    /**
     * Each BehaviorSubject replays its latest value to new subscribers, so the streams from
     * observeSnapshots and observeKeys start with the value they have just published.
     */
    private final BehaviorSubject<RoutingConfig> stateSubject = BehaviorSubject.create();
    private final BehaviorSubject<Set<String>> subscriptionsSubject = BehaviorSubject.create();
    private final SensorApi apiClient;
    private final UserStateSource preferences;
    private final TransitNodeRepository storage;
    private final Cache2<RemoteConfig2> cacheStore;
    private final Cache2<MonitoringConfig2> settingsCache;
    private final MonitoringRegionDao repository;
    private final Flowable<Instant> monitoringRegion;
    /**
     * Passed as the fallback to every getOrLoad, update and updateOptional call on cacheStore.
     */
    private final Callable<RemoteConfig2> defaultSupplier = RoutingStateManager::defaultState;
    /**
     * Refresh pipeline shared by concurrent callers. It is reset to null when it terminates or is
     * disposed, so the next call starts a new one. Guarded by this.
     */
    private Completable cachedRefresh;
    /**
     * Shared geohash lookup, kept until replaceSubscriptions stores a new set and clears it.
     * Guarded by this.
     */
    private Maybe<GeoHashPrefixSet> cachedLookup;

    /**
     * @param preferences   the user state source
     * @param apiClient     the sensor API client
     * @param cacheStore    the store the state is kept in
     * @param settingsCache the store the monitoring settings are kept in
     * @param repository    the storage to check geohashes in
     * @param tripApi       the source of the monitoring region timestamps
     * @param storage       the transit node repository
     */
    public RoutingStateManager(final UserStateSource preferences,
                        final SensorApi apiClient, final Cache2<RemoteConfig2> cacheStore,
                        final Cache2<MonitoringConfig2> settingsCache,
                        final MonitoringRegionDao repository,
                        final InstantSource tripApi, final TransitNodeRepository storage) {
        this.preferences = preferences;
        this.apiClient = apiClient;
        this.cacheStore = cacheStore;
        this.settingsCache = settingsCache;
        this.repository = repository;
        // distinctUntilChanged drops repeated instants. replay(1).refCount(1) keeps one upstream
        // subscription while any subscriber is connected and replays the latest instant to late
        // subscribers.
        this.monitoringRegion = tripApi.getInstantsFor("monitoring_region")
                .distinctUntilChanged()
                .replay(1)
                .refCount(1);
        this.storage = storage;
        // Migrates the stored state at construction through toEmptyState; if that fails, the whole
        // cache is cleared. Nothing waits for this or keeps its subscription.
        cacheStore.updateOptional(defaultSupplier, RoutingStateManager::toEmptyState)
                .onErrorResumeNext(error -> clearCache(cacheStore, error))
                .subscribe();
    }

    /**
     * The error is not inspected; any migration failure leads to the same clear.
     */
    private static CompletableSource clearCache(final Cache2<RemoteConfig2> cacheStore, final Throwable error) {
        return cacheStore.clear();
    }

    /**
     * Always false, so syncSafely lets every error through to refresh, where isRecoverable
     * completes it.
     */
    private static boolean isFatal(Throwable error) {
        return false;
    }

    // A state stored with another version code is reset, keeping only its config and monitors.
    private static Optional<RemoteConfig2> toEmptyState(final RemoteConfig2 currentState) {
        // Returns empty for a state already at version 9117. Otherwise the rebuilt state has a
        // null etag, so hasId later rejects it and getSnapshot runs a refresh.
        return currentState.getConfigVersionCode() == 9117
                ? Optional.empty()
                : Optional.of(new RemoteConfig2(
                null, Instant.EPOCH, 9117,
                currentState.getConfig(), currentState.getMonitors()));
    }

    private static RemoteConfig2 defaultState() {
        return RemoteConfig2.DEFAULT;
    }

    private static MonitoringConfig2 defaultSettings() {
        return MonitoringConfig2.DEFAULT;
    }

    /**
     * Publishes the current snapshot first, possibly after a refresh inside getSnapshot, then
     * streams every later config. LATEST backpressure keeps only the newest config for a slow
     * consumer.
     */
    @Override
    public Flowable<RoutingConfig> observeSnapshots() {
        return getSnapshot()
                .flatMapCompletable(this::applyState)
                .andThen(stateSubject.hide().toFlowable(BackpressureStrategy.LATEST));
    }

    @Override
    public Flowable<Set<String>> observeKeys() {
        return cacheStore.getOrLoad(defaultSupplier)
                .flatMapCompletable(this::publishSubscriptionsAsync)
                .andThen(subscriptionsSubject.distinctUntilChanged().hide().toFlowable(BackpressureStrategy.LATEST));
    }

    @Override
    public Flowable<Instant> observeTimestamps() {
        return monitoringRegion;
    }

    @Override
    public Maybe<GeoHashPrefixSet> getLatest() {
        synchronized (this) {
            if (cachedLookup == null) {
                cachedLookup = repository.isSynced()
                        .filter(RoutingStateManager::isCached)
                        .switchIfEmpty(Maybe.defer(this::fetchWithFallback))
                        .flatMapSingle(this::fetchTrips)
                        .cache();
            }

            return cachedLookup;
        }
    }

    /**
     * Unboxes the flag, so a null Boolean throws NullPointerException; isTrue and isEnabled behave
     * the same way.
     */
    private static boolean isCached(final Boolean inRegion) {
        return inRegion;
    }

    /**
     * The flag is ignored; it only signals that the geohash table may be read.
     */
    private SingleSource<GeoHashPrefixSet> fetchTrips(final Boolean ignored) {
        return repository.get()
                .doOnSuccess(RoutingStateManager::onFetched)
                .map(GeoHashPrefixSet::new);
    }

    /**
     * Refreshes the region as of now, rechecks the synced flag and passes it on only when true.
     * isRetryable returns true, so any error ends as an empty Maybe and getLatest completes
     * without a value.
     */
    private MaybeSource<Boolean> fetchWithFallback() {
        return ActionMaybes
                .switchIfEmptyAction(RoutingStateManager::doNothing, refreshSince(Instant.now()).andThen(repository.isSynced())
                        .filter(RoutingStateManager::isEnabled))
                .onErrorComplete(RoutingStateManager::isRetryable);
    }

    /**
     * Publishes only the config and leaves the monitor keys untouched.
     */
    private CompletableSource applyState(final RoutingConfig state) {
        return Completable.fromAction(() -> publishStateOnly(state));
    }

    private void publishStateOnly(final RoutingConfig state) {
        stateSubject.onNext(state);
    }

    @Override
    public boolean contains2(final String key) {
        return cacheStore.getOrLoad(defaultSupplier)
                .map(state -> containsSubscription(key, state))
                .blockingGet();
    }

    @Override
    public Completable refresh() {
        synchronized (this) {
            if (cachedRefresh == null) {
                cachedRefresh = preferences.observeRunning()
                        .first(false)
                        .filter(RoutingStateManager::isTrue)
                        .switchIfEmpty(Completable.fromAction(RoutingStateManager::nothing).toMaybe())
                        .flatMapCompletable(this::refreshWhenTriggered)
                        .onErrorComplete(RoutingStateManager::isRecoverable)
                        .doOnTerminate(this::clearRefreshOnTerminate)
                        .doOnDispose(this::clearRefreshOnDispose)
                        .cache();
            }

            return cachedRefresh;
        }
    }

    private static boolean isRecoverable(Throwable error) {
        return true;
    }

    /**
     * The running flag is ignored; defer reads the store anew on each subscription.
     */
    private CompletableSource refreshWhenTriggered(final Boolean running) {
        return Completable.defer(this::refreshFromStore);
    }

    private CompletableSource refreshFromStore() {
        return cacheStore.getOrLoad(defaultSupplier)
                .flatMapCompletable(this::fetchAndApply);
    }

    /**
     * Sends the stored etag, which is null after a version reset, with the request.
     */
    private CompletableSource fetchAndApply(final RemoteConfig2 cachedState) {
        return apiClient.getStillSailing(cachedState.getConfigEtag())
                .flatMapCompletable(this::syncResponse);
    }

    /**
     * CacheRevalidation.revalidate gets syncSafely as the callback taking payload, etag and ttl.
     */
    private CompletableSource syncResponse(final Response<SyncPayload> httpResponse) {
        return CacheRevalidation.revalidate(httpResponse, this::syncSafely);
    }

    @CheckResult
    private Completable syncSafely(final SyncPayload response,
                                         final String etag, final Duration ttl) {
        return Completable
                .defer(() -> syncAll(response, etag, ttl))
                .onErrorComplete(RoutingStateManager::isFatal);
    }

    /**
     * mergeArray runs the three steps concurrently. Only after all of them complete is the state
     * reloaded and published, so a failure in any step skips publishing and surfaces as the error.
     */
    private CompletableSource syncAll(final SyncPayload response,
                                      final String etag, final Duration ttl) {
        final SyncTimestamps timestamps = response.getData();
        final SdkConfiguration sdkConfiguration = response.getConfig();
        final MonitorSet monitors = response.getMonitors();
        return Completable
                .mergeArray(refreshSince(timestamps.getSensingRegionModified()),
                        storage.purgeNodesBefore(timestamps.getTransitNodesModified()),
                        updateSettings(etag, ttl, sdkConfiguration, monitors))
                .andThen(cacheStore
                        .getOrLoad(defaultSupplier)
                        .flatMapCompletable(this::publishStateAsync))
                .doOnComplete(RoutingStateManager::skip);
    }

    @CheckResult
    @VisibleForTesting
    public Completable updateSettings(final String etag, final Duration ttl, final SdkConfiguration sdkConfiguration, final MonitorSet monitors) {
        // A missing config or monitor set clears the stored state but not settingsCache. A config
        // that fails validate changes nothing. Otherwise the state is updated before the settings.
        if (sdkConfiguration == null || monitors == null) {
            return cacheStore.clear();
        }
        return (!sdkConfiguration.validate())
                ? Completable.complete()
                : cacheStore.update(defaultSupplier,
                current -> buildState(sdkConfiguration, ttl, etag, monitors, current))
                .andThen(settingsCache.update(RoutingStateManager::defaultSettings,
                        currentSettings -> toSettings(sdkConfiguration, currentSettings)));
    }

    private static RemoteConfig2 buildState(final SdkConfiguration configuration,
                                            final Duration ttl, final String etag, final MonitorSet monitors, final RemoteConfig2 current) {
        final RoutingConfig next = new RoutingConfig(
                configuration.getMaxUploadInterval(), configuration.getMinUploadInterval(),
                configuration.getMaxSensorUploadDelay(),
                configuration.getKnownBeacons(),
                configuration.isForegroundBurstingEnabled(),
                configuration.getForegroundBurstingContinuationInterval(),
                configuration.isCheckInAutoPrewarmingEnabled(),
                configuration.isCheckInPreventedWhileBatterySaverEnabled(),
                configuration.isCheckInPreventedWhileBatteryOptimizationEnabled(),
                configuration.getCheckInNearbyStopsCacheInvalidationRadius(),
                configuration.getCheckInNearbyStopsFilterRadius(),
                configuration.getCheckInMaximumLocationHorizontalAccuracy(),
                configuration.getCheckInMaximumLocationAge(),
                configuration.getCheckOutMaximumLocationHorizontalAccuracy(),
                configuration.getCheckOutMaximumLocationAge(),
                configuration.getCheckOutGracePeriod(),
                configuration.getLatencyMetricTriggerInterval(),
                configuration.isDebugMetricsEnabled(),
                configuration.isCertificatePinningDisabled());
        // Example: now at 1000.7 s past the epoch and a ttl of 60 s give holdUntil 1060 s, because
        // truncation drops the fraction.
        final Instant holdUntil = Instant.now().plus(ttl).truncatedTo(ChronoUnit.SECONDS);
        // Keeps the current version code, so the value set by toEmptyState survives each sync.
        return new RemoteConfig2(etag,
                holdUntil,
                current.getConfigVersionCode(),
                next,
                monitors.getMonitors());
    }

    /**
     * Built from configuration alone; the current settings are not read.
     */
    private static MonitoringConfig2 toSettings(final SdkConfiguration configuration,
                                                final MonitoringConfig2 current) {
        return new MonitoringConfig2(
                configuration.getMaxPlaceRegions(),
                configuration.getGeohashLength(),
                configuration.isHideForegroundNotificationWhilePassive(),
                configuration.isJourneyIntentLocationMonitor(),
                configuration.isAssistanceEnabled(),
                configuration.isUserPlaceMonitoringEnabled());
    }

    private CompletableSource publishStateAsync(final RemoteConfig2 state) {
        return Completable.fromAction(() -> publishState(state));
    }

    /**
     * Pushes both the config and the monitor keys, unlike publishStateOnly.
     */
    private void publishState(final RemoteConfig2 state) {
        stateSubject.onNext(state.getConfig());
        subscriptionsSubject.onNext(state.getMonitors());
    }

    @Override
    public Completable clear() {
        return Completable
                .fromAction(this::publishEmptySubscriptions)
                .andThen(cacheStore.clear()
                        .onErrorComplete(RoutingStateManager::isIgnorable));
    }

    @Override
    public Completable remove(final String etag) {
        return cacheStore.getOrLoad(defaultSupplier)
                .flatMapCompletable(state -> refreshIfDifferent(etag, state));
    }

    @Override
    public Single<RoutingConfig> getSnapshot() {
        return cacheStore.getOrLoad(defaultSupplier)
                .filter(RoutingStateManager::hasId)
                .switchIfEmpty(refresh().andThen(cacheStore.getOrLoad(defaultSupplier)))
                .map(RemoteConfig2::getConfig);
    }

    /**
     * Completes at once when repository is already synced since timestamp; otherwise it fetches
     * and stores the sensing region.
     */
    public Completable refreshSince(final Instant timestamp) {
        return repository.isSyncedSince(timestamp)
                .flatMapCompletable(synced -> refreshIfNeeded(timestamp, synced));
    }

    private CompletableSource refreshIfNeeded(final Instant timestamp, final Boolean synced) {
        return Completable
                .defer(() -> refreshUnlessCached(synced, timestamp));
    }

    /**
     * Taking the lock that refresh holds keeps the read and the reset of cachedRefresh from
     * interleaving.
     */
    private void clearRefreshOnTerminate() {
        synchronized (this) {
            cachedRefresh = null;
        }
    }

    private void clearRefreshOnDispose() {
        synchronized (this) {
            cachedRefresh = null;
        }
    }

    private void clearCachedLookup() {
        synchronized (this) {
            cachedLookup = null;
        }
    }

    private static boolean isIgnorable(Throwable error) {
        return true;
    }

    /**
     * Sends an empty set, which observeKeys passes on unless the previous set was also empty.
     */
    private void publishEmptySubscriptions() {
        subscriptionsSubject.onNext(Collections.emptySet());
    }

    private static boolean isTrue(final Boolean running) {
        return running;
    }

    private static void nothing() {
    }

    private static void skip() {
    }

    /**
     * defer builds the refresh pipeline only when the result is subscribed.
     */
    private CompletableSource refreshIfDifferent(final String etag,
                                                 final RemoteConfig2 current) {
        final String currentEtag = current.getConfigEtag();
        return currentEtag != null && currentEtag.equals(etag)
                ? Completable.complete()
                : Completable.defer(this::refresh);
    }

    private void publishSubscriptions(final RemoteConfig2 state) {
        subscriptionsSubject.onNext(state.getMonitors());
    }

    private CompletableSource publishSubscriptionsAsync(final RemoteConfig2 state) {
        return Completable.fromAction(() -> publishSubscriptions(state));
    }

    private static void doNothing() {
    }

    private static boolean isRetryable(final Throwable throwable) {
        return true;
    }

    private static boolean isEnabled(final Boolean enabled) {
        return enabled;
    }

    private static boolean hasId(final RemoteConfig2 savedState) {
        return !(savedState.getConfigEtag() == null);
    }

    /**
     * Has no effect on the list or on any state.
     */
    private static void onFetched(final List<?> geohashSets) {
        if (geohashSets.isEmpty()) {
            return;
        }
        geohashSets.size();
    }

    private static Boolean containsSubscription(String key, RemoteConfig2 state) {
        return state.getMonitors().contains(key);
    }

    /**
     * Empties the geohash table, inserts each region, then drops the cached lookup so the next
     * getLatest reads the new set. An insert failure stops the chain before the lookup is dropped.
     */
    private Completable replaceSubscriptions(Set<String> regions) {
        return repository.clear()
                .andThen(RxOperators.fromValue(regions)
                        .<String>flatMapObservable(Observable::fromIterable)
                        .flatMapCompletable(repository::insertGeohash))
                .andThen(Completable.fromAction(this::clearCachedLookup));
    }

    /**
     * Fetches only when unsynced. The sync timestamp is written last, so a failure during
     * replacement leaves it unrecorded and a later check fetches again.
     */
    private CompletableSource refreshUnlessCached(final Boolean synced, final Instant timestamp) {
        return synced
                ? Completable.complete()
                : apiClient.getSensingRegion()
                .map(GeohashSet::getGeohashes)
                .flatMapCompletable(this::replaceSubscriptions)
                .andThen(repository.insertSyncTimestamp(timestamp));
    }
}
