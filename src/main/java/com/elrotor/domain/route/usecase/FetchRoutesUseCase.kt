package com.elrotor.domain.route.usecase

import com.elrotor.domain.appconfig.AppConfigRepository
import com.elrotor.domain.itinerary.model.Destination
import com.elrotor.domain.itinerary.model.Origin
import com.elrotor.domain.itinerary.model.Step
import com.elrotor.domain.location.LocationRepository
import com.elrotor.domain.location.model.PositionDomain
import com.elrotor.domain.navigation.model.LocationDomain
import com.elrotor.domain.route.RouteRepository
import com.elrotor.domain.route.model.RoutesDomain
import kotlin.coroutines.cancellation.CancellationException

/**Use case responsible for retrieving routes from origin to destination. */
public class FetchRoutesUseCase internal constructor(
    private val routeRepository: RouteRepository,
    private val appConfigRepository: AppConfigRepository,
    private val locationRepository: LocationRepository,
) {
    /**
     * Executes the route fetch operation between the provided origin and destination.
     *
     * Automatically resolves the user position if the origin does not
     * already contain coordinates.
     *
     * @param origin initial route origin
     * @param destination route destination
     * @param steps optional ordered sequence of intermediate route steps
     * @return a [Result] containing the available [RoutesDomain] or an error
     */
    public suspend operator fun invoke(
        origin: Origin,
        destination: Destination,
        steps: List<Step>,
    ): Result<RoutesDomain> = try {
        // Only a missing position triggers a location lookup; a given position is used unchanged.
        val resolvedOrigin = if (origin.position == null) {
            // A null location becomes an exception, so the caller gets a failure Result rather
            // than routes from an unknown origin.
            val userLocation: LocationDomain =
                locationRepository.getCurrentLocation()
                    ?: throw IllegalStateException("Unable to get user location")

            // Only latitude and longitude are taken from the user location; other origin fields
            // stay as passed.
            origin.copy(
                position = PositionDomain(
                    latitude = userLocation.position.latitude,
                    longitude = userLocation.position.longitude,
                ),
            )
        } else {
            origin
        }

        val environment = appConfigRepository.selectedApplicationEnvironment()

        val routes = routeRepository.fetchRoutes(
            environment,
            resolvedOrigin,
            destination,
            steps,
        )

        Result.success(value = routes)
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Throwable) {
        // Any other Throwable from location, config or fetch is wrapped into a failure Result instead of
        // being thrown to the caller.
        Result.failure(exception = exception)
    }
}
