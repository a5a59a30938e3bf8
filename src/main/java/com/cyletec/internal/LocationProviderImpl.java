/*
 * Supplies device locations as a shared Flowable, one-shot lookups and a combined permission and
 * sensing status stream. The first subscriber to observeLocations triggers bindEmitter, which
 * calls startTracking to wire activity, exit-info, sensor and tracking-state streams into the
 * state manager and locationSource. bindEmitter then merges an immediate currentLocation with
 * fixes pushed through locationSubject. Fixes with accuracy of at most 400 metres are cached in
 * lastLocation and served for 20 minutes before the repository fallback is used. When the last
 * subscriber leaves, disposeTracking tears everything down through reset, which through the
 * disposed exit-info chain saves tracking mode OFF.
 */
package com.cyletec.internal;

import android.location.Location;

import androidx.annotation.RestrictTo;

import com.cyletec.model.api.VibeStateWarning;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.VisibleForTesting;
import org.reactivestreams.Publisher;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class LocationProviderImpl implements LocationProvider {
    private static final String TAG = "rd";
    private static final float MIN_ACCURACY_METERS = 20f;
    private static final float MAX_ACCURACY_METERS = 400f;
    /**
     * Twenty minutes, or 1,200,000 ms: the age limit for the cached fix, also passed to the
     * repository fallback.
     */
    private static final long MAX_AGE_MILLIS = TimeUnit.MINUTES.toMillis(20);

    private final Flowable<Location> sharedLocations;
    private final Flowable<LocationSensingConfig> statusStream;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Bridge from the exit-info stream in startTracking to the location flow built in bindEmitter;
     * a PublishSubject keeps no values, so anything pushed while no flow is merged from it is
     * lost.
     */
    private final PublishSubject<Location> locationSubject = PublishSubject.create();

    private final UserStateSource settings;
    private final Repository locationSource;
    private final RecordStore sensorSource;
    private final GeoPositionMapper mapper;
    private final EventSource2 activityMonitor;
    private final VibeStateController2 stateManager;

    /**
     * Last fix with accuracy of at most 400 metres, written by the location flow and cleared by
     * reset and disposeTracking.
     */
    private Location lastLocation;

    public LocationProviderImpl(
        final UserStateSource settings,
        final LocationStatus locationPermissions,
        final Repository locationSource,
        final RecordStore sensorSource,
        final GeoPositionMapper mapper,
        final EventSource2 activityMonitor,
        final VibeStateController2 stateManager) {

        this.settings = settings;
        this.locationSource = locationSource;
        this.sensorSource = sensorSource;
        this.mapper = mapper;
        this.activityMonitor = activityMonitor;
        this.stateManager = stateManager;

        // replay(1).refCount(1) connects on the first subscriber, gives late subscribers the most
        // recent fix, and disconnects when the last one cancels, which runs the teardown set in
        // bindEmitter.
        sharedLocations = createLocationFlow()
            .doOnNext(LocationProviderImpl::onLocationReceived)
            .replay(1)
            .refCount(1);

        statusStream = createStatusFlow(locationPermissions)
            .replay(1)
            .refCount(1);
    }

    private static void onSensorSample(final RoutingConfig config) {
    }

    private static void onUpdateComplete() {
    }

    private static void onStateUpdated() {
    }

    private static boolean isAccurateFix(final Location location) {
        // Uses the same 400 metre limit as MAX_ACCURACY_METERS, written as a literal; a fix
        // without accuracy fails.
        return location.hasAccuracy() && location.getAccuracy() <= 400;
    }

    private static void onSyncDone() {
    }

    private static void onSubscribed() {
    }

    private static void onTrackingDone() {
    }

    private static Metric createLastKnownError() {
        return new InfoMessage(
            "Current location not known, request last known device location");
    }

    private static boolean isRecentLocation(final Location value) {
        return LocationUtils.locationAgeMillis(value) <= MAX_AGE_MILLIS;
    }

    private static void onLocationReceived(final Location value) {
        logLocation(value);
    }

    private static boolean isRecoverableError(final Throwable throwable) {
        return true;
    }

    private static void onFallbackLocation(final Location location) {
    }

    private static void logError(final Throwable error) {
    }

    private static void logLocation(final Location value) {
    }

    @Override
    public Maybe<Location> lastLocation() {
        // The field is read when this method is called, not when the Maybe is subscribed, so a fix
        // cached after the call is not seen. A cached fix older than MAX_AGE_MILLIS falls through
        // to fallbackLocation, which is deferred so the repository is queried only in that case.
        return RxUtils.fromValue(lastLocation)
            .doOnSuccess(LocationProviderImpl::logLocation)
            .filter(LocationProviderImpl::isRecentLocation)
            .switchIfEmpty(Maybe.defer(this::fallbackLocation))
            .flatMap(this::mapValidLocation);
    }

    private MaybeSource<Location> mapValidLocation(final Location given) {
        return mapper.locateSingle(given, LocationUtils::toGeoPosition);
    }

    @Override
    public Maybe<Location> currentLocation() {
        return lastLocationWithin(5, TimeUnit.SECONDS);
    }

    @Override
    public Flowable<LocationSensingConfig> observeStatus() {
        return statusStream;
    }

    @Override
    public Maybe<Location> lastLocationWithin(final long timeout,
                                              final TimeUnit timeoutUnit) {

        // Tries the cache and its fallback first. Only if both give nothing is the repository
        // asked for its last location, with a timeout or error turned into empty and fixes above
        // 400 metres dropped. The final flatMap maps whichever branch produced the value,
        // including one already mapped inside lastLocation().
        return lastLocation()
            .switchIfEmpty(
                locationSource.getLastLocation()
                             .timeout(timeout, timeoutUnit, AxonExecutors.getTimeoutScheduler())
                             .onErrorComplete()
                             .filter(LocationProviderImpl::isAccurate)
            )
            .flatMap(this::mapLocation);
    }

    private static boolean isAccurate(final Location value) {
        return value.hasAccuracy() && value.getAccuracy() <= MAX_ACCURACY_METERS;
    }

    private MaybeSource<Location> mapLocation(final Location given) {
        return mapper.locateSingle(given, LocationUtils::toGeoPosition);
    }

    @Override
    public Flowable<Location> observeLocations() {
        return sharedLocations.hide();
    }

    private void storeLocationIfAccurate(final Location given) {
        // Mocked fixes raise a warning but are still cached when accurate enough.
        if (LocationUtils.isMocked(given)) {
            settings.getSettings().onWarning(VibeStateWarning.LOCATIONS_MOCKED);
        }

        if (given.hasAccuracy() && given.getAccuracy() <= MAX_ACCURACY_METERS) {
            this.lastLocation = given;
        } else {
            given.getAccuracy();
        }
    }

    @VisibleForTesting
    public Completable updateState(final TrackingMode state) {
        // Deferred so the save runs on each subscription rather than when updateState is called.
        return Completable.defer(() -> applyState(state));
    }

    /**
     * Each call adds a new set of four subscriptions to disposables; reset clears them.
     */
    public void startTracking() {
        disposables.add(
            activityMonitor.observe()
                       .observeOn(Schedulers.io())
                       .flatMapCompletable(this::applyActivity)
                       .onErrorResumeNext(this::fallbackOnError)
                       .subscribe(LocationProviderImpl::onUpdateComplete)
        );

        // Each exit info first expires timers according to its accuracy, then is pushed into
        // locationSubject. On error the tracking mode is saved as OFF, and disposing the chain, as
        // reset does, blocks until OFF is saved.
        disposables.add(
        locationSource.getExitInfos()
                        .doOnNext(this::updateAccuracy)
                        .flatMapCompletable(this::emitAsCompletable)
                        .onErrorResumeNext(this::resetOnError)
                        .doOnDispose(this::stopTracking)
                        .subscribe(LocationProviderImpl::onStateUpdated)
        );

        // Reacts only to changes of the foreground bursting flag; any error disables the state
        // manager and ends this chain.
        disposables.add(
            sensorSource.observeSnapshots()
                       .doOnNext(LocationProviderImpl::onSensorSample)
                       .map(RoutingConfig::getForegroundBurstingEnabled)
                       .distinctUntilChanged()
                       .observeOn(Schedulers.io())
                       .flatMapCompletable(this::applyPowerFlag)
                       .onErrorComplete(this::disableOnError)
                       .subscribeOn(Schedulers.io())
                       .subscribe(LocationProviderImpl::onSyncDone)
        );

        stateManager.setEnabled(true);

        disposables.add(
            stateManager.getState()
                       .flatMapCompletable(this::applyState)
                       .onErrorComplete(LocationProviderImpl::isRecoverableError)
                       .subscribe(LocationProviderImpl::onTrackingDone)
        );
    }

    public void reset() {
        // Clearing disposes the exit-info chain, whose doOnDispose blocks the caller until
        // tracking mode OFF is saved.
        disposables.clear();
        stateManager.setEnabled(false);
        this.lastLocation = null;
    }

    public void scheduleTracking(final Duration duration) {
        // Only a positive duration extends the active period, and only while the state manager is
        // enabled; zero, negative or disabled calls do nothing.
        if (!duration.isZero() && !duration.isNegative() && stateManager.isEnabled()) {
            disposables.add(
                stateManager.extendActiveAsync(duration)
                           .subscribe(LocationProviderImpl::onSubscribed, LocationProviderImpl::logError));
        }
    }

    private Flowable<LocationSensingConfig> createStatusFlow(final LocationStatus permissions) {
        // Deferred so the six inputs are subscribed per connection. debounce waits for 500 ms of
        // quiet and distinctUntilChanged drops repeated configs, so a burst of input changes
        // yields one status.
        return Flowable.<LocationSensingConfig>defer(() -> combineInputs(permissions))
            .debounce(500, TimeUnit.MILLISECONDS)
            .distinctUntilChanged();
    }

    private Flowable<Location> createLocationFlow() {
        return Flowable.create(this::bindEmitter, BackpressureStrategy.BUFFER);
    }

    private Publisher combineInputs(final LocationStatus permissions) {
        // combineLatest emits only after every one of the six sources has emitted, and it passes
        // their latest values to buildStatus in this order; reordering the sources changes which
        // flag lands in which parameter.
        return Flowable.combineLatest(
            permissions.observeAvailability(),
            permissions.observeConnected(),
            permissions.observeIdle(),
            permissions.observeStatus(),
            permissions.observeStable(),
            mapper.observeAll(),
            this::buildStatus
        );
    }

    private void bindEmitter(final FlowableEmitter<Location> downstream) {
        // Starts tracking first, so the state manager is enabled before isLocationEnabled filters;
        // the immediate lookup turns errors into empty so a failed lookup does not end the flow.
        startTracking();

        final Flowable<Location> immediateUpdate =
            currentLocation().onErrorComplete().toFlowable();

        // A fix equal to the previous one is dropped, and fixes pass only while tracking is
        // enabled; they are then mapped and cached when accurate before reaching the subscriber.
        final Disposable connection = Flowable.merge(
            immediateUpdate,
            locationSubject.toFlowable(BackpressureStrategy.BUFFER)
        ).distinctUntilChanged()
                                              .filter(this::isLocationEnabled)
                                              .<Location>compose(this::mapFlow)
                                              .doOnNext(this::storeLocationIfAccurate)
                                              .subscribe(downstream::onNext, downstream::onError, downstream::onComplete);

        // Cancelling the downstream disposes the connection, clears the cache and resets tracking.
        downstream.setDisposable(Disposable.fromAction(() -> disposeTracking(connection)));
    }

    private boolean isLocationEnabled(final Location any) {
        // The location itself is ignored; the decision depends only on the state manager's enabled
        // flag.
        return isTrackingEnabled();
    }

    private boolean isTrackingEnabled() {
        return stateManager.isEnabled();
    }

    private Publisher<Location> mapFlow(final Flowable<Location> upstream) {
        return mapper.locateFlowable(upstream, LocationUtils::toGeoPosition);
    }

    private void disposeTracking(final Disposable connection) {
        connection.dispose();
        this.lastLocation = null;
        reset();
    }

    private LocationSensingConfig buildStatus(final Boolean available,
                                                      final Boolean permitted,
                                                      final Boolean working,
                                                      final Boolean gpsOn,
                                                      final Boolean background,
                                                      final ZoneState granularity) {
        // The Boolean flags are unboxed where primitive parameters are needed, so a null gpsOn,
        // background or working value throws NullPointerException.
        return new LocationSensingConfig(
            available,
            permitted,
            permissionFrom(gpsOn, background),
            detectAccuracy(working),
            isInside(granularity)
        );
    }

    private LocationSensingConfig.PermissionLevel permissionFrom(final boolean gpsOn, final boolean background) {
        // gpsOn true with background true gives GRANTED, gpsOn true alone gives WHILE_IN_USE, and
        // gpsOn false gives DENIED whatever background is.
        return gpsOn ? (background ? LocationSensingConfig.PermissionLevel.GRANTED
                                   : LocationSensingConfig.PermissionLevel.WHILE_IN_USE)
                       : LocationSensingConfig.PermissionLevel.DENIED;
    }

    private Boolean isInside(final ZoneState granularity) {
        final Boolean insideCity;

        // Gives a three-state result: INSIDE maps to true, OUTSIDE to false and any other zone
        // state to null; a null granularity throws NullPointerException in the switch.
        switch (granularity) {
            case INSIDE: {
                insideCity = true;
                break;
            }

            case OUTSIDE: {
                insideCity = false;
                break;
            }

            default: {
                insideCity = null;
                break;
            }
        }

        return insideCity;
    }

    private CompletableSource fallbackOnError(final Throwable given) {
        return updateState(TrackingMode.OFF);
    }

    private CompletableSource resetOnError(final Throwable given) {
        return updateState(TrackingMode.OFF);
    }

    private boolean disableOnError(final Throwable given) {
        stateManager.setEnabled(false);
        // Returning true makes onErrorComplete swallow every error after tracking is disabled.
        return true;
    }

    private CompletableSource emitAsCompletable(final Location location) {
        return Completable.fromAction(() -> emitLocation(location));
    }

    private void emitLocation(final Location location) {
        locationSubject.onNext(location);
    }

    private MaybeSource<Location> fallbackLocation() {
        // Hands Caches a supplier of the info message before querying the repository with
        // MAX_AGE_MILLIS; the result is kept only if its accuracy is at most 400 metres.
        Caches.putValue((Callable<Metric>) LocationProviderImpl::createLastKnownError);

        return locationSource.getLocationWithin(MAX_AGE_MILLIS)
                            .doOnSuccess(LocationProviderImpl::onFallbackLocation)
                            .filter(LocationProviderImpl::isAccurateFix);
    }

    private void stopTracking() {
        // Blocks the calling thread until OFF is saved; it runs while the exit-info chain is being
        // disposed.
        updateState(TrackingMode.OFF).blockingAwait();
    }

    private void updateAccuracy(final Location location) {
        // A smaller accuracy value is better. A fix without reported accuracy never counts as
        // high accuracy.
        final boolean isHighAccuracy = location.hasAccuracy()
            && MIN_ACCURACY_METERS >= location.getAccuracy();
        // For example, accuracies of 15 and 20 metres count as high accuracy and 25 does not.
        stateManager.expireTimers(isHighAccuracy);
    }

    private CompletableSource applyState(final TrackingMode targetState) {
        return locationSource.save(targetState);
    }

    private LocationSensingConfig.LocationAccuracy detectAccuracy(final boolean working) {
        return working ? LocationSensingConfig.LocationAccuracy.PRECISE
                       : LocationSensingConfig.LocationAccuracy.APPROXIMATE;
    }

    private CompletableSource applyPowerFlag(final Boolean connected) {
        return Completable.defer(() -> applyEnabledFlag(connected));
    }

    private CompletableSource selectPowerMode(final Boolean connected) {
        // With bursting enabled, connected true starts the state manager; otherwise regions are
        // synced.
        return connected ? stateManager.startCompletable() : stateManager.syncRegions();
    }

    private void setPassive(final LocationServiceState state) {
        // Passive mode is set only for PASSIVE; every other state clears it.
        stateManager.setPassive(LocationServiceState.PASSIVE == state);
    }

    private CompletableSource applyEnabledFlag(final Boolean enabledFlag) {
        // The enabled case waits on the connected setting and picks a mode for each emitted value;
        // the disabled case only syncs regions.
        if (enabledFlag) {
            return settings.observeConnected().flatMapCompletable(this::selectPowerMode);
        }

        return stateManager.syncRegions();
    }

    private CompletableSource applyActivity(final LocationServiceState state) {
        return Completable.fromAction(() -> setPassive(state));
    }
}
