package com.calvevel.location;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.calvevel.common.model.LatLng;
import com.calvevel.utils.Logger;
import com.calvevel.utils.PermissionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide singleton that keeps the best known fix and passes it to listeners. Updates come
 * from the fused client, which exists only after onResume has run with permission granted.
 */
public final class CalvevelLocationManager implements CalvevelLocationProvider {

    /**
     * Request code for startResolutionForResult. The activity's onActivityResult receives the
     * settings outcome under this code.
     */
    public static final int REQUEST_CHECK_LOCATION_SETTINGS = 200;
    /**
     * Update interval and fastest interval are both one second, so requested fixes arrive at most
     * about once per second.
     */
    private static final int UPDATE_INTERVAL_MS = 1000;
    private static final int FASTEST_INTERVAL_MS = 1000;
    private static CalvevelLocationManager instance;
    /**
     * Main-looper handler, so availability notifications always run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write lists let a listener add or remove itself while being notified without a
     * concurrent modification error.
     */
    private final List<OnMyLocationChangedListener> locationListeners = new CopyOnWriteArrayList<>();
    private final List<OnLocationAvailabilityChangedListener> availabilityListeners = new CopyOnWriteArrayList<>();
    /**
     * Kept as fields so that removeCallbacks sees the same Runnable instance that was posted. A
     * fresh this::method reference would not match.
     */
    private final Runnable unavailableRunnable = this::notifyLocationUnavailable;
    private final Runnable availableRunnable = this::notifyLocationAvailable;
    private Location bestLocation;
    private FusedLocationProviderClient locationClient;
    private State state = State.UNKNOWN;
    /**
     * When true, onPause and disable leave location updates running.
     */
    private boolean gpsStarted = false;
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            updateCurrentLocationIfBetter(locationResult.getLastLocation());
        }

        // Provider availability events are ignored. Availability is inferred instead from arriving
        // fixes and a 10 s timeout.
        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
        }
    };

    private CalvevelLocationManager() {
    }

    /**
     * Replaces the singleton. Passing null makes the next getInstance create a fresh one.
     */
    @VisibleForTesting
    public static synchronized void forceInstance(CalvevelLocationManager locationManager) {
        instance = locationManager;
    }

    /**
     * Created lazily under the class lock and kept for the life of the process.
     */
    public static synchronized CalvevelLocationManager getInstance() {
        if (instance == null) {
            instance = new CalvevelLocationManager();
        }
        return instance;
    }

    private static boolean hasLocationPermission(Context context) {
        return PermissionHelper.checkForFineLocationPermission(context) || PermissionHelper.checkForCoarseLocationPermission(
            context);
    }

    /**
     * Checks device settings against the same high-accuracy request used for updates.
     */
    private Task<LocationSettingsResponse> checkLocationSettings2(FragmentActivity activity) {
        final LocationSettingsRequest request =
            new LocationSettingsRequest.Builder().addLocationRequest(createLocationRequest())
                .setAlwaysShow(true)
                .build();
        final SettingsClient client = LocationServices.getSettingsClient(activity);
        return client.checkLocationSettings(request);
    }

    private LocationRequest createLocationRequest() {
        final LocationRequest request = new LocationRequest();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        request.setInterval(UPDATE_INTERVAL_MS);
        request.setFastestInterval(FASTEST_INTERVAL_MS);

        return request;
    }

    /**
     * A fix at exactly 0,0 is treated as no fix. It is dropped before any comparison or
     * notification.
     */
    private static boolean isZeroLocation(@NonNull Location location) {
        return location.getLatitude() == 0 && location.getLongitude() == 0;
    }

    /**
     * The client is only created in onResume. Until then most client calls become a logged no-op.
     */
    private boolean isClientReady() {
        final boolean clientReady = locationClient != null;
        if (!clientReady) {
            Logger.d(
                "Location Provider Client not defined! 'onResume' method should be called.");
        }
        return clientReady;
    }

    /**
     * A null last location falls back to the current best fix. Re-applying that fix never replaces
     * it, because time and accuracy are equal, but it still restarts the availability timeout.
     */
    private void applyLocation(Location location) {
        if (location == null) {
            location = getCurrentLocation();
        }
        if (location != null) {
            updateCurrentLocationIfBetter(location);
        }
    }

    /**
     * Fetches the last known location once, only when the caller asked for it and the update
     * request succeeded.
     */
    private void onLocationUpdatesRequested(
        boolean requestGPSLocation,
        Task<Void> task) {
        if (requestGPSLocation && task.isSuccessful()) {

            // enable only requests updates when a client exists, so a client is expected here.
            if (isClientReady()) {
                locationClient.getLastLocation()
                    .addOnSuccessListener(this::applyLocation);
            } else {
                throw new IllegalArgumentException(
                    "Location Provider Client not defined! 'onResume' method should be called.");
            }
        }
    }

    /**
     * The callback is only called when a non-null fix other than 0,0 is returned. Otherwise it is
     * never called.
     */
    private void onLastLocationFetched(
        LocationCallback callback,
        Task<Location> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            final List<Location> locations = new ArrayList<>();
            final Location location = task.getResult();
            if (!isZeroLocation(location)) {
                updateCurrentLocationIfBetter(location);
                locations.add(location);
                callback.onLocationResult(LocationResult.create(locations));
            }
        }
    }

    /**
     * Notify listeners that location is not available anymore.
     */
    private void notifyLocationUnavailable() {
        // Called from the handler 10 s after the latest non-zero fix.
        for (OnLocationAvailabilityChangedListener listener : availabilityListeners) {
            listener.onLocationAvailability(false);
        }
    }

    private void notifyLocationAvailable() {
        for (OnLocationAvailabilityChangedListener listener : availabilityListeners) {
            listener.onLocationAvailability(true);
        }
    }

    /**
     * Add a {@link OnMyLocationChangedListener} to receive the currently known location.
     * The {@link OnMyLocationChangedListener} will receive a call to
     * {@link OnMyLocationChangedListener#onMyLocationChanged(Location)}
     * as soon as the most recent location is known.
     *
     * @param listener the new listener that has just been added.
     */
    @Override
    public void addLocationChangedListener(@NonNull OnMyLocationChangedListener listener) {
        // Duplicates are ignored, so each listener hears each new best fix once.
        if (!locationListeners.contains(listener)) {
            locationListeners.add(listener);
        }
    }

    /**
     * Register a callback to be invoked when the location availability has changed.
     *
     * @param listener the callback to notify when the availability of location has changed
     * @see #removeOnLocationAvailabilityChangedListener(OnLocationAvailabilityChangedListener)
     */
    public void addOnLocationAvailabilityChangedListener(
        @NonNull OnLocationAvailabilityChangedListener listener) {
        if (!availabilityListeners.contains(listener)) {
            availabilityListeners.add(listener);
        }
    }

    /**
     * Add a {@link OnMyLocationChangedListener} to receive the currently known location.
     * The {@link OnMyLocationChangedListener} will receive a call to
     * {@link OnMyLocationChangedListener#onMyLocationChanged(Location)}
     * as soon as the most recent location is known.
     *
     * @param listener the new listener that has just been added.
     */
    public void addOnMyLocationListener(@NonNull OnMyLocationChangedListener listener) {
        // Shares its list with addLocationChangedListener, so registering through both still gives
        // one entry.
        if (!locationListeners.contains(listener)) {
            locationListeners.add(listener);
        }
    }

    /**
     * Disable the location updates
     */
    public void disable() {
        // Does nothing without a client or while GPS is marked as started.
        if (locationClient != null) {

            if (!gpsStarted) {
                locationClient.removeLocationUpdates(locationCallback);
            }
        }
    }

    /**
     * Enable the location updates with specified preferences
     *
     * @param context                     the context used to check location permissions
     * @param requestLastKnownLocaliation also fetch the last known location once updates are
     *                                    requested
     */
    public void enable(Context context, boolean requestLastKnownLocaliation) {
        // Silently skipped without location permission or before onResume has created the client.
        if (hasLocationPermission(context) && (locationClient
            != null)) {
            // A null looper makes the client deliver callbacks on the calling thread's looper.
            final Task<Void> task = locationClient.requestLocationUpdates(createLocationRequest(),
                locationCallback, null);

            task.addOnCompleteListener(task1 -> onLocationUpdatesRequested(
                requestLastKnownLocaliation, task1));
        }
    }

    /**
     * Clears the best fix, so the next non-zero fix is accepted whatever its age or accuracy.
     */
    public void forgetCurrentBestLocation() {
        bestLocation = null;
    }

    @Nullable
    public LatLng getCurrentLatLng() {
        final Location currentLocation = getCurrentLocation();
        if (currentLocation == null) {
            return null;
        }
        return new LatLng(currentLocation);
    }

    /** The best location returned by the provider. */
    @Nullable public Location getCurrentLocation() {
        return bestLocation;
    }

    /**
     * Get last known location and provide it through specific callback
     *
     * @param callback callback to provide the location
     */
    @Override
    @SuppressLint("MissingPermission")
    public void getLastLocation(@NonNull LocationCallback callback) {
        // If we already know the location, first provide it
        if (bestLocation == null) {
            // No fix is known yet, so ask the client. Without a client the callback is never
            // called.
            if (isClientReady()) {
                final Task<Location> task = locationClient.getLastLocation();
                task.addOnCompleteListener(task1 -> onLastLocationFetched(callback, task1));
            }
        } else {
            // A known best fix is delivered at once, without querying the client.
            final List<Location> locations = new ArrayList<>();
            locations.add(bestLocation);
            callback.onLocationResult(LocationResult.create(locations));
        }
    }

    /**
     * Get the current state, for example ON_RESUME or ON_PAUSE
     *
     * @return the state
     * @see State
     */
    public State getState() {
        return state;
    }

    /**
     * Check if the GPS and Network are on
     *
     * @param context the context to get Location Manager service
     */
    public boolean isLocationAvailable(Context context) {
        boolean gpsIsOn = false;
        boolean networkIsOn = false;

        final LocationManager location;
        location = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        gpsIsOn = location.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // The network provider only counts when at least one network is connected or connecting.
        if (location.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            final ConnectivityManager cl =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo[] ni = cl.getAllNetworkInfo();
            for (int i = 0; i < ni.length; ++i) {
                networkIsOn = ni[i].isConnectedOrConnecting();
                if (networkIsOn) {
                    break;
                }
            }
        }
        if (!(gpsIsOn || networkIsOn)) {
            Logger.d("no location available");
        } else {
            Logger.d("location is available");
        }
        // True if either source is usable. This checks settings and connectivity, not permission.
        return (gpsIsOn || networkIsOn);
    }

    /**
     * Needs fine permission specifically. Coarse permission alone returns false.
     */
    public boolean isLocationAvailableAndAuthorized(Context context) {
        if (isLocationAvailable(context) && PermissionHelper.checkForFineLocationPermission(
            context)) {
            Logger.d("location permission is granted");
            return true;
        }
        return false;
    }

    /** Should be called in Activity.onPause() */
    public void onPause() {
        // Updates keep running while GPS is marked as started, but the state still becomes
        // ON_PAUSE.
        if (!gpsStarted) {
            disable();
        }
        state = State.ON_PAUSE;
    }

    /**
     * Should be called in Activity.onResume()
     *
     * @param activity the activity used to check permissions and create the location client
     */
    public void onResume(FragmentActivity activity) {
        // Without permission this returns before anything changes, so state keeps its previous
        // value.
        if (!hasLocationPermission(activity)) {
            return;
        }
        // The client is created once and reused on later resumes.
        if (locationClient == null) {
            locationClient = LocationServices.getFusedLocationProviderClient(
                activity.getApplicationContext());
        }
        // Passing true also fetches the last known location once updates are accepted.
        enable(activity, true);
        state = State.ON_RESUME;
    }

    /**
     * Runs settings resolution with no callback, so the outcome only reaches the activity's
     * onActivityResult.
     */
    void requestEnableLocation(FragmentActivity activity) {
        resolveLocationSettings(activity, null);
    }

    /**
     * Remove a {@link OnMyLocationChangedListener} from the listener set.
     *
     * @param listener the {@link OnMyLocationChangedListener} that will be removed.
     */
    @Override
    public void removeLocationChangedListener(@NonNull OnMyLocationChangedListener listener) {
        locationListeners.remove(listener);
    }

    /**
     * Removes all location updates for the associated {@link LocationCallback}, if the location
     * client is ready.
     *
     * @param callback the {@link LocationCallback} object that was used in
     * {@link #requestLocationUpdates(LocationRequest, LocationCallback, Looper)}.
     */
    @Override
    public void removeLocationUpdates(@NonNull LocationCallback callback) {
        if (isClientReady()) {
            locationClient.removeLocationUpdates(callback);
        }
    }

    /**
     * Unregister a listener for location availability.
     *
     * @param listener the listener that will not receive availability events from now on.
     * @see #addOnLocationAvailabilityChangedListener
     */
    public void removeOnLocationAvailabilityChangedListener(
        @NonNull OnLocationAvailabilityChangedListener listener) {
        availabilityListeners.remove(listener);
    }

    /**
     * Remove a {@link OnMyLocationChangedListener} from the listener set.
     *
     * @param listener the {@link OnMyLocationChangedListener} that will be removed.
     */
    public void removeOnMyLocationListener(@NonNull OnMyLocationChangedListener listener) {
        locationListeners.remove(listener);
    }

    /**
     * Removes all location updates for the associated {@link PendingIntent}, if the location
     * client is ready.
     *
     * @param intent the {@link PendingIntent} object that was used in
     * {@link #requestLocationUpdates(LocationRequest, PendingIntent)}.
     */
    @Override
    public void removeLocationUpdates(@NonNull PendingIntent intent) {
        if (isClientReady()) {
            locationClient.removeLocationUpdates(intent);
        }
    }

    /**
     * Requests location updates delivered to the given {@link LocationCallback}, if the location
     * client is ready.
     *
     * @param request the request to send
     * @param callback the callback receiving the location results
     * @param looper the Looper to use when invoking callbacks.
     */
    @Override
    @RequiresPermission(anyOf = {
        "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.ACCESS_COARSE_LOCATION"
    })
    public void requestLocationUpdates(@NonNull LocationRequest request,
        @NonNull LocationCallback callback, @Nullable Looper looper) {
        if (isClientReady()) {
            locationClient.requestLocationUpdates(request, callback, looper);
        }
    }

    void resolveLocationSettings(FragmentActivity activity,
        @Nullable OnLocationRequestCallback callback) {
        final Task<LocationSettingsResponse> task = checkLocationSettings2(activity);

        task.addOnFailureListener(e -> {
            final int statusCode = ((ApiException) e).getStatusCode();
            // Status codes other than the two handled below report false to the callback.
            switch (statusCode) {
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    Logger.i("location settings are not satisfied ==> Show dialog");
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        final ResolvableApiException resolvable = (ResolvableApiException) e;
                        // Opens the system dialog. The callback is not called on this path,
                        // because the result arrives in the activity under
                        // REQUEST_CHECK_LOCATION_SETTINGS.
                        resolvable.startResolutionForResult(activity,
                            REQUEST_CHECK_LOCATION_SETTINGS);
                    } catch (IntentSender.SendIntentException ex) {
                        Logger.e("Intent exception");
                        if (callback != null) {
                            callback.onLocationRequestResult(false);
                        }
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    Logger.e(
                        "Location settings are not satisfied. However, we have no way to fix it");
                    if (callback != null) {
                        callback.onLocationRequestResult(false);
                    }
                    break;
                default:
                    if (callback != null) {
                        callback.onLocationRequestResult(false);
                    }
                    break;
            }
        });
        // Success reports true. With a null callback no success listener is added.
        if (callback != null) {
            task.addOnSuccessListener(locationSettingsResponse -> callback.onLocationRequestResult(
                true));
        }
    }

    /**
     * Set to true to keep updates running across onPause and disable.
     */
    public void setGPSStarted(boolean gpsStarted) {
        this.gpsStarted = gpsStarted;
    }

    /**
     * Always notifies location listeners when the fix is accepted.
     */
    public void updateCurrentLocationIfBetter(Location location) {
        updateCurrentLocationIfBetter(location, true);
    }

    /**
     * Keep location if it's the best result
     *
     * @param location the location to compare
     * @param forceNotify whether listeners are notified of a new best location
     */
    @VisibleForTesting
    public void updateCurrentLocationIfBetter(Location location, boolean forceNotify) {
        // Reset timeout
        if (!isZeroLocation(location)) {
            // Every non-zero fix, whether accepted or not, posts "available" and restarts a 10 s
            // timer. If no further fix arrives within 10 s, availability listeners receive false.
            // location must be non-null.
            handler.post(availableRunnable);
            // Remove the pending timeout before posting a new one, so only one is queued rather
            // than one per fix.
            handler.removeCallbacks(unavailableRunnable);
            handler.postDelayed(unavailableRunnable, 10000);

            if (LocationUtil.isBetterLocation(location, bestLocation)) {
                bestLocation = location;
                // With forceNotify false, the new best fix is still stored but listeners are not
                // told.
                if (forceNotify) {
                    for (OnMyLocationChangedListener listener : locationListeners) {
                        listener.onMyLocationChanged(bestLocation);
                    }
                }
            }
        }
    }

    /**
     * Requests location updates delivered to the given {@link PendingIntent}, if the location
     * client is ready.
     *
     * @param request the {@link LocationRequest} object to use for the location services request.
     * @param intent the {@link PendingIntent} object to be sent for each location response.
     */
    @Override
    @RequiresPermission(anyOf = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"
    })
    public void requestLocationUpdates(@NonNull LocationRequest request,
        @NonNull PendingIntent intent) {
        if (isClientReady()) {
            locationClient.requestLocationUpdates(request, intent);
        }
    }

    /** Enumeration of location manager states */
    public
    enum State {
        /** Unknown State. */
        UNKNOWN,
        /** On Resume. */
        ON_RESUME,
        /** On Pause. */
        ON_PAUSE
    }

    /**
     * Run by GpsDialogFragment when its dialog is cancelled.
     */
    public interface CancelHandler {
        /**
         * Callback executed when the dialog is cancelled.
         */
        void onCancel();
    }

    /**
     * Callback which provides information about the status of a location request
     *
     */
    public interface OnLocationRequestCallback {
        /**
         * Called when a location request has been processed
         *
         * @param hasGPSProvider true if location is available
         */
        public abstract void onLocationRequestResult(boolean hasGPSProvider);
    }

    /** Interface definition of a callback to be invoked when the location availability has changed. */
    public interface OnLocationAvailabilityChangedListener {
        /**
         * Gets called when the location availability has changed.
         *
         * @param isLocationAvailable Flag indicating if the location is known to be available.
         */
        void onLocationAvailability(boolean isLocationAvailable);
    }
}
