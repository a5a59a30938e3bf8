/*
 * Answers two reactive yes/no questions: whether the fused location provider from Google Play
 * services can be used, and whether the location setting is in a mode that uses network
 * positioning. Play services availability is checked once in the constructor and cached, and both
 * checks return false when it was missing at that time. Each check runs its body on the Android
 * main thread and delivers its result on the I/O scheduler.
 */
package com.cyletec.support.play_service_v20;

import android.content.ContentResolver;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;

import com.cyletec.internal.SetUtils;
import com.cyletec.support.common.VibeGmsSettingsClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.CancellationException;

public class GmsSettingsClientV20 implements VibeGmsSettingsClient {

    private static final String TAG = GmsSettingsClientV20.class.getSimpleName();

    @NonNull
    private final GoogleApiAvailability googleApiAvailability;

    private final boolean googlePlayServiceAvailable;

    @NonNull
    private final FusedLocationProviderClient fusedLocationProviderClient;

    private final ContentResolver contentResolver;

    private final LocationManager locationManager;

    public GmsSettingsClientV20(@NonNull Context context) {
        googleApiAvailability = GoogleApiAvailability.getInstance();
        // Computed once, so a later install or update of Play services is not seen by this
        // instance.
        googlePlayServiceAvailable = googleApiAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        contentResolver = context.getContentResolver();
        // getSystemService can return null, and checkGoogleLocationAccuracyEnabled treats that as
        // not enabled.
        locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public boolean isGooglePlayServiceAvailable() {
        return this.googlePlayServiceAvailable;
    }

    @Override
    @NonNull
    public Single<Boolean> checkFusedLocationProviderClientAvailable() {
        // When Play services was unavailable this emits false without calling the API; otherwise
        // it waits for the asynchronous availability task.
        return Single.<Boolean>create(singleEmitter -> {
            if (!googlePlayServiceAvailable) {
                singleEmitter.onSuccess(false);
                return;
            }
            googleApiAvailability.checkApiAvailability(fusedLocationProviderClient)
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            singleEmitter.onSuccess(true);
                            return;
                        }

                        // Cancellation is the only outcome sent as an error; any other failure is
                        // logged and reported as false.
                        if (task.isCanceled()) {
                            singleEmitter.onError(new CancellationException("Location API check request was cancelled"));
                            return;
                        }

                        Exception exception = task.getException();
                        Log.e(TAG, "Location API not available", exception);
                        singleEmitter.onSuccess(false);
                    });
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io());
    }


    @Override
    @NonNull
    public String getName() {
        return "v20";
    }

    @Override
    @NonNull
    public Single<Boolean> checkGoogleLocationAccuracyEnabled() {
        return Single.<Boolean>create(emitter -> {
            // A missing LocationManager counts as disabled, not as an error.
            if (!googlePlayServiceAvailable || locationManager == null) {
                emitter.onSuccess(false);
                return;
            }
            // From API 28 (Android P) the answer is whether the network provider is enabled; older
            // versions read the secure location mode below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                emitter.onSuccess(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
                return;
            }
            // Falls back to LOCATION_MODE_OFF when the setting cannot be read, which then yields
            // false.
            int mode = Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE,
                    Settings.Secure.LOCATION_MODE_OFF
            );
            // High accuracy and battery saving both use network location, so either gives true;
            // sensors-only and off give false.
            emitter.onSuccess(SetUtils.setOf(Settings.Secure.LOCATION_MODE_HIGH_ACCURACY, Settings.Secure.LOCATION_MODE_BATTERY_SAVING).contains(mode));
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io());
    }
}
