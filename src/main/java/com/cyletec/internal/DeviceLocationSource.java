package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.annotation.RestrictTo;

import com.cyletec.model.domain.place.DeviceLocation;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface DeviceLocationSource {
    Flowable<Boolean> observeAvailability();

    Flowable<Boolean> observeEnabled();

    @CheckResult
    Completable clearLocations();

    /**
     * Returns a {@link Flowable}, which emits {@link DeviceLocation} samples.
     *
     * @return Flowable emitting {@link DeviceLocation} samples
     */
    Flowable<DeviceLocation> observeLocation();

    /**
     * Returns a {@link Flowable}, which emits {@link StationaryRegionEvent}s.
     *
     * @return Flowable emitting {@link StationaryRegionEvent}s
     */
    Flowable<StationaryRegionEvent> observeLocationUpdates();

    /**
     * Returns the collected {@link DeviceLocation} samples as a {@link List}.
     *
     * @return List of {@link DeviceLocation}s
     */
    Single<List<DeviceLocation>> getLocationHistory();
}
