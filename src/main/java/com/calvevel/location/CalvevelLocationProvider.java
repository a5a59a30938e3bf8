package com.calvevel.location;

import android.app.PendingIntent;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;

/**
 * Location operations offered by the manager. Each request or remove call does nothing until the
 * fused client exists. getLastLocation delivers an already known fix at once without querying the
 * client. A remove call must pass the same callback or PendingIntent instance that was used in the
 * matching request, otherwise the earlier updates keep arriving. Listeners added here are shared
 * with the manager's other listener methods, and duplicates are ignored.
 */
public interface CalvevelLocationProvider {

    /**
     * Remove a {@link OnMyLocationChangedListener} from the listener set.
     *
     * @param listener the {@link OnMyLocationChangedListener} that will be removed.
     */
    void removeLocationChangedListener(@NonNull OnMyLocationChangedListener listener);

    /**
     * Removes all location updates for the associated {@link LocationCallback}.
     *
     * @param callback the {@link LocationCallback} object that was used in
     * {@link #requestLocationUpdates(LocationRequest, LocationCallback, Looper)}.
     */
    void removeLocationUpdates(@NonNull LocationCallback callback);

    /**
     * Removes all location updates for the associated {@link PendingIntent}.
     *
     * @param pendingIntent the {@link PendingIntent} object that was used in
     * {@link #requestLocationUpdates(LocationRequest, PendingIntent)}.
     */
    void removeLocationUpdates(@NonNull PendingIntent pendingIntent);

    /**
     * Requests location updates delivered to the given {@link LocationCallback}.
     *
     * @param request the request to send
     * @param callback the callback receiving the location results
     * @param looper the Looper to use when invoking callbacks.
     */
    void requestLocationUpdates(@NonNull LocationRequest request,
        @NonNull LocationCallback callback, @Nullable Looper looper);

    /**
     * Requests location updates delivered to the given {@link PendingIntent}.
     *
     * @param request the {@link LocationRequest} object to use for the location services request.
     * @param pendingIntent the {@link PendingIntent} object to be sent for each location response.
     */
    void requestLocationUpdates(@NonNull LocationRequest request, @NonNull PendingIntent pendingIntent);

    /**
     * Add a {@link OnMyLocationChangedListener} to receive the currently known location. The {@link
     * OnMyLocationChangedListener} will receive a call to {@link
     * OnMyLocationChangedListener#onMyLocationChanged(android.location.Location)} as soon as the
     * most recent location is known.
     *
     * @param listener the new listener that has just been added.
     */
    void addLocationChangedListener(@NonNull OnMyLocationChangedListener listener);

    /**
     * Get last known location and provide it through specific callback
     *
     * @param callback callback to provide the location
     */
    void getLastLocation(@NonNull LocationCallback callback);
}
