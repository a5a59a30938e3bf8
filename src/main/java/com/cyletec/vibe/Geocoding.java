package com.cyletec.vibe;

import androidx.annotation.NonNull;

import com.cyletec.model.api.VibeApiErrorCallback;
import com.cyletec.model.api.VibeApiSingleCallback;
import com.cyletec.model.domain.place.Address;
import com.cyletec.model.domain.place.GeoCoordinates;

/**
 * The {@link Geocoding} delivers reverse geocoded results of provided {@link GeoCoordinates}.
 */
@Deprecated(forRemoval = true)
@SuppressWarnings({"unused", "WeakerAccess"})
public interface Geocoding {
    /**
     * Resolve an {@link Address} via reverse geocoding.
     *
     * @param coordinates of the position to resolve to an {@link Address}
     * @param callback    to report results
     */
    default void reverseGeocode(@NonNull GeoCoordinates coordinates, VibeApiSingleCallback<Address> callback,
                                VibeApiErrorCallback errorCallback) {
        // The coordinates are unpacked in latitude-then-longitude order, matching the abstract
        // overload. Swapping them would still compile but would geocode a different point. Both
        // callbacks are passed through as given, including null, since neither is annotated here.
        reverseGeocode(coordinates.getLat(), coordinates.getLon(), callback, errorCallback);
    }

    /**
     * Resolve an {@link Address} via reverse geocoding.
     *
     * @param latitude  of the position to resolve to an {@link Address}
     * @param longitude of the position to resolve to an {@link Address}
     * @param callback  to report results
     */
    void reverseGeocode(double latitude, double longitude, VibeApiSingleCallback<Address> callback, VibeApiErrorCallback errorCallback);
}
