/*
 * Chooses a camera type from the trip status of an optional navigation route.
 */
package com.elrotor.domain.map.usecase;

import com.elrotor.domain.map.model.CameraPitchRange;
import com.elrotor.domain.map.model.CameraType;
import com.elrotor.domain.navigation.model.NavigationRoute;
import com.elrotor.domain.navigation.model.TripStatus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * UseCase for computing camera type given current navigation status
 */
public final class ComputeCameraMapUseCase {
    @NotNull
    public final CameraType invoke(@Nullable NavigationRoute navigationRoute) {
        // A null route makes the left side null, which never equals RUNNING, so no route gives
        // TrackingUserLocation. Only a running trip adds bearing, and both results use a free
        // pitch range.
        return (navigationRoute == null ? null : navigationRoute.getTripStatus()) == TripStatus.RUNNING ?
                new CameraType.TrackingUserLocationWithBearing(CameraPitchRange.Free.INSTANCE) :
                new CameraType.TrackingUserLocation(CameraPitchRange.Free.INSTANCE);
    }
}
