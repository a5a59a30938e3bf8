/*
 * Wraps Google Play services availability checks in RxJava Singles so callers can decide whether
 * the fused location provider and Google Location Accuracy can be used. Play services availability
 * is probed once, in the constructor, and every check short-circuits to false when it was
 * unavailable then. Each remaining check starts a Play services Task on the main thread and maps
 * success to true or to the reported value, a failure to false with a log entry, and cancellation
 * to an error.
 */
package com.cyletec.support.play_service_v21;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.cyletec.support.common.VibeGmsSettingsClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.CancellationException;

public class GmsSettingsClientV21 implements VibeGmsSettingsClient {
    private static final String TAG = "GmsSettingsClientV21";
    @NonNull
    private final GoogleApiAvailability googleApiAvailability;

    /**
     * Cached at construction; a later install or update of Play services is not seen by this
     * instance.
     */
    private final boolean googlePlayServiceAvailable;
    @NonNull
    private final FusedLocationProviderClient fusedLocationProviderClient;

    @NonNull
    private final SettingsClient settingsClient;

    public GmsSettingsClientV21(@NonNull Context context) {
        googleApiAvailability = GoogleApiAvailability.getInstance();
        googlePlayServiceAvailable =
                googleApiAvailability.isGooglePlayServicesAvailable(context)
                        == ConnectionResult.SUCCESS;
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        settingsClient = LocationServices.getSettingsClient(context);
    }

    @NonNull
    @Override
    public Single<Boolean> checkFusedLocationProviderClientAvailable() {
        // Subscribes on the main thread so the Task and its listener are created there, then hands
        // the result to io-scheduler observers.
        return Single.<Boolean>create(emitter -> {
            if (!googlePlayServiceAvailable) {
                emitter.onSuccess(false);
                return;
            }
            googleApiAvailability.checkApiAvailability(fusedLocationProviderClient)
                    .addOnCompleteListener(task -> {
                        // Success means the fused location API can be connected on this device;
                        // any other failure is logged and reported as false rather than an error,
                        // so callers only need to handle cancellation as an error.
                        if (task.isSuccessful()) {
                            emitter.onSuccess(true);
                        } else if (task.isCanceled()) {
                            emitter.onError(
                                    new CancellationException("Location API check request was cancelled")
                            );
                        } else {
                            final Exception exception = task.getException();
                            Log.e(TAG, "Location API not available", exception);
                            emitter.onSuccess(false);
                        }
                    });
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io());
    }

    @NonNull
    @Override
    public Single<Boolean> checkGoogleLocationAccuracyEnabled() {
        // Emits the user's Google Location Accuracy setting as returned by the settings client,
        // with the same false-on-failure and error-on-cancel rules as the fused provider check.
        return Single.<Boolean>create(emitter -> {
            if (!googlePlayServiceAvailable) {
                emitter.onSuccess(false);
                return;
            }
            settingsClient.isGoogleLocationAccuracyEnabled().addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            emitter.onSuccess(task.getResult());
                        } else if (task.isCanceled()) {
                            emitter.onError(
                                    new CancellationException("Location API check request was cancelled")
                            );
                        } else {
                            final Exception exception = task.getException();
                            Log.e(TAG, "Location API not available", exception);
                            emitter.onSuccess(false);
                        }
                    });
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io());
    }

    @NonNull
    @Override
    public String getName() {
        return "v21";
    }

    /**
     * Probes whether the linked Play services library exposes isGoogleLocationAccuracyEnabled in a
     * compatible form; an IncompatibleClassChangeError at call time means the method or its class
     * does not match, and the probe returns false. The call starts a real request whose Task is
     * discarded.
     */
    public boolean isAvailable() {
        try {
            this.settingsClient.isGoogleLocationAccuracyEnabled();
            return true;
        } catch (IncompatibleClassChangeError error) {
            return false;
        }
    }

    @Override
    public boolean isGooglePlayServiceAvailable() {
        return googlePlayServiceAvailable;
    }
}
