/*
 * Turns the device's location support, permission and enabled flags into one status, and runs a
 * shared location feed whose request settings follow the current TrackingMode. While availability
 * is on, the feed applies each mode change to the location service. It streams fused-receiver
 * batches, last-known fixes and locations passed to process, keeping only those newer than the
 * last. One-shot lookups share an in-flight request through lazily built cached Maybes guarded by
 * this. Stopping the feed clears its subscriptions, switches off the receiver and the service
 * updates, and resets the mode to OFF.
 */
package com.cyletec.internal;

import android.location.Location;

import androidx.annotation.CheckResult;

import com.cyletec.model.api.data.MonitoringStrategy;
import com.cyletec.service.source.FusedLocationBroadcastReceiver;
import com.cyletec.support.common.LocationPriority;
import com.cyletec.support.common.LocationRequest;
import com.cyletec.support.common.VibeLocationService;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * Location monitor based upon {@link VibeLocationService} and {@link FusedLocationBroadcastReceiver}
 */
public final class LocationMonitor implements Repository, LocationProcessor {

	/**
	 * Returned as this component's name by getName.
	 */
	private static final String TAG = "ja";

	/**
	 * Request intervals in milliseconds: 900000 passive, 120000 active, 5000 bursting, and 20000
	 * active under the CHECK_IN strategy. 1000 is the fastest allowed update in the high-accuracy
	 * modes.
	 */
	private static final long PASSIVE_INTERVAL_MS = 15 * 60 * 1000L;
	private static final long ACTIVE_INTERVAL_MS = 2 * 60 * 1000L;
	private static final long BURSTING_INTERVAL_MS = 5 * 1000L;
	private static final long CHECK_IN_INTERVAL_MS = 20 * 1000L;
	private static final long MIN_UPDATE_INTERVAL_MS = 1000L;

	private final VibeLocationService locationService;
	private final UserStateSource strategyProvider;
	/**
	 * Holds the latest mode, starting at OFF, so firstElement emits at once and new subscribers
	 * get the current value.
	 */
	private final BehaviorSubject<TrackingMode> modeSubject = BehaviorSubject.createDefault(TrackingMode.OFF);
	private final PublishSubject<Location> locationSubject = PublishSubject.create();
	/**
	 * Locations from receiver callbacks, process and one-shot lookups can arrive on different
	 * threads, so they all go through this serialized wrapper. Readers subscribe to the raw
	 * subject, which passes on only items sent after they subscribed.
	 */
	private final Subject<Location> serializedLocationSubject = locationSubject.toSerialized();
	private final Flowable<SyncStatus3> availability;
	private final Flowable<Location> locationFlowable;
	/**
	 * Both caches are built and cleared only inside synchronized(this), and each becomes null
	 * again once its request ends.
	 */
	private Maybe<Location> currentLocationCache;
	private Maybe<Location> lastLocationCache;

	public LocationMonitor(final VibeLocationService locationService, final UserStateSource strategyProvider,
			final LocationStatus status) {

		this.locationService = locationService;
		this.strategyProvider = strategyProvider;
		// Emits a status whenever any of the three flags changes, once each flag has emitted at
		// least once. replay(1).refCount(1) shares one upstream subscription, gives late
		// subscribers the latest status, and disconnects when the last subscriber leaves.
		this.availability = Flowable
				.combineLatest(status.observeSupported().doOnNext(LocationMonitor::onSupportedChanged),
						status.observeStatus().doOnNext(LocationMonitor::onStatusChanged),
						status.observeAvailability().doOnNext(LocationMonitor::onAvailabilityChanged),
						LocationMonitor::combineAvailability)
				.distinctUntilChanged()
				.replay(1)
				.refCount(1);
		//shared so that all subscribers use a single underlying location update subscription
		this.locationFlowable = createUpdatesFlowable().publish().refCount(1);
	}

	private static void onSupportedChanged(final Boolean supported) {
	}

	private static void onStatusChanged(final Boolean status) {
	}

	private static void onAvailabilityChanged(final Boolean availability) {
	}

	@Override
	public String getName() {
		return TAG;
	}

	/**
	 * Checks in order. Unsupported gives NOT_AVAILABLE whatever the other flags say, then missing
	 * permission gives MISSING_PERMISSION, then a disabled setting gives DISABLED. For example,
	 * (true, true, false) yields DISABLED, and only all three true yields NONE. A null flag would
	 * throw on unboxing.
	 */
	private static SyncStatus3 combineAvailability(final Boolean supported, final Boolean granted,
			final Boolean enabled) {
		if (supported && granted && enabled) {
			return SyncStatus3.NONE;
		} else if (supported) {
			if (granted) {
				return SyncStatus3.DISABLED;
			} else {
				return SyncStatus3.MISSING_PERMISSION;
			}
		} else {
			return SyncStatus3.NOT_AVAILABLE;
		}
	}

	private static void applyMode(final TrackingMode mode) {
	}

	@Override
	public Flowable<SyncStatus3> getStatus() {
		return availability;
	}

	@Override
	public Flowable<Location> getExitInfos() {
		return locationFlowable;
	}

	@Override
	@CheckResult
	public Completable process(final Location location) {
		return RxOperators
				.fromValue(location)
				.observeOn(Schedulers.io())
				.flatMapCompletable(this::publishLocation);
	}

	@Override
	public Maybe<Location> getLocationWithin(final long maxAgeMillis) {
		return ActionMaybes
				.switchIfEmptyAction(LocationMonitor::onLastLocationMissing,
						isAvailable().firstElement()
								.filter(LocationMonitor::isSettingEnabled))
				.flatMap(it -> Maybe.defer(() -> lastLocationWithin(maxAgeMillis)));
	}

	private static boolean isSettingEnabled(final Boolean isSettingEnabled) {
		return isSettingEnabled;
	}

	@Override
	public Maybe<Location> getLastLocation() {
		return ActionMaybes
				.switchIfEmptyAction(LocationMonitor::onModeMissing,
						isAvailable().firstElement()
								.filter(LocationMonitor::isPermitted))
				.flatMap(it -> Maybe.defer(this::currentLocationOnce));
	}

	private static boolean isPermitted(final Boolean isPermitted) {
		return isPermitted;
	}

	@Override
	public Single<TrackingMode> load() {
		return Single.defer(this::modeOrDefault);
	}

	@Override
	@CheckResult
	public Completable save(final TrackingMode value) {
		// The mode is emitted only when the returned Completable is subscribed.
		return Completable.fromAction(() -> emitMode(value));
	}

	private SingleSource<TrackingMode> modeOrDefault() {
		// OFF answers at once, without waiting for availability. Otherwise the current mode is
		// returned only if the first status is NONE. Any other status, or a status stream that
		// completes empty (treated as DISABLED), gives OFF. For example, ACTIVE with
		// MISSING_PERMISSION loads as OFF.
		if (modeSubject.hasValue()
				&& modeSubject.getValue() == TrackingMode.OFF) {
			return Single.just(TrackingMode.OFF);
		}

		return availability
				.first(SyncStatus3.DISABLED)
				.filter(LocationMonitor::isAvailable)
				.flatMap(this::firstMode)
				.defaultIfEmpty(TrackingMode.OFF);
	}

	private MaybeSource<TrackingMode> firstMode(final SyncStatus3 availability) {
		// Ignores the status; reaching this point only signals that the mode may be read.
		return modeSubject.firstElement();
	}

	private static boolean isAvailable(final SyncStatus3 availability) {
		return SyncStatus3.NONE == availability;
	}

	private void emitMode(final TrackingMode mode) {
		modeSubject.onNext(mode);
	}

	private Flowable<Location> createLocationFlowable() {
		return Flowable.create(this::emitLocations, BackpressureStrategy.BUFFER);
	}

	/**
	 * Two subscriptions share one CompositeDisposable. The first enables the fused broadcast
	 * receiver, then pushes each location of every batch into the serialized subject, along with
	 * the service's last known location whenever the receiver reports availability true. The
	 * second reads the subject, keeps the newest location by time and forwards changes to the
	 * emitter. A receiver error is passed to the emitter.
	 */
	private void emitLocations(final FlowableEmitter<Location> emitter) {
		final CompositeDisposable disposables = new CompositeDisposable();

		disposables.add(FusedLocationBroadcastReceiver.setEnabledAsync(true)
				.andThen(Observable.mergeArray(FusedLocationBroadcastReceiver.getLocations()
								.flatMap(Observable::fromIterable),
						FusedLocationBroadcastReceiver.getAvailability()
								.flatMapMaybe(this::lastKnownLocation)))
				.subscribe(serializedLocationSubject::onNext, emitter::onError));
		disposables.add(locationSubject.scan(LocationMonitor::newerLocation)
				.distinctUntilChanged()
				.subscribe(emitter::onNext));
		// Cancelling the emitter clears both subscriptions and stops the receiver and the service
		// updates.
		emitter.setDisposable(Disposable.fromAction(() -> stopUpdates(disposables)));
	}

	private MaybeSource<Location> lastKnownLocation(final Boolean isAvailable) {
		return isAvailable ?
				locationService.getLastLocation() :
				Maybe.empty();
	}

	/**
	 * Ties and older fixes keep the previous location. With last at time 2000 and latest at 1500,
	 * last is returned again, and distinctUntilChanged then drops it as a repeat.
	 */
	private static Location newerLocation(final Location last, final Location latest) {
		return latest.getTime() > last.getTime() ?
				latest :
				last;
	}

	private CompletableSource publishLocation(final Location location) {
		return Completable
				.fromAction(() -> emitLocation(location))
				.onErrorComplete(LocationMonitor::suppressRemoveUpdatesError);
	}

	private void emitLocation(final Location location) {
		serializedLocationSubject.onNext(location);
	}

	private static boolean suppressRemoveUpdatesError(final Throwable throwable) {
		return true;
	}

	/**
	 * Clears the local subscriptions first. It then disables the receiver and removes service
	 * updates in parallel on the io scheduler, ignoring failures of both. The merge is subscribed
	 * without keeping its Disposable, so it runs to the end on its own.
	 */
	private void stopUpdates(final CompositeDisposable disposables) {
		disposables.clear();
		final Completable stopFusedLocation = FusedLocationBroadcastReceiver
				.setEnabledAsync(false)
				.onErrorComplete(LocationMonitor::suppressBroadcastError)
				.subscribeOn(Schedulers.io());
		final Completable removeUpdates = locationService
				.removeLocationUpdates()
				.onErrorComplete()
				.subscribeOn(Schedulers.io());
		Completable.mergeArray(stopFusedLocation,
				removeUpdates)
				.subscribe();
	}

	private static boolean suppressBroadcastError(final Throwable throwable) {
		return true;
	}

	private Flowable<Location> createUpdatesFlowable() {
		// LATEST keeps only the newest pending location when downstream lags.
		return Flowable.create(this::emitUpdates, BackpressureStrategy.LATEST);
	}

	private void emitUpdates(final FlowableEmitter<Location> emitter) {
		final CompositeDisposable disposables = new CompositeDisposable();

		// Only changes of the availability flag reach toggleSubscriptions, so repeated true values
		// do not start duplicate subscriptions.
		final Disposable updates = isAvailable()
				.distinctUntilChanged()
				.flatMapCompletable(enabled -> toggleSubscriptions(disposables, emitter, enabled))
				.subscribe();

		emitter.setDisposable(Disposable.fromAction(() -> disposeUpdates(disposables, updates)));
	}

	private CompletableSource toggleSubscriptions(final CompositeDisposable disposables,
			final FlowableEmitter<Location> emitter, final Boolean enabled) {
		return Completable.fromAction(() -> applyEnabled(enabled, disposables, emitter));
	}

	private void applyEnabled(final Boolean enabled, final CompositeDisposable disposables,
			final FlowableEmitter<Location> emitter) {
		if (enabled) {
			// concatMapCompletable applies modes one at a time, so a new request waits for the
			// previous one. An error is sent to the emitter, and the mode watcher then completes.
			disposables.add(modeSubject
					.subscribeOn(Schedulers.io())
					.distinctUntilChanged()
					.concatMapCompletable(this::updateMode)
					.onErrorComplete(throwable -> forwardError(emitter, throwable))
					.subscribe());
			disposables.add(createLocationFlowable()
					.subscribeOn(Schedulers.io())
					.distinctUntilChanged()
					.subscribe(emitter::onNext, emitter::onError));
		} else {
			// Uses clear rather than dispose so that the same composite can take new subscriptions
			// when availability returns.
			disposables.clear();
		}
	}

	/**
	 * Skips onError once downstream has cancelled. Returning true turns the error into completion
	 * of the mode chain.
	 */
	private static boolean forwardError(final FlowableEmitter<Location> emitter, final Throwable throwable) {
		if (!emitter.isCancelled()) {
			emitter.onError(throwable);
		}
		return true;
	}

	private void disposeUpdates(final CompositeDisposable disposables, final Disposable location) {
		disposables.clear();
		// Resetting to OFF makes load answer OFF once the shared feed has stopped.
		modeSubject.onNext(TrackingMode.OFF);
		location.dispose();
	}

	/**
	 * Concurrent callers share one last-location request through cache(). doOnTerminate clears the
	 * field, so the next call after a success, an empty result or an error starts a fresh request.
	 * Errors become an empty result.
	 */
	private Maybe<Location> lastLocationOnce() {
		synchronized (this) {
			if (lastLocationCache == null) {
				lastLocationCache = Maybe.defer(locationService::getLastLocation)
						.onErrorComplete(LocationMonitor::suppressLastLocationError)
						.doOnSuccess(this::emitLastLocation)
						.doOnSuccess(this::process)
						.doOnTerminate(this::clearLastLocation)
						.cache();
			}
			return lastLocationCache;
		}
	}

	private static void onLastLocationMissing() {
	}

	private void emitLastLocation(final Location location) {
		serializedLocationSubject.onNext(location);
	}

	private static boolean suppressLastLocationError(final Throwable throwable) {
		return true;
	}

	private void clearLastLocation() {
		synchronized (this) {
			lastLocationCache = null;
		}
	}

	/**
	 * The age check is strict: with maxAgeMillis 60000, a fix exactly 60000 ms old is dropped and
	 * the Maybe is empty.
	 */
	private MaybeSource<Location> lastLocationWithin(final long maxAgeMillis) {
		Thread.currentThread().getName();
		return ActionMaybes.switchIfEmptyAction(LocationMonitor::onCurrentLocationMissing,
				lastLocationOnce()
						.filter(location -> isWithinAge(maxAgeMillis, location)));
	}

	private static boolean isWithinAge(final long maxAgeMillis, final Location location) {
		return LocationUtils.locationAgeMillis(location) < maxAgeMillis;
	}

	private static void onCurrentLocationMissing() {
	}

	private static void onModeMissing() {
	}

	/**
	 * Same sharing pattern as lastLocationOnce, but for a current fix; a failed request completes
	 * empty.
	 */
	private Maybe<Location> currentLocationOnce() {
		synchronized (this) {
			if (currentLocationCache == null) {
				currentLocationCache = Maybe.defer(locationService::getCurrentLocation)
						.onErrorComplete(LocationMonitor::suppressError)
						.doOnSuccess(this::emitCurrentLocation)
						.doOnTerminate(this::clearCurrentLocation)
						.cache();
			}
			return currentLocationCache;
		}
	}

	private void emitCurrentLocation(final Location location) {
		serializedLocationSubject.onNext(location);
	}

	private static boolean suppressError(final Throwable throwable) {
		return true;
	}

	private void clearCurrentLocation() {
		synchronized (this) {
			currentLocationCache = null;
		}
	}

	@CheckResult
	private Completable updateMode(final TrackingMode mode) {
		return strategyProvider
				.getMonitoringStrategy()
				.flatMapMaybe(it -> requestForMode(mode, it))
				.switchIfEmpty(Completable
						.defer(locationService::removeLocationUpdates)
						.toMaybe())
				.flatMapCompletable(request -> startModeUpdates(mode, request));
	}

	/**
	 * applyMode runs only after the request has been sent. startUpdates completes a request error
	 * away, so applyMode still runs.
	 */
	private CompletableSource startModeUpdates(final TrackingMode mode, final LocationRequest request) {
		return Completable.defer(() -> startUpdates(request))
				.andThen(Completable.fromAction(() -> applyMode(mode)));
	}

	private static MaybeSource<LocationRequest> requestForMode(final TrackingMode mode,
			final MonitoringStrategy strategy) {
		return Maybe.create(emitter -> buildRequest(mode, strategy, emitter));
	}

	/**
	 * Example: ACTIVE under CHECK_IN asks for high accuracy every 20000 ms, no faster than every
	 * 1000 ms, with batches delayed at most 120000 ms; under any other strategy the interval is
	 * 120000 ms. PASSIVE uses passive priority with a 900000 ms interval and delay, and BURSTING
	 * uses high accuracy at 5000 ms.
	 */
	private static void buildRequest(final TrackingMode mode, final MonitoringStrategy strategy,
			final MaybeEmitter<LocationRequest> emitter) {

		final LocationRequest.Builder builder;

		switch (mode) {
			case PASSIVE:
				builder = new LocationRequest.Builder(PASSIVE_INTERVAL_MS, LocationPriority.PASSIVE)
						.setMaxUpdateDelayMillis(PASSIVE_INTERVAL_MS);
				break;
			case ACTIVE:
				final long interval = MonitoringStrategy.CHECK_IN == strategy ?
						CHECK_IN_INTERVAL_MS :
						ACTIVE_INTERVAL_MS;
				builder = new LocationRequest.Builder(interval, LocationPriority.HIGH_ACCURACY)
						.setMinUpdateIntervalMillis(MIN_UPDATE_INTERVAL_MS)
						.setMaxUpdateDelayMillis(ACTIVE_INTERVAL_MS);
				break;
			case BURSTING:
				builder = new LocationRequest.Builder(BURSTING_INTERVAL_MS, LocationPriority.HIGH_ACCURACY)
						.setMinUpdateIntervalMillis(MIN_UPDATE_INTERVAL_MS)
						.setMaxUpdateDelayMillis(BURSTING_INTERVAL_MS);
				break;
			case OFF:
				emitter.onComplete();
				return;
			default:
				// Reached only for a TrackingMode constant not listed above.
				emitter.onError(new IllegalStateException("Unknown operation mode " + mode));
				return;
		}

		emitter.onSuccess(builder.build());
	}

	private CompletableSource startUpdates(final LocationRequest request) {
		return locationService.requestLocationUpdates(request)
				.onErrorComplete(LocationMonitor::suppressLocationUpdatesError);
	}

	private static boolean suppressLocationUpdatesError(final Throwable throwable) {
		return true;
	}
}
