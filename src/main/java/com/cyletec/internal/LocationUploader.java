/*
 * While started, listens to device locations, converts each to a geo position and asks the node
 * repository to refresh the nodes near it. onStart builds the chain and keeps its Disposable;
 * onStop disposes it and clears the field. The base controller gets the network state provider.
 * Both error predicates return true, so a failed refresh is swallowed per position and any other
 * error in the location stream completes the chain instead of failing it.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.annotation.RestrictTo;

import com.cyletec.model.domain.place.GeoPosition;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class LocationUploader extends ActivationController implements InternalMarker2 {
	private static final String TAG = InternalMarker2.class.getSimpleName();
	private Disposable subscription;
	private final TransitNodeRepository placeSource;
	private final LocationProvider locationProvider;

	public LocationUploader(
			NetworkStateProvider networkStateProvider,
			TransitNodeRepository placeSource,
			LocationProvider locationProvider) {
		super(networkStateProvider);
		this.placeSource = placeSource;
		this.locationProvider = locationProvider;
	}

	@Override
	public void onStart() {
		// Completable.create runs subscribeToLocation on subscription; nothing is emitted until
		// onStart is called.
		subscription = Completable.create(this::subscribeToLocation)
				.subscribe();
	}

	@Override
	public void onStop() {
		// The null check makes onStop a no-op before onStart or on a repeated call, since the
		// field is cleared after disposing.
		if (subscription != null) {
			subscription.dispose();
			subscription = null;
		}
	}

	/**
	 * The inner chain runs on the io scheduler and completes the emitter when it completes; the
	 * disposable set on the emitter disposes the inner chain when onStop disposes the outer one.
	 */
	private void subscribeToLocation(CompletableEmitter emitter) {
		Disposable disposable = locationProvider
				.observeLocations()
				.map(LocationUtils::toGeoPosition)
				.flatMapCompletable(position -> uploadPosition(position))
				.onErrorComplete(error -> isIgnorableError(error))
				.subscribeOn(Schedulers.io())
				.subscribe(emitter::onComplete);
		emitter.setDisposable(Disposable.fromAction(() -> disposeSubscription(disposable)));
	}

	private static void disposeSubscription(Disposable disposable) {
		disposable.dispose();
	}

	@CheckResult
	private Completable uploadPosition(GeoPosition position) {
		// Turning refresh errors into completion keeps one failed refresh from ending the location
		// stream.
		return placeSource.refreshNodesNear(position)
				.onErrorComplete(error -> isRetryableError(error));
	}

	private static boolean isIgnorableError(Throwable error) {
		return true;
	}

	private static boolean isRetryableError(Throwable error) {
		return true;
	}
}
