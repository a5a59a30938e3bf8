/*
 * Declares the navigation session contract. startNavigation takes a route request, a route and a
 * real-navigation flag. The getters expose session state as coroutine Flows: route, request, voice
 * and next instructions, speed, arrival estimate, off-route location and navigation route.
 * stopNavigation, restartRealNavigation and updateRoute change the running session.
 */
package com.elrotor.domain.navigation;

import com.elrotor.domain.estimatedarrival.model.EstimatedArrivalInfos;
import com.elrotor.domain.instruction.model.InstructionDomain;
import com.elrotor.domain.navigation.model.LocationDomain;
import com.elrotor.domain.navigation.model.NavigationRoute;
import com.elrotor.domain.nextinstruction.model.NextInstructionDomain;
import com.elrotor.domain.route.model.RouteDomain;
import com.elrotor.domain.route.model.RouteRequestDomain;
import com.elrotor.domain.speedometer.model.SpeedDomain;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface NavigationRepository {
    /**
     * isRealNavigation tells real navigation apart from other runs of the same route and request.
     */
    void startNavigation(@NotNull RouteRequestDomain routeRequest, @NotNull RouteDomain route, boolean isRealNavigation);
    @NotNull Flow<RouteDomain> getRoute();
    @NotNull Flow<RouteRequestDomain> getRouteRequest();
    @NotNull Flow<InstructionDomain> getVoiceInstruction();
    @NotNull Flow<NextInstructionDomain> getNextInstruction();
    @NotNull Flow<SpeedDomain> getSpeed();
    @NotNull Flow<EstimatedArrivalInfos> getEstimateArrival();
    @NotNull Flow<LocationDomain> getUserLocationOffRoute();
    @NotNull Flow<NavigationRoute> getNavigationRoute();
    void stopNavigation();
    /**
     * Takes no arguments, unlike startNavigation, so it works from whatever the session already
     * holds.
     */
    void restartRealNavigation();
    /**
     * Takes a request and route pair like startNavigation, but without the real-navigation flag.
     */
    void updateRoute(@NotNull RouteRequestDomain routeRequest, @NotNull RouteDomain route);
}
