/*
 * Defines a reactive contract for reading the device location, starting and stopping location
 * updates, and reading availability flags or location batches out of delivered intents.
 */
package com.cyletec.support.common;

import android.content.Intent;
import android.location.Location;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

import java.util.List;

public interface VibeLocationService {

    Maybe<Location> getCurrentLocation();


    Maybe<Location> getLastLocation(long maximumAgeMs);


    /**
     * Passes Long.MAX_VALUE as the maximum age, so a last known location of any age is accepted.
     */
    default Maybe<Location> getLastLocation() {
        return getLastLocation(Long.MAX_VALUE);
    }

    Completable requestLocationUpdates(LocationRequest request);


    Completable removeLocationUpdates();


    Maybe<Boolean> getLocationAvailabilityFromIntent(Intent intent);


    Maybe<List<Location>> getLocationResultFromIntent(Intent intent);

    String getName();

}
