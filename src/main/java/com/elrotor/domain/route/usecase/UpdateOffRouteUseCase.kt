package com.elrotor.domain.route.usecase

import com.elrotor.domain.alert.AlertRepository
import com.elrotor.domain.alert.model.AlertDomain
import com.elrotor.domain.appconfig.AppConfigRepository
import com.elrotor.domain.debug.DebugModeRepository
import com.elrotor.domain.debug.model.LogTypeDomain
import com.elrotor.domain.itinerary.model.Origin
import com.elrotor.domain.location.model.PositionDomain
import com.elrotor.domain.map.MapRepository
import com.elrotor.domain.navigation.NavigationRepository
import com.elrotor.domain.navigation.model.LocationDomain
import com.elrotor.domain.route.RouteRepository
import kotlinx.coroutines.flow.firstOrNull
import java.util.concurrent.CancellationException

/**
 * Updates the route when the user is off the current route.
 *
 * @property appConfigRepository The application configuration repository.
 * @property navigationRepository The navigation repository.
 * @property routeRepository The route repository.
 * @property alertRepository The alert repository.
 * @property mapRepository The map repository.
 * @property debugModeRepository The debug mode repository.
 */
class UpdateOffRouteUseCase(
    private val appConfigRepository: AppConfigRepository,
    private val navigationRepository: NavigationRepository,
    private val routeRepository: RouteRepository,
    private val alertRepository: AlertRepository,
    private val mapRepository: MapRepository,
    private val debugModeRepository: DebugModeRepository
) {

    /**
     * Updates the route when the user is off the current route.
     *
     * @param location The current location of the user.
     */
    suspend operator fun invoke(location: LocationDomain) {
        // Each source is read once via its first emission; with no route request, no navigation
        // route or a null legIndex, nothing is refetched and nothing is logged.
        this.navigationRepository.getRouteRequest().firstOrNull()?.let { currentRouteRequest ->
            this.navigationRepository.getNavigationRoute().firstOrNull()?.let { currentRouteLeg ->
                currentRouteLeg.legIndex?.let { legIndex ->

                    val updatedOrigin = if (legIndex == 0) {
                        // On the first leg the new origin keeps the transport mode and route type
                        // of the original request origin, moved to the current location.
                        Origin(
                            position = PositionDomain(
                                latitude = location.position.latitude,
                                longitude = location.position.longitude
                            ),
                            transportMode = currentRouteRequest.origin.transportMode,
                            routeType = currentRouteRequest.origin.routeType
                        )
                    } else {
                        // getOrElse is inline, so this return leaves invoke. On the final leg
                        // (legIndex equal to the step count) the last step is used. Any other index
                        // outside steps, including a negative one, ends the update before subList
                        // could throw.
                        val currentStep = currentRouteRequest.steps.getOrNull(legIndex)
                            ?: currentRouteRequest.steps.getOrElse(legIndex - 1) { return }
                        Origin(
                            position = PositionDomain(
                                latitude = location.position.latitude,
                                longitude = location.position.longitude
                            ),
                            transportMode = currentStep.transportMode,
                            routeType = currentStep.routeType
                        )
                    }

                    // Keeps the current step and every later one. With steps [A, B, C] and
                    // legIndex 1, the new request uses [B, C]; legIndex 0 keeps all steps.
                    val updatedSteps = currentRouteRequest.steps.subList(
                        fromIndex = legIndex,
                        toIndex = currentRouteRequest.steps.size
                    )

                    val fetchedRoutes = try {
                        this.routeRepository
                            .fetchRoutes(
                                this.appConfigRepository.selectedApplicationEnvironment(),
                                updatedOrigin,
                                currentRouteRequest.destination,
                                updatedSteps
                            )
                    } catch (exception: Exception) {
                        // Cancellation is rethrown so the coroutine stops instead of showing an
                        // alert. The kotlinx.coroutines CancellationException is a typealias of
                        // this class on the JVM.
                        if (exception is CancellationException) {
                            throw exception
                        } else {
                            // On any other failure the current navigation is left running.
                            this.alertRepository.addAlert(AlertDomain.ServiceUnavailable)
                            this.debugModeRepository.log(
                                type = LogTypeDomain.ERROR,
                                tag = TAG,
                                message = "Error fetching off route",
                                throwable = exception
                            )
                            return
                        }
                    }

                    // Only the first returned route is used. An empty list is logged and the
                    // current navigation continues. The restart below passes the trimmed origin and
                    // steps, so the new route's leg indexes match the stored request.
                    fetchedRoutes
                        .routes
                        .firstOrNull()
                        ?.let { updatedRoute ->

                            // Stop the current navigation.
                            this.navigationRepository.stopNavigation()

                            // Update the map route.
                            this.mapRepository.updateMapRoute(updatedRoute)

                            // Start the new navigation.
                            this.navigationRepository.startNavigation(
                                currentRouteRequest.copy(origin = updatedOrigin, steps = updatedSteps),
                                updatedRoute,
                                true
                            )

                        } ?: this.debugModeRepository.log(
                            type = LogTypeDomain.ERROR,
                            tag = TAG,
                            message = "Error fetching off route no route found",
                            throwable = null
                        )
                }
            }
        }
    }

    companion object {
        private const val TAG = "UpdateOffRouteUseCase"
    }

}
