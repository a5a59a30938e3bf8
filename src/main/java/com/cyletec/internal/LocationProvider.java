package com.cyletec.internal;

import android.location.Location;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;

/**
 * The device's locations and the state of location sensing.
 */
public interface LocationProvider {

    Maybe<Location> lastLocation();

    Maybe<Location> currentLocation();

    Flowable<LocationSensingConfig> observeStatus();

    Flowable<Location> observeLocations();
}
