package com.elrotor.domain.map.usecase

import com.elrotor.domain.location.mapper.PositionDomainMapper
import com.elrotor.domain.location.model.PositionDomain
import com.elrotor.domain.navigation.NavigationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import org.maplibre.geojson.LineString
import org.maplibre.turf.TurfMisc

/**
 * Observes the next upcoming maneuver in the journey, returning the geographic
 * path between two maneuvers.
 *
 * The path is built by slicing the tail of the current step (closest to the
 * next maneuver) and the head of the upcoming step (closest to the current
 * one), so the map can highlight the next turn instead of a long stretch of
 * road.
 *
 * Nothing is emitted when no next maneuver is available (for example
 * during the last step of the route).
 */
public class ObserveMapNextManeuverUseCase(
    private val navigationRepository: NavigationRepository,
    private val positionDomainMapper: PositionDomainMapper,
) {

    /**
     * Flow that maps every fresh [NavigationRoute] update into the path that
     * connects the current and upcoming maneuvers, and emits it only when the
     * value actually changes.
     *
     * @return A [Flow] emitting the list of positions of the next maneuver path;
     * updates without an upcoming maneuver are skipped.
     */
    public operator fun invoke(): Flow<List<PositionDomain>> {
        // distinctUntilChanged compares the built lists with equals, so a route update that yields
        // an equal path is not emitted again.
        return navigationRepository.getNavigationRoute()
            .mapNotNull { navigationRoute ->
                buildManeuverPath(
                    navigationRoute.isLastStep,
                    navigationRoute.currentStepPoints,
                    navigationRoute.upcomingStepPoints,
                )
            }
            .distinctUntilChanged()
    }

    private fun buildManeuverPath(
        isLastStep: Boolean,
        currentStepPoints: List<PositionDomain>?,
        upcomingStepPoints: List<PositionDomain>?,
    ): List<PositionDomain>? {
        // No next maneuver to display when there is no upcoming step or geometry.
        if (isLastStep ||
            currentStepPoints.isNullOrEmpty() ||
            upcomingStepPoints.isNullOrEmpty()
        ) {
            // Returning null makes mapNotNull drop this update instead of emitting an empty path,
            // so collectors keep the last path they received.
            return null
        }
        // A single-point step has no length. So the segment between maneuvers cannot be built.
        if (currentStepPoints.size < 2 || upcomingStepPoints.size < 2) {
            return null
        }

        // Build maplibre LineStrings from the route step geometry so they can be sliced geodesically.
        val currentStepLine = LineString.fromLngLats(
            currentStepPoints.asReversed().map { position -> positionDomainMapper.map(position) },
        )
        val upcomingStepLine = LineString.fromLngLats(
            upcomingStepPoints.map { position -> positionDomainMapper.map(position) },
        )

        // Take up to 30 m of the current step ending at the maneuver, and the first 30 m of the upcoming step.
        val currentStepSlice = TurfMisc.lineSliceAlong(currentStepLine, 0.0, 30.0, "meters")
        // The current line was reversed above, so its slice from 0 m holds up to 30 m ending at
        // the maneuver, in backward order. The upcoming slice covers up to 30 m after it.
        val upcomingStepSlice = TurfMisc.lineSliceAlong(upcomingStepLine, 0.0, 30.0, "meters")
        // Each slice needs at least two points to form a segment.
        if (currentStepSlice.coordinates().size < 2 || upcomingStepSlice.coordinates().size < 2) {
            return null
        }
        // Reversing the current slice again restores travel order, so the path runs from before
        // the maneuver through to after it. Either half is shorter than 30 m when its step is
        // shorter.
        val maneuverPathCoordinates = currentStepSlice.coordinates().asReversed() +
            upcomingStepSlice.coordinates()
        return maneuverPathCoordinates
            .map { coordinate -> positionDomainMapper.map(coordinate) }
    }
}
