/*
 * Picks the camera pitch in degrees from the route's trip status.
 */
package com.elrotor.domain.map.usecase;

import com.elrotor.domain.navigation.model.NavigationRoute;
import com.elrotor.domain.navigation.model.TripStatus;

import org.jetbrains.annotations.Nullable;

/**
 * UseCase for computing camera pitch
 */
public final class ComputeCameraPitchMapUseCase {
    public final double invoke(@Nullable NavigationRoute route) {
        // Same condition as the padding use case: null, DEPARTURE or ARRIVAL give 0.0. Any other
        // status, such as RUNNING, gives 45.0.
        return route != null && route.getTripStatus() != TripStatus.DEPARTURE &&
                route.getTripStatus() != TripStatus.ARRIVAL ? 45.0 : 0.0;
    }
}
