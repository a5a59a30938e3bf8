/*
 * Decides whether camera padding applies, based on the route's trip status.
 */
package com.elrotor.domain.map.usecase;

import com.elrotor.domain.navigation.model.NavigationRoute;
import com.elrotor.domain.navigation.model.TripStatus;

import org.jetbrains.annotations.Nullable;

/**
 * UseCase for computing camera padding enable given current navigation status
 */
public final class ComputeCameraPaddingEnableMapUseCase {
    public final boolean invoke(@Nullable NavigationRoute navigationRoute) {
        // For example, a null route gives false, as does DEPARTURE or ARRIVAL. Any other status,
        // such as RUNNING, gives true.
        return navigationRoute != null && navigationRoute.getTripStatus() != TripStatus.DEPARTURE
                && navigationRoute.getTripStatus() != TripStatus.ARRIVAL;
    }
}
