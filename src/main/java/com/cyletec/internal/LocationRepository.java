/*
 * Contract for streaming device locations and sensing status, plus Maybe lookups for the current
 * location, the last one and the last one within a time window.
 */
package com.cyletec.internal;

import android.location.Location;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;

import java.util.concurrent.TimeUnit;

public interface LocationRepository {

    Flowable<Location> observeLocations();

    Flowable<LocationSensingConfig> observeStatus();

    Maybe<Location> currentLocation();

    Maybe<Location> lastLocation();

    Maybe<Location> lastLocationWithin(final long duration, final TimeUnit timeUnits);
}
