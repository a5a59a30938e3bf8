/*
 * Wraps the Play services fused location client in RxJava types. getCurrentLocation and
 * getLastLocation become Maybes that succeed with a location or complete empty when none is
 * returned. requestLocationUpdates and removeLocationUpdates register and unregister continuous
 * updates against one shared PendingIntent. The two FromIntent methods parse an Intent for
 * availability or for a batch of locations. Client-backed streams start their call on subscription
 * and signal downstream on the io scheduler, while the intent parsers emit synchronously.
 */
package com.cyletec.support.play_service_v21;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.cyletec.support.common.LocationPriority;
import com.cyletec.support.common.LocationRequest;
import com.cyletec.support.common.VibeLocationService;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.CancellationTokenSource;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.CancellationException;

/** Play Service implementation of {@link VibeLocationService} using Google Play Service API v21. */
public class PlayServiceLocationV21 implements VibeLocationService {
	/**
	 * Created once from the constructor's context; all requests below go through it.
	 */
	@SuppressWarnings("NullableProblems") // Should not be null
	@NonNull
	private final FusedLocationProviderClient locationProviderClient;
	/**
	 * The same intent is used for request and removal, so removeLocationUpdates cancels the
	 * updates that requestLocationUpdates registered with it.
	 */
	@SuppressWarnings("NullableProblems") // Should not be null
	@NonNull
	private final PendingIntent               locationUpdatePendingIntent;

	public PlayServiceLocationV21(@NonNull final Context context, @NonNull final PendingIntent pendingIntent) {
		this.locationProviderClient = LocationServices.getFusedLocationProviderClient(context);
		this.locationUpdatePendingIntent = pendingIntent;
	}

	/**
	 * Maps each LocationPriority constant to the matching Play Priority value; any constant not
	 * listed throws IllegalArgumentException, which surfaces as an error from
	 * requestLocationUpdates because it runs inside create.
	 */
	private int convertPriority(@NonNull final LocationPriority priority) {
		switch (priority) {
			case HIGH_ACCURACY:
				return Priority.PRIORITY_HIGH_ACCURACY;
			case BALANCED_POWER_ACCURACY:
				return Priority.PRIORITY_BALANCED_POWER_ACCURACY;
			case LOW_POWER:
				return Priority.PRIORITY_LOW_POWER;
			case PASSIVE:
				return Priority.PRIORITY_PASSIVE;
			default:
				throw new IllegalArgumentException("Unknown priority: " + priority);
		}
	}

	@SuppressLint("MissingPermission")
	@NonNull
	@Override
	public Maybe<Location> getCurrentLocation() {
		return Maybe.<Location>create(emitter -> {
			// A fresh token for each subscription lets disposal cancel that subscription's request
			// without touching others.
			final CancellationTokenSource cancellationToken = new CancellationTokenSource();

			try {
				// Always asks for high accuracy, whatever priority a LocationRequest elsewhere
				// uses.
				this.locationProviderClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, cancellationToken.getToken())
										   .addOnCompleteListener(task -> {
											   // A non-null result succeeds; cancellation, or a
											   // failure with no exception such as a successful
											   // task with a null location, completes empty; a real
											   // exception errors.
											   if (task.isSuccessful() && (task.getResult() != null)) {
												   emitter.onSuccess(task.getResult());
											   }
											   else {
												   if (task.isCanceled()) {
													   emitter.onComplete();
												   }
												   else {
													   final Exception e = task.getException();

													   if (e == null) {
														   emitter.onComplete();
													   }
													   else {
														   emitter.onError(e);
													   }
												   }
											   }
										   });
			}
			catch (final SecurityException e) {
				// A synchronous SecurityException, such as one from missing permission, becomes an
				// error instead of escaping create.
				emitter.onError(e);
			}

			// Registered after the call is issued, so disposing the Maybe cancels the token; if
			// the emitter has already terminated, RxJava runs the action at once.
			emitter.setDisposable(Disposable.fromAction(cancellationToken::cancel));
		}).observeOn(Schedulers.io());
	}

	@SuppressLint("MissingPermission")
	@NonNull
	@Override
	public Maybe<Location> getLastLocation(final long maxAgeMillis) {
		return Maybe.<Location>create(emitter -> {
			try {
				// maxAgeMillis caps how old a cached fix may be; when no fix qualifies the result
				// is null and the Maybe completes empty through the branch below.
				this.locationProviderClient.getLastLocation(new LastLocationRequest.Builder()
															.setMaxUpdateAgeMillis(maxAgeMillis)
															.build())
										   .addOnCompleteListener(task -> {
											   if (task.isSuccessful() && (task.getResult() != null)) {
												   emitter.onSuccess(task.getResult());
											   }
											   else {
												   if (task.isCanceled()) {
													   emitter.onComplete();
												   }
												   else {
													   final Exception e = task.getException();

													   if (e == null) {
														   emitter.onComplete();
													   }
													   else {
														   emitter.onError(e);
													   }
												   }
											   }
										   });
			}
			catch (final SecurityException e) {
				emitter.onError(e);
			}
		}).observeOn(Schedulers.io());
	}

	@SuppressWarnings("CodeBlock2Expr")
	@NonNull
	@Override
	public Maybe<Boolean> getLocationAvailabilityFromIntent(@NonNull final Intent intent) {
		// No observeOn here, so it emits on the subscribing thread, synchronously.
		return Maybe.create(emitter -> {
			// An intent without the availability extra, or one whose extra cannot be extracted,
			// completes empty instead of erroring.
			if (LocationAvailability.hasLocationAvailability(intent)) {
				final var locationAvailability = LocationAvailability.extractLocationAvailability(intent);

				if (locationAvailability != null) {
					emitter.onSuccess(locationAvailability.isLocationAvailable());
				}
				else {
					emitter.onComplete();
				}
			}
			else {
				emitter.onComplete();
			}
		});
	}

	@SuppressWarnings("CodeBlock2Expr")
	@NonNull
	@Override
	public Maybe<List<Location>> getLocationResultFromIntent(@NonNull final Intent intent) {
		return Maybe.create(emitter -> {
			// Succeeds with the whole batch of locations from the LocationResult; an intent
			// without a result completes empty.
			if (LocationResult.hasResult(intent)) {
				final var result = LocationResult.extractResult(intent);

				if (result != null) {
					emitter.onSuccess(result.getLocations());
				}
				else {
					emitter.onComplete();
				}
			}
			else {
				emitter.onComplete();
			}
		});
	}

	@NonNull
	@Override
	public String getName() {
		return "v21";
	}

	public boolean isAvailable() {
		// Call will throw an IncompatibleClassChangeError if not supported.
		try {
			// Used only as a probe: its task is ignored, so true means the method links, not that
			// a flush succeeded.
			locationProviderClient.flushLocations();

			return true;
		}
		catch (final IncompatibleClassChangeError ignored) {
			return false;
		}
	}

	@NonNull
	@Override
	public Completable removeLocationUpdates() {
		// Unlike the Maybe readers, a Completable cannot end empty, so cancellation maps to a
		// CancellationException and a failure without an exception maps to an UnknownError.
		return Completable.create(emitter -> locationProviderClient.removeLocationUpdates(locationUpdatePendingIntent)
																  .addOnCompleteListener(task -> {
																	  if (task.isSuccessful()) {
																		  emitter.onComplete();
																	  }
																	  else {
																		  if (task.isCanceled()) {
																			  emitter.onError(new CancellationException(
																					  "Request was cancelled"));
																		  }
																		  else {
																			  final Exception e = task.getException();

																			  if (e == null) {
																				  emitter.onError(new UnknownError(
																						  "Unknown error clearing " +
																						  "location updates request"));
																			  }
																			  else {
																				  emitter.onError(e);
																			  }
																		  }
																	  }
																  })).observeOn(Schedulers.io());
	}

	@CheckResult
	@SuppressLint("MissingPermission")
	@NonNull
	@Override
	public Completable requestLocationUpdates(@NonNull final LocationRequest request) {
		return Completable.create(emitter -> {
			// Built on each subscription: the priority is mapped and the interval passed as the
			// base rate, with the minimum update interval and the maximum batching delay copied
			// from the request.
			final var locationRequest =
					new com.google.android.gms.location.LocationRequest.Builder(
							this.convertPriority(request.getPriority()),
							request.getIntervalMillis())
							.setMinUpdateIntervalMillis(request.getMinUpdateIntervalMillis())
							.setMaxUpdateDelayMillis(request.getMaxUpdateDelayMillis())
							.build();

			locationProviderClient.requestLocationUpdates(locationRequest, locationUpdatePendingIntent)
								  .addOnCompleteListener(task -> {
									  // Same outcome mapping as removeLocationUpdates: success
									  // completes, while cancellation or a failure without an
									  // exception becomes a synthesized error.
									  if (task.isSuccessful()) {
										  emitter.onComplete();
									  }
									  else {
										  if (task.isCanceled()) {
											  emitter.onError(new CancellationException("Request was cancelled"));
										  }
										  else {
											  final Exception e = task.getException();

											  if (e == null) {
												  emitter.onError(new UnknownError("Unknown error setting up request"));
											  }
											  else {
												  emitter.onError(e);
											  }
										  }
									  }
								  });
		}).observeOn(Schedulers.io());
	}
}
