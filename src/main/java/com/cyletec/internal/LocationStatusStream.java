/*
 * Keeps the status source in step with a monitoring feature: whenever the feature's enabled flag
 * changes, it calls suspendAsync with the new value. With checkPermission set, it also calls
 * activeAsync whenever the combined result of the snapshot's certificate pinning flag and the
 * feature's pause flag changes. Both pipelines start in the constructor and run in the background.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class LocationStatusStream implements TimeTicker {
	private final CallFactoryRegistry statusSource;
	private final CompositeDisposable disposables = new CompositeDisposable();

	public LocationStatusStream(
		final boolean checkPermission,
		final RecordStore recordStore,
		final MonitoringFeature feature,
		final CallFactoryRegistry statusSource
	) {
		this.statusSource = statusSource;

		final Observable<Boolean> isFeatureEnabled = feature.observeTicks()
			.startWithItem(System.currentTimeMillis())
			.map(o -> feature.isEnabled())
			.distinctUntilChanged()
			.doOnNext(isEnabled -> logEnabled(isEnabled));
		final Completable enableTrackingComposeOnNext = isFeatureEnabled.flatMapCompletable(
				on -> this.statusSource.suspendAsync(on)
		);
		RxUtils.subscribeInBackground(enableTrackingComposeOnNext, disposables);

		if (checkPermission) {
			final Flowable<Boolean> isPlatformPermitted = recordStore.observeSnapshots()
				.map(RoutingConfig::getCertificatePinningDisabled)
				.distinctUntilChanged()
				.doOnNext(isEnabled -> logPermitted(isEnabled));
			final Flowable<Boolean> isInAPauseDuration = feature.observeTicks()
				.startWithItem(System.currentTimeMillis())
				.map(o -> feature.isPaused())
				.distinctUntilChanged()
				.doOnNext(isActive -> logActive(isActive))
				.toFlowable(BackpressureStrategy.LATEST);

			// combineLatest emits nothing until both inputs have a value. The status is active
			// when either flag is true, so pinning disabled or paused each turns it on on its own.
			final Flowable<Boolean> isStatusActive = Flowable.combineLatest(isPlatformPermitted, isInAPauseDuration,
				(trustCa, needsPauseResume) -> trustCa || needsPauseResume);
			final Completable enableTrackingOnPermittedStatus = isStatusActive.distinctUntilChanged()
					.flatMapCompletable(shouldActivate -> this.statusSource.activeAsync(shouldActivate));
			RxUtils.subscribeInBackground(enableTrackingOnPermittedStatus, disposables);
		}
	}

	private static void logPermitted(final Boolean isEnabled) {
	}

	private static void logActive(final Boolean isActive) {
	}

	private static void logEnabled(final Boolean isEnabled) {
	}

	@Override
	public Flowable<Long> ticks() {
		// hide stops callers from casting the returned stream back to the source's own type.
		return statusSource.getUpdates().hide();
	}

	private static final String TAG = "pi";
}
