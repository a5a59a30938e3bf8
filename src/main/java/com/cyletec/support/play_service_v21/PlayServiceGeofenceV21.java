/*
 * Adapts the app's geofence model to the Play services geofencing client. addGeofence converts
 * each GeofenceRegion into a Geofence and registers the batch against one shared PendingIntent.
 * clearAllGeofence and removeGeofence unregister by that intent or by request ids. fromIntent goes
 * the other way, turning a GeofencingEvent back into a GeofenceRegionEvent carrying regions, a
 * transition and a location, or into an error event. Client-backed Completables start their call
 * on subscription and signal downstream on the io scheduler.
 */
package com.cyletec.support.play_service_v21;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.featurecombinationquery.a_2;

import com.cyletec.support.common.GeofenceRegion;
import com.cyletec.support.common.GeofenceRegionEvent;
import com.cyletec.support.common.GeofenceTransition;
import com.cyletec.support.common.GeofencingRequest;
import com.cyletec.support.common.VibeGeofenceService;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.LocationServices;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Play Service implementation of {@link VibeGeofenceService} using Google Play Service API v21.
 */
public class PlayServiceGeofenceV21 implements VibeGeofenceService {
	/**
	 * Built once from the constructor's context; every register, remove and probe call in this
	 * class goes through it.
	 */
	@SuppressWarnings("NullableProblems") // Should not be null
	@NonNull
	private final GeofencingClient geofencingClient;
	/**
	 * One intent is shared by addGeofence and clearAllGeofence, so clearing removes the geofences
	 * registered with this same intent.
	 */
	@SuppressWarnings("NullableProblems") // Should not be null
	@NonNull
	private final PendingIntent     geofenceUpdatePendingIntent;

	public PlayServiceGeofenceV21(@NonNull final Context context, @NonNull final PendingIntent pendingIntent) {
		this.geofencingClient = LocationServices.getGeofencingClient(context);
		this.geofenceUpdatePendingIntent = pendingIntent;
	}

	@NonNull
	private List<Geofence> convertRegions(@NonNull final List<GeofenceRegion> geofenceRegions) {
		// Maps each region one to one and keeps list order; each transition set becomes a bit mask
		// through the collection overload of convertTransitionTypes.
		return geofenceRegions.stream()
							  .map(region -> new Geofence.Builder()
									  .setRequestId(region.getRequestId())
									  .setCircularRegion(region.getLatitude(),
														 region.getLongitude(),
														 region.getRadius())
									  .setExpirationDuration(region.getExpirationDurationMillis())
									  .setTransitionTypes(convertTransitionTypes(region.getTransitionTypes()))
									  .setLoiteringDelay(region.getLoiteringDelay())
									  .setNotificationResponsiveness(region.getNotificationResponsiveness())
									  .build())
							  .collect(Collectors.toList());
	}

	private int convertTransitionTypes(@NonNull final Collection<GeofenceTransition> transitions) {
		// ORs every transition's value into one mask, so an empty collection yields 0 and
		// duplicates change nothing; values a and b give a | b.
		return transitions.stream()
						  .mapToInt(GeofenceTransition::getValue)
						  .reduce(0, (i, j) -> i | j);
	}

	@SuppressLint("MissingPermission")
	@NonNull
	@Override
	public Completable addGeofence(@NonNull final GeofencingRequest request) {
		return Completable.create(emitter -> {
			// The request is built inside the create block, so the conversion runs again on each
			// subscription; the initial trigger uses the same mask conversion as the regions.
			final var geofencingRequest = new com.google.android.gms.location.GeofencingRequest.Builder()
					.addGeofences(convertRegions(request.getGeofences()))
					.setInitialTrigger(convertTransitionTypes(request.getInitialTrigger()))
					.build();

			try {
				// The listeners fire after create returns: task success completes the Completable
				// and task failure errors it.
				geofencingClient.addGeofences(geofencingRequest, geofenceUpdatePendingIntent)
								.addOnSuccessListener(ignored -> emitter.onComplete())
								.addOnFailureListener(emitter::onError);
			}
			catch (final SecurityException e) {
				// The client can throw synchronously, for example when location permission is
				// missing, so the exception goes to the emitter instead of escaping create.
				emitter.onError(e);
			}
		}).observeOn(Schedulers.io());
	}

	@NonNull
	@Override
	public Completable clearAllGeofence() {
		// Removing by PendingIntent drops every geofence registered with that intent.
		return Completable.create(emitter -> geofencingClient.removeGeofences(geofenceUpdatePendingIntent)
															 .addOnSuccessListener(ignored -> emitter.onComplete())
															 .addOnFailureListener(emitter::onError))
						  .observeOn(Schedulers.io());
	}

	@Nullable
	@Override
	public GeofenceRegionEvent fromIntent(@NonNull final Intent intent) {
		final var event = GeofencingEvent.fromIntent(intent);

		// A null event maps to a null result, not to an error event.
		if (event == null) {
			return null;
		}

		if (event.hasError()) {
			// The numeric code is also turned into its status string so the error event carries
			// both.
			final var errorMessage = GeofenceStatusCodes.getStatusCodeString(event.getErrorCode());

			return GeofenceRegionEvent.fromError(event.getErrorCode(), errorMessage);
		}
		else {
			final var location = event.getTriggeringLocation();
			// Read once, so every region in this event is measured against the same instant.
			final var currentTimestamp = SystemClock.elapsedRealtime();
			final var geofenceRegions = Optional.ofNullable(event.getTriggeringGeofences())
												.map(geofences -> geofences.stream().map(geofence -> {
													final var geofenceTransitions =
															PlayServiceGeofenceV21.this.convertTransitionTypes(
																	geofence.getTransitionTypes());

													// Remaining lifetime is expiration time minus now,
													// for example 90000 - 30000 = 60000 ms; NEVER_EXPIRE
													// is passed through unchanged so the sentinel keeps
													// its meaning.
													return new GeofenceRegion(
															geofence.getRequestId(),
															geofenceTransitions,
															geofence.getExpirationTime() == Geofence.NEVER_EXPIRE
																	? Geofence.NEVER_EXPIRE
																	: geofence.getExpirationTime() - currentTimestamp,
															geofence.getLatitude(),
															geofence.getLongitude(),
															geofence.getRadius(),
															geofence.getNotificationResponsiveness(),
															geofence.getLoiteringDelay());
												}).collect(Collectors.toList())
												).orElse(null);
			// Without both a triggering location and a triggering geofence list there is nothing
			// to report, so the method falls through to null.
			if ((location != null) && (geofenceRegions != null)) {
				// The event's transition mask is split into a set and any one member is taken; a
				// mask that matches no known bit falls back to ENTER.
				final var geofenceTransition = convertTransitionTypes(event.getGeofenceTransition())
						.stream()
						.findFirst()
						.orElse(GeofenceTransition.ENTER);

				return GeofenceRegionEvent.fromTransition(geofenceTransition, geofenceRegions, location);
			}

			return null;
		}
	}

	@NonNull
	@Override
	public String getName() {
		return "v21";
	}

	/**
	 * Probes API compatibility with a removal of an empty id list; the returned task is ignored,
	 * so only whether the call links decides the answer.
	 */
	public boolean isAvailable() {
		// Call will throw an IncompatibleClassChangeError if not supported.
		try {
			geofencingClient.removeGeofences(Collections.emptyList());

			return true;
		}
		catch (final IncompatibleClassChangeError ignored) {
			return false;
		}
	}

	@NonNull
	@Override
	public Completable removeGeofence(@NonNull final List<String> requestIds) {
		// An empty id list completes at once without calling the client.
		if (requestIds.isEmpty()) {
			return Completable.complete();
		}

		return Completable.create(emitter -> geofencingClient.removeGeofences(a_2.a(requestIds))
															  .addOnSuccessListener(ignored -> emitter.onComplete())
															  .addOnFailureListener(emitter::onError))
						  .observeOn(Schedulers.io());
	}

	/**
	 * Inverse of the collection overload: tests each known Play bit, so 5 (ENTER 1 | DWELL 4)
	 * gives {ENTER, DWELL}, and unknown bits are dropped.
	 */
	private Set<GeofenceTransition> convertTransitionTypes(final int transitionTypes) {
		final Set<GeofenceTransition> transitions = new HashSet<>();

		if ((transitionTypes & Geofence.GEOFENCE_TRANSITION_ENTER) != 0) {
			transitions.add(GeofenceTransition.ENTER);
		}

		if ((transitionTypes & Geofence.GEOFENCE_TRANSITION_EXIT) != 0) {
			transitions.add(GeofenceTransition.EXIT);
		}

		if ((transitionTypes & Geofence.GEOFENCE_TRANSITION_DWELL) != 0) {
			transitions.add(GeofenceTransition.DWELL);
		}

		return transitions;
	}
}
