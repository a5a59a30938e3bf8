package com.elrotor.domain.route.usecase

import com.elrotor.domain.route.model.RouteTypeDomain
import com.elrotor.domain.route.model.TransportModeDomain

/**Use case responsible for returning the supported route types for a transport mode. */
public class ListRouteTypeUseCase internal constructor() {
    /**
     * Executes the operation and returns the route types allowed for the
     * provided transport mode.
     *
     * @param transportMode transport mode used to filter route types
     * @return supported [RouteTypeDomain] values
     */
    public operator fun invoke(transportMode: TransportModeDomain): List<RouteTypeDomain> =
        when (transportMode) {
            // The when has no else branch, so a new transport mode must be mapped here before it
            // compiles. Order in each list is kept.
            TransportModeDomain.CAR -> {
                listOf(
                    RouteTypeDomain.FASTEST,
                    RouteTypeDomain.SIMPLEST,
                    RouteTypeDomain.SHORTEST,
                    RouteTypeDomain.NO_TOLL,
                    RouteTypeDomain.NO_LTZ,
                )
            }

            // Scooter and bike share the same two route types.
            TransportModeDomain.SCOOTER,
            TransportModeDomain.BIKE,
            -> {
                listOf(
                    RouteTypeDomain.SHORTEST,
                    RouteTypeDomain.BICYCLE_FRIENDLY,
                )
            }

            TransportModeDomain.MOTORBIKE -> {
                listOf(
                    RouteTypeDomain.MOTORBIKE_SIMPLEST,
                    RouteTypeDomain.MOTORBIKE_NO_TOLL,
                )
            }

            // Walking offers no route type choice, so callers get an empty list.
            TransportModeDomain.WALK -> listOf()
        }
}
