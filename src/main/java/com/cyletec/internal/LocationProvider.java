/*
 * Supplies device location fixes as one-off Maybe lookups that may complete empty, plus shared
 * Flowable streams of fixes and of location-sensing status.
 */
package com.cyletec.internal;

import android.location.Location;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;

import java.util.concurrent.TimeUnit;

/**
 * The device's locations and the state of location sensing.
 */
public interface LocationProvider {

    Maybe<Location> lastLocation();

    Maybe<Location> currentLocation();

    Maybe<Location> lastLocationWithin(long timeout, TimeUnit unit);

    Flowable<LocationSensingConfig> observeStatus();

    Flowable<Location> observeLocations();
}
