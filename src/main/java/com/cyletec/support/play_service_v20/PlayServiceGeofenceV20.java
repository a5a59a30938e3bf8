/*
 * Bridges the app's geofence model to the Play services geofencing client. When registering,
 * regions and transition sets are turned into Geofence objects and bit masks; when an intent
 * arrives, its geofencing event is turned back into a GeofenceRegionEvent. Registration and
 * removal go through the single PendingIntent given at construction and are exposed as
 * Completables that end when the client's task succeeds or fails, observed on the I/O scheduler.
 * Transition sets travel as masks: each GeofenceTransition contributes its value by bitwise OR,
 * and the reverse direction tests the enter, exit and dwell bits.
 */
package com.cyletec.support.play_service_v20;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class PlayServiceGeofenceV20 implements VibeGeofenceService {

    @NonNull
    private final GeofencingClient geofencingClient;
    @NonNull
    private final PendingIntent geofenceUpdatePendingIntent;

    public PlayServiceGeofenceV20(@NonNull Context context, @NonNull PendingIntent geofenceUpdatePendingIntent) {
        geofencingClient = LocationServices.getGeofencingClient(context);
        this.geofenceUpdatePendingIntent = geofenceUpdatePendingIntent;
    }

    /**
     * Tests each of the three known bits on its own, so a mask of ENTER plus DWELL gives {ENTER,
     * DWELL}; other bits are ignored and a zero mask gives an empty set.
     */
    private Set<GeofenceTransition> convertTransitionTypes(int transitionType) {
        final Set<GeofenceTransition> transitions = new HashSet<>();

        if ((transitionType & Geofence.GEOFENCE_TRANSITION_ENTER) != 0) {
            transitions.add(GeofenceTransition.ENTER);
        }

        if ((transitionType & Geofence.GEOFENCE_TRANSITION_EXIT) != 0) {
            transitions.add(GeofenceTransition.EXIT);
        }
        if ((transitionType & Geofence.GEOFENCE_TRANSITION_DWELL) != 0) {
            transitions.add(GeofenceTransition.DWELL);
        }

        return transitions;
    }

    /**
     * ORs the getValue of every transition starting from 0, so an empty collection gives 0 and
     * duplicates add nothing; the result is used directly as a Play services transition mask.
     */
    private int convertTransitionTypes(@NonNull Collection<GeofenceTransition> geofenceTransitions) {
        return geofenceTransitions.stream().mapToInt(GeofenceTransition::getValue).reduce(0, (it, zet) -> it | zet);
    }

    @NonNull
    private List<Geofence> convertRegions(@NonNull List<GeofenceRegion> geofenceRegions) {
        // Copies each region field by field into a built Geofence; the builder's own checks run
        // here, during subscription, so a rejected region ends the Completable with an error.
        return geofenceRegions.stream().map(it -> new Geofence.Builder()
                        .setRequestId(it.getRequestId())
                        .setCircularRegion(it.getLatitude(),
                                it.getLongitude(),
                                it.getRadius())
                        .setExpirationDuration(it.getExpirationDurationMillis())
                        .setTransitionTypes(convertTransitionTypes(it.getTransitionTypes()))
                        .setLoiteringDelay(it.getLoiteringDelay())
                        .setNotificationResponsiveness(it.getNotificationResponsiveness())
                        .build()
        ).collect(Collectors.toList());
    }

    /**
     * Lint's permission warning is suppressed; a SecurityException from the call is delivered as
     * the Completable's error below.
     */
    @Override
    @SuppressLint("MissingPermission")
    public @NonNull Completable addGeofence(@NonNull GeofencingRequest geofencingRequest) {
        return Completable.create(emitter -> {
            // Built inside the subscription, so the regions are converted again for each
            // subscriber.
            com.google.android.gms.location.GeofencingRequest mGeofencingRequest = new com.google.android.gms.location.GeofencingRequest.Builder()
                    .addGeofences(convertRegions(geofencingRequest.getGeofences()))
                    .setInitialTrigger(convertTransitionTypes(geofencingRequest.getInitialTrigger()))
                    .build();

            try {
                // The task's exception is passed on unchanged, unlike the activity recognition
                // adapter, which maps it.
                geofencingClient.addGeofences(mGeofencingRequest, geofenceUpdatePendingIntent)
                        .addOnSuccessListener(aVoid -> emitter.onComplete())
                        .addOnFailureListener(emitter::onError);
            } catch (SecurityException securityException) {
                emitter.onError(securityException);
            }
        }).observeOn(Schedulers.io());
    }

    @Override
    public @NonNull Completable clearAllGeofence() {
        // Removes every geofence registered with this PendingIntent, not only those added through
        // this instance.
        return Completable.create(emitter ->
                geofencingClient.removeGeofences(geofenceUpdatePendingIntent)
                        .addOnSuccessListener(aVoid -> emitter.onComplete())
                        .addOnFailureListener(emitter::onError))
                .observeOn(Schedulers.io());
    }

    @Override
    public @Nullable GeofenceRegionEvent fromIntent(@NonNull Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // An intent with no geofencing event gives null.
        if (geofencingEvent == null) {
            return null;
        }
        // An error event becomes an error GeofenceRegionEvent that carries the numeric code and
        // its readable status name.
        if (geofencingEvent.hasError()) {
            String errorMessage = GeofenceStatusCodes.getStatusCodeString(geofencingEvent.getErrorCode());
            return GeofenceRegionEvent.fromError(geofencingEvent.getErrorCode(), errorMessage);

        }

        final Location triggeringLocation = geofencingEvent.getTriggeringLocation();
        final Collection<Geofence> triggeringGeofencesApi = geofencingEvent.getTriggeringGeofences();
        final List<GeofenceRegion> triggeringGeofences;
        if (triggeringGeofencesApi != null) {
            // Sampled once, so every region in the batch is measured against the same moment.
            long currentMillis = SystemClock.elapsedRealtime();
            triggeringGeofences = triggeringGeofencesApi.stream()
                    .map(geofenceApi -> {
                        final Set<GeofenceTransition> transitionTypes = convertTransitionTypes(geofenceApi.getTransitionTypes());

                        // Turns the absolute expiry into time left relative to the current time
                        // since boot. An expiry of 90,000 at now 30,000 gives 60,000, and an
                        // already-passed expiry goes negative. A region that never expires stays so.
                        final long expirationTime = geofenceApi.getExpirationTime();
                        final long expirationTimeMillis = expirationTime == Geofence.NEVER_EXPIRE
                                ? Geofence.NEVER_EXPIRE : expirationTime - currentMillis;
                        final String requestId = geofenceApi.getRequestId();
                        return new GeofenceRegion(
                                requestId,
                                transitionTypes,
                                expirationTimeMillis,
                                geofenceApi.getLatitude(), geofenceApi.getLongitude(),
                                geofenceApi.getRadius(),
                                geofenceApi.getNotificationResponsiveness(),
                                geofenceApi.getLoiteringDelay());

                    }).collect(Collectors.toList());
        } else {
            triggeringGeofences = null;
        }
        // A transition event needs both a location and regions; if either is missing the method
        // returns null.
        if (triggeringLocation != null && triggeringGeofences != null) {
            // findFirst takes a transition from the converted mask, and an empty set, from a zero
            // or unknown mask, falls back to ENTER.
            return GeofenceRegionEvent.fromTransition(
                    convertTransitionTypes(geofencingEvent.getGeofenceTransition()).stream().findFirst().orElse(GeofenceTransition.ENTER),
                    triggeringGeofences,
                    triggeringLocation
            );
        }

        return null;
    }

    @Override
    public @NonNull String getName() {
        return "v20";
    }

    @Override
    public @NonNull Completable removeGeofence(@NonNull List<String> requestIds) {
        // An empty id list completes at once without calling the client.
        if (requestIds.isEmpty()) {
            return Completable.complete();
        }
        return Completable.create(
                emitter ->
                        geofencingClient.removeGeofences(a_2.a(requestIds))
                                .addOnSuccessListener(aVoid -> emitter.onComplete())
                                .addOnFailureListener(emitter::onError)
        )
                .observeOn(Schedulers.io());
    }
}
