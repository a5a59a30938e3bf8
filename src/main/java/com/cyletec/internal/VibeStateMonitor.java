/*
 * Coordinates beacon ranging with Bluetooth warnings and reports a combined service status. The
 * constructor builds one shared status stream from the tracking mode, the beaconRangingEvents
 * feature flag, two LocationStatus flags and the ranging state. onStart subscribes two background
 * pipelines into disposables, and onStop clears them, so start and stop can repeat. One pipeline
 * waits on ranging each time the Bluetooth monitor reports true. The other turns SyncStatus3
 * changes into warnings while the feature flag is present, and clears all Bluetooth warnings
 * otherwise.
 */
package com.cyletec.internal;

import androidx.annotation.IntRange;

import com.cyletec.model.api.VibeStateWarning;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class VibeStateMonitor extends ActivationController implements SensorDataSource {

	private static final String TAG = SensorDataSource.class.getSimpleName();

	private final LocationSampleStore beaconRanging;
	private final UserStateSource bluetoothMonitor;
	private final RecordStore featureFlags;
	private final CompositeDisposable disposables = new CompositeDisposable();
	private final VibeStateWarningListener warnings;
	private final Flowable<ServiceStatus> state;

	public VibeStateMonitor(
		NetworkStateProvider networkStateProvider,
		UserStateSource bluetoothMonitor,
		LocationSampleStore beaconRanging,
		RecordStore featureFlags,
		LocationStatus locationStatus) {

		super(networkStateProvider);
		this.bluetoothMonitor = bluetoothMonitor;
		this.beaconRanging = beaconRanging;
		this.featureFlags = featureFlags;
		warnings = bluetoothMonitor.getSettings();

		// defer postpones subscribing to the sources until the first subscriber arrives; replay(1)
		// with refCount(1) shares one upstream and replays the latest status.
		state = Flowable
			.defer(() -> Flowable.combineLatest(
				observeState(),
				featureFlags
					.observeKeys()
					.map(VibeStateMonitor::hasBeaconRangingFeature),
				locationStatus.observeActive(),
				locationStatus.observeMoving(),
				beaconRanging
					.observeState()
					.map(VibeStateMonitor::isKnownState),
				VibeStateMonitor::combineState))
			.replay(1)
			.refCount(1);
	}

	private static Boolean hasBeaconRangingFeature(Set<String> keys) {

		return keys.contains("beaconRangingEvents");
	}

	/**
	 * Only UNKNOWN and NOT_AVAILABLE give false; NONE, DISABLED and MISSING_PERMISSION give true.
	 */
	private static Boolean isKnownState(SyncStatus3 status) {

		return SyncStatus3.UNKNOWN != status && SyncStatus3.NOT_AVAILABLE != status;
	}

	/**
	 * The emitted value is not used; each true emission asks whether ranging becomes enabled
	 * within five seconds.
	 */
	private SingleSource<Boolean> delayAfterToggle(Boolean enabled) {

		return beaconRanging.isEnabledWithin(5, TimeUnit.SECONDS);
	}

	private static CompletableSource ensureNonNull(Boolean it) {

		return Completable.fromAction(() -> requireNonNull(it));
	}

	private CompletableSource deferAvailability(Boolean it) {

		return Completable.defer(() -> applyAvailability(it));
	}

	private static boolean isEnabled(Boolean enabled) {

		return enabled;
	}

	/**
	 * getClass on a null Boolean throws NullPointerException, which fails the first pipeline in
	 * onStart.
	 */
	@SuppressWarnings("ResultOfMethodCallIgnored")
	private static void requireNonNull(Boolean it) {

		it.getClass();
	}

	private void addAllWarnings() {

		warnings.onWarningCleared(VibeStateWarning.BLUETOOTH_DISABLED);
		warnings.onWarningCleared(VibeStateWarning.BLUETOOTH_LE_FEATURE_MISSING);
		warnings.onWarningCleared(VibeStateWarning.BLUETOOTH_PERMISSION_MISSING);
	}

	private void addAllWarningsOnDispose() {

		warnings.onWarningCleared(VibeStateWarning.BLUETOOTH_DISABLED);
		warnings.onWarningCleared(VibeStateWarning.BLUETOOTH_LE_FEATURE_MISSING);
		warnings.onWarningCleared(VibeStateWarning.BLUETOOTH_PERMISSION_MISSING);
	}

	@Override
	public Flowable<Boolean> isEnabled() {

		return beaconRanging.observeEnabled();
	}

	@Override
	public void onStop() {

		// clear disposes the running pipelines but, unlike dispose, lets a later onStart add new
		// ones.
		disposables.clear();
	}

	private void updateWarnings(SyncStatus3 status) {

		// Each non-NONE status raises only its own warning without clearing the others, and any
		// status not listed here, such as UNKNOWN, leaves the warnings unchanged.
		switch (status) {
			case NONE:
				warnings.onWarningCleared(VibeStateWarning.BLUETOOTH_DISABLED);
				warnings.onWarningCleared(VibeStateWarning.BLUETOOTH_LE_FEATURE_MISSING);
				warnings.onWarningCleared(VibeStateWarning.BLUETOOTH_PERMISSION_MISSING);
				break;
			case DISABLED:
				warnings.onWarning(VibeStateWarning.BLUETOOTH_DISABLED);
				break;
			case MISSING_PERMISSION:
				warnings.onWarning(VibeStateWarning.BLUETOOTH_PERMISSION_MISSING);
				break;
			case NOT_AVAILABLE:
				warnings.onWarning(VibeStateWarning.BLUETOOTH_LE_FEATURE_MISSING);
				break;
		}
	}

	@Override
	public Flowable<ServiceStatus> getSettingsStatus() {

		return state;
	}

	@Override
	public Flowable<List<ProximityReading>> getRecentActivities() {

		return beaconRanging.observePending();
	}

	/**
	 * The parameters are positional: the third value comes from locationStatus.observeActive, the
	 * fourth from observeMoving, and the fifth from isKnownState applied to the ranging state.
	 * Tracking OFF or a missing flag gives ServiceStatus.EMPTY. For example, tracking on, flag set
	 * and observeMoving false give a status with PermissionState2.DENIED.
	 */
	private static ServiceStatus combineState(
		TrackingMode trackingMode,
		Boolean beaconRangingFeatureEnabled,
		Boolean beaconRangingSdkEnabled,
		Boolean hasLocationPermission,
		Boolean isBluetoothLeAvailable) {

		if (TrackingMode.OFF == trackingMode || !beaconRangingFeatureEnabled) {
			return ServiceStatus.EMPTY;
		}

		return new ServiceStatus(
			beaconRangingSdkEnabled,
			hasLocationPermission ? PermissionState2.GRANTED : PermissionState2.DENIED,
			isBluetoothLeAvailable);
	}

	@Override
	public Flowable<SyncStatus3> getAvailability() {

		return beaconRanging.observeState();
	}

	@Override
	public void onStart() {

		RxUtils.subscribeInBackground(bluetoothMonitor
				.observeConnected()
				.filter(VibeStateMonitor::isEnabled)
				.flatMapSingle(this::delayAfterToggle)
				.flatMapCompletable(VibeStateMonitor::ensureNonNull),
			disposables);

		// distinctUntilChanged reapplies availability only when the flag is added or removed; when
		// the pipeline is disposed, all three Bluetooth warnings are cleared.
		RxUtils.subscribeInBackground(featureFlags
				.observeKeys()
				.map(VibeStateMonitor::isBeaconRangingFeature)
				.distinctUntilChanged()
				.flatMapCompletable(this::deferAvailability)
				.doOnDispose(this::addAllWarningsOnDispose),
			disposables);
	}

	private static Boolean isBeaconRangingFeature(Set<String> keys) {

		return keys.contains("beaconRangingEvents");
	}

	private CompletableSource applyAvailability(Boolean isRangingExpected) {

		// While ranging is expected, every ranging state emission updates the warnings for as long
		// as that state stream runs.
		if (isRangingExpected) {
			return beaconRanging
				.observeState()
				.flatMapCompletable(this::applyBluetoothState);
		}
		return Completable.fromAction(this::addAllWarnings);
	}

	private CompletableSource applyBluetoothState(SyncStatus3 status) {

		return Completable.fromAction(() -> updateWarnings(status));
	}

	@Override
	public Flowable<List<ProximityReading>> getActivitiesWithin(@IntRange(from = 1L) long duration, TimeUnit timeUnit) {

		// The @IntRange annotation requires duration to be at least 1; the sample store applies
		// the time window.
		return beaconRanging.observeSamplesWithin(duration, timeUnit);
	}
}
