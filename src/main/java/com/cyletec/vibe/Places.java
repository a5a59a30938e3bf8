package com.cyletec.vibe;

import androidx.annotation.CheckResult;
import androidx.lifecycle.LifecycleOwner;

import com.cyletec.model.api.VibeApiCancellationToken;
import com.cyletec.model.api.VibeApiCompletableCallback;
import com.cyletec.model.api.VibeApiErrorCallback;
import com.cyletec.model.api.VibeApiObserver;
import com.cyletec.model.api.VibeApiSingleCallback;
import com.cyletec.model.domain.place.Address;
import com.cyletec.model.domain.place.BusinessLocation;
import com.cyletec.model.domain.place.GeoCoordinates;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.Poi;
import com.cyletec.model.domain.place.Stop;
import com.cyletec.model.domain.place.UserPlace;
import com.cyletec.model.domain.place.UserPlaceState;
import com.cyletec.model.domain.place.command.BlockReason;
import com.cyletec.model.domain.place.command.BusinessLocationRequest;
import com.cyletec.model.domain.place.command.PoiRequest;
import com.cyletec.model.domain.place.command.StopRequest;
import com.cyletec.model.domain.place.command.UserPlaceCreate;
import com.cyletec.model.domain.place.command.UserPlaceUpdate;

import java.util.List;

/**
 * Place lookups, user place management and reverse geocoding.
 */
public interface Places {
    /**
     * Takes the StopRequest from the place package. The deprecated overload further down takes the
     * routing package's StopRequest and returns routing Stops, so the import chosen decides which
     * overload runs.
     */
    void findStops(StopRequest stopRequest, VibeApiSingleCallback<List<Stop>> success, VibeApiErrorCallback error);

    /**
     * Finds POIs.
     *
     * @param request POI request.
     * @param success Callback for returning the POI list.
     * @param error Error callback.
     */
    void findPois(PoiRequest request,
                  VibeApiSingleCallback<List<? extends Poi>> success,
                  VibeApiErrorCallback error);

    /**
     * Deprecated add/remove pair. Use registerUserPlaceStateObserver or
     * observeUserPlaceStateUpdates instead.
     */
    @Deprecated(forRemoval = true)
    void addUserPlaceStateObserver(VibeApiObserver<UserPlaceState> observer);

    @Deprecated(forRemoval = true)
    void removeUserPlaceStateObserver(VibeApiObserver<UserPlaceState> observer);

    @CheckResult
    VibeApiCancellationToken registerUserPlaceStateObserver(VibeApiObserver<UserPlaceState> observer);

    void observeUserPlaceStateUpdates(
            LifecycleOwner observerOwner, VibeApiObserver<UserPlaceState> observer);

    /**
     * Creates an explicit {@link UserPlace}.
     *
     * @param success Callback for success
     * @param error Callback for error handling.
     */
    void createUserPlace(UserPlaceCreate userPlaceCreate, VibeApiSingleCallback<UserPlace> success,
                         VibeApiErrorCallback error);

    /**
     * Update an explicit {@link UserPlace}.
     *
     * @param success Callback for success
     * @param error Callback for error handling.
     */
    void updateUserPlace(UserPlaceUpdate userPlaceUpdate, VibeApiSingleCallback<UserPlace> success,
                         VibeApiErrorCallback error);

    /**
     * Fetch the user's explicit {@link UserPlace}s.
     *
     * @param success Callback for success
     * @param error Callback for error handling.
     */
    void fetchUserPlaces(VibeApiSingleCallback<List<UserPlace>> success, VibeApiErrorCallback error);

    /**
     * Blocks an explicit {@link UserPlace}.
     *
     * @param userPlaceId Id of the User Place to block
     * @param blockReason The intent for blocking the User Place
     * @param success Callback for success
     * @param error Callback for error handling.
     */
    void blockUserPlace(String userPlaceId, BlockReason blockReason, VibeApiCompletableCallback success,
                        VibeApiErrorCallback error);

    /**
     * Business location lookup driven by a BusinessLocationRequest.
     */
    void findBusinessLocations(BusinessLocationRequest businessLocationRequest,
                               VibeApiSingleCallback<List<BusinessLocation>> success,
                               VibeApiErrorCallback error);

    /**
     * Finds POIs.
     *
     * @param request POI request.
     * @param success Callback for returning the POI list.
     * @param error Error callback.
     */
    @Deprecated(forRemoval = true)
    void findPois(com.cyletec.model.domain.routing.PoiRequest request, VibeApiSingleCallback<List<? extends Poi>> success, VibeApiErrorCallback error);

    /**
     * Finds stops.
     *
     * @param request Stop request.
     * @param success Callback for returning the stop list.
     * @param error Error callback.
     */
    @Deprecated(forRemoval = true)
    void findStops(com.cyletec.model.domain.routing.StopRequest request, VibeApiSingleCallback<List<com.cyletec.model.domain.routing.Stop>> success, VibeApiErrorCallback error);

    /**
     * Convenience overload that builds a GeoPosition from raw latitude and longitude. Any
     * IllegalArgumentException, whether from building the position or from the delegated call,
     * goes to the error callback instead of being thrown.
     */
    default void reverseGeocode(double latitude, double longitude,
                                VibeApiSingleCallback<Address> success, VibeApiErrorCallback error) {
        try {
            reverseGeocode(new GeoPosition(latitude, longitude), success, error);
        } catch (IllegalArgumentException e) {
            // With a null error callback the exception is dropped, and neither callback runs.
            if (error != null) {
                error.onError(e);
            }
        }
    }

    /**
     * The one abstract reverseGeocode; every other overload ends up here.
     */
    void reverseGeocode(GeoPosition geoPosition, VibeApiSingleCallback<Address> success,
                        VibeApiErrorCallback error);

    /**
     * @deprecated Use {@link #reverseGeocode(GeoPosition, VibeApiSingleCallback, VibeApiErrorCallback)} instead.
     */
    @Deprecated(forRemoval = true)
    default void reverseGeocode(GeoCoordinates geoCoordinates, VibeApiSingleCallback<Address> success,
                        VibeApiErrorCallback error) {
        // Going through the double overload gives these coordinates the same error routing. A null
        // geoCoordinates throws NullPointerException here, outside that try.
        reverseGeocode(geoCoordinates.getLat(), geoCoordinates.getLon(), success, error);
    }
}
