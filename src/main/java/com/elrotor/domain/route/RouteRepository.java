/*
 * Declares suspend route fetching as Java sees it. Each method takes the environment, origin,
 * destination and list of intermediate steps, plus a Continuation. Each returns Object because a
 * Kotlin suspend function can return its RoutesDomain result directly or a suspension marker and
 * resume later through the Continuation.
 */
package com.elrotor.domain.route;

import com.elrotor.domain.appconfig.model.AppEnvironment;
import com.elrotor.domain.itinerary.model.Destination;
import com.elrotor.domain.itinerary.model.Origin;
import com.elrotor.domain.itinerary.model.Step;
import com.elrotor.domain.route.model.RoutesDomain;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RouteRepository {
    @Nullable Object fetchRoutes(@NotNull AppEnvironment appEnvironment,
                                        @NotNull Origin origin,
                                        @NotNull Destination destination,
                                        @NotNull List<Step> steps,
                                        @NotNull Continuation<? super @NotNull RoutesDomain> $completion);
    /**
     * Same inputs as fetchRoutes, plus a non-null routeId string, with the same RoutesDomain
     * result type.
     */
    @Nullable Object fetchRoutesUpdate(@NotNull AppEnvironment appEnvironment,
                                        @NotNull Origin origin,
                                        @NotNull Destination destination,
                                        @NotNull List<Step> steps,
                                        @NotNull String routeId,
                                        @NotNull Continuation<? super @NotNull RoutesDomain> $completion);
}
