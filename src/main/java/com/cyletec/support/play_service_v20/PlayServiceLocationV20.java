/*
 * Adapts the fused location provider of Google Play services to the app's location service
 * contract by wrapping each Play services Task in an RxJava Maybe or Completable. One-shot reads
 * (current or last location) emit a location, complete empty when none is available, or error.
 * Intents delivered through the shared PendingIntent are decoded back into availability flags or
 * location lists. Update registration and removal both go through that same PendingIntent, so
 * removal matches what was registered. Results are moved to the io scheduler before reaching
 * downstream observers.
 */
package com.cyletec.support.play_service_v20;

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

/**
 * Implementation of {@link VibeLocationService} using
 * {@link com.google.android.gms.location.FusedLocationProviderClient}
 */
public class PlayServiceLocationV20 implements VibeLocationService {
    /**
     * Built once from the constructor's Context and shared by every request in this class.
     */
    private final FusedLocationProviderClient locationProviderClient;
    /**
     * Used both to register and to remove updates; removeLocationUpdates only cancels what
     * requestLocationUpdates registered with this same intent.
     */
    private final PendingIntent locationUpdatePendingIntent;

    public PlayServiceLocationV20(@NonNull Context context,
                                  @NonNull PendingIntent locationUpdatePendingIntent) {
        this.locationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        this.locationUpdatePendingIntent = locationUpdatePendingIntent;
    }

    /**
     * Maps the app's priority enum one-to-one onto the Play services Priority constants; a value
     * with no case, such as one added to the enum later, throws IllegalArgumentException, which
     * inside requestLocationUpdates ends up as an onError of the returned Completable because
     * RxJava's create routes thrown exceptions to the emitter.
     */
    private int convertPriority(@NonNull LocationPriority priority) {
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
        // Each subscription issues a fresh high-accuracy fix request with its own cancellation
        // token; nothing runs until subscribe.
        return Maybe.<Location>create(emitter -> {
            final CancellationTokenSource tokenSource = new CancellationTokenSource();
            try {
                this.locationProviderClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY,
                                tokenSource.getToken())
                        .addOnCompleteListener(task -> {
                            // A successful task can still carry a null location (no fix obtained);
                            // that case is not treated as success and falls through to the last
                            // branch, where the exception is null, so the Maybe completes empty
                            // instead of erroring.
                            if (task.isSuccessful() && task.getResult() != null) {
                                emitter.onSuccess(task.getResult());
                            } else if (task.isCanceled()) {
                                emitter.onComplete();
                            } else {
                                final Exception exception = task.getException();
                                if (exception != null) {
                                    emitter.onError(exception);
                                } else {
                                    emitter.onComplete();
                                }
                            }
                        });
            } catch (SecurityException securityException) {
                emitter.onError(securityException);
            }
            // Disposing the subscription cancels the pending fix request through the token, which
            // stops the provider working for an observer that has gone away.
            emitter.setDisposable(
                    Disposable.fromAction(tokenSource::cancel)
            );
        }).observeOn(Schedulers.io());
    }

    @SuppressLint("MissingPermission")
    @NonNull
    @Override
    public Maybe<Location> getLastLocation(long maxUpdateAgeMillis) {
        // Same result mapping as getCurrentLocation, but only returns a cached fix: a location
        // older than maxUpdateAgeMillis is not returned, which typically leaves the result null
        // and the Maybe empty. No cancellation token is involved, so disposal does not stop the
        // underlying request.
        return Maybe.<Location>create(emitter -> {
            try {
                this.locationProviderClient.getLastLocation(
                        new LastLocationRequest.Builder()
                                .setMaxUpdateAgeMillis(maxUpdateAgeMillis)
                                .build()).addOnCompleteListener(task -> {
                    if (task.isSuccessful() && task.getResult() != null) {
                        emitter.onSuccess(task.getResult());
                    } else if (task.isCanceled()) {
                        emitter.onComplete();
                    } else {
                        final Exception exception = task.getException();
                        if (exception != null) {
                            emitter.onError(exception);
                        } else {
                            emitter.onComplete();
                        }
                    }
                });
            } catch (SecurityException securityException) {
                emitter.onError(securityException);
            }
        }).observeOn(Schedulers.io());
    }

    @NonNull
    @Override
    public Maybe<Boolean> getLocationAvailabilityFromIntent(@NonNull Intent intent) {
        // Completes empty when the intent carries no availability extra (for example an intent
        // that only holds a location result); otherwise emits whether location is currently
        // available.
        return Maybe.create(emitter -> {
            if (LocationAvailability.hasLocationAvailability(intent)) {
                final LocationAvailability locationAvailability =
                        LocationAvailability.extractLocationAvailability(intent);
                if (locationAvailability != null) {
                    emitter.onSuccess(locationAvailability.isLocationAvailable());
                    return;
                }
            }
            emitter.onComplete();
        });
    }

    @NonNull
    @Override
    public Maybe<List<Location>> getLocationResultFromIntent(@NonNull Intent intent) {
        // Emits the batch of locations carried by an update intent; a batch can hold several fixes
        // when maxWaitTime lets the provider deliver updates late. Intents without a result
        // complete empty.
        return Maybe.create(emitter -> {
            if (LocationResult.hasResult(intent)) {
                final LocationResult locationResult = LocationResult.extractResult(intent);
                if (locationResult != null) {
                    emitter.onSuccess(locationResult.getLocations());
                    return;
                }
            }
            emitter.onComplete();
        });
    }

    @NonNull
    @Override
    public String getName() {
        return "v20";
    }

    @NonNull
    @Override
    public Completable removeLocationUpdates() {
        // Completes once the provider has dropped the updates registered with this instance's
        // PendingIntent. Unlike the Maybe-based reads, a cancelled task is an error here, and a
        // failure without an exception becomes an UnknownError so the Completable never finishes
        // silently.
        return Completable.create(emitter ->
                this.locationProviderClient.removeLocationUpdates(
                        this.locationUpdatePendingIntent).addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        emitter.onComplete();
                    } else if (task.isCanceled()) {
                        emitter.onError(new CancellationException("Request was cancelled"));
                    } else {
                        final Exception exception = task.getException();
                        if (exception == null) {
                            emitter.onError(
                                    new UnknownError("Unknown error clearing location updates request"));
                        } else {
                            emitter.onError(exception);
                        }
                    }
                })).observeOn(Schedulers.io());
    }

    @SuppressLint("MissingPermission")
    @CheckResult
    @NonNull
    @Override
    public Completable requestLocationUpdates(@NonNull LocationRequest request) {
        return Completable.create(emitter -> {
            // Translates the app's request field by field: interval is the desired rate,
            // maxWaitTime lets the provider batch updates up to that delay, and fastestInterval
            // caps how often updates may arrive when other clients request faster ones. For
            // example an interval of 10000 ms with a max wait of 60000 ms can deliver about six
            // locations together in one intent.
            final com.google.android.gms.location.LocationRequest locationRequest =
                    com.google.android.gms.location.LocationRequest.create();
            locationRequest.setPriority(convertPriority(request.getPriority()));
            locationRequest.setInterval(request.getIntervalMillis());
            locationRequest.setMaxWaitTime(request.getMaxUpdateDelayMillis());
            locationRequest.setFastestInterval(request.getMinUpdateIntervalMillis());
            // Updates are delivered to the PendingIntent rather than a callback, so they arrive as
            // intents that getLocationResultFromIntent decodes; the Completable only reports
            // whether registration succeeded.
            this.locationProviderClient.requestLocationUpdates(locationRequest,
                    this.locationUpdatePendingIntent).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    emitter.onComplete();
                } else if (task.isCanceled()) {
                    emitter.onError(new CancellationException("Location request was cancelled"));
                } else {
                    final Exception exception = task.getException();
                    if (exception == null) {
                        emitter.onError(new UnknownError("Unknown error setting up request"));
                    } else {
                        emitter.onError(exception);
                    }
                }
            });
        }).observeOn(Schedulers.io());
    }
}
