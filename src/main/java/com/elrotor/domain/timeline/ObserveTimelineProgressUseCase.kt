package com.elrotor.domain.timeline

import com.elrotor.domain.map.MapRepository
import com.elrotor.domain.navigation.NavigationRepository
import com.elrotor.domain.timeline.mapper.TimelineMapper
import com.elrotor.domain.timeline.model.TimelineDomain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/**
 * Use case that observes navigation progress and emits timeline data.
 *
 * Combines navigation state and derived path data over time to produce a
 * [TimelineDomain] representing the current progress and visual segments of the route.
 */
class ObserveTimelineProgressUseCase(
    private val navigationRepository: NavigationRepository,
    private val timelineMapper: TimelineMapper,
    private val mapRepository: MapRepository
) {
    /**
     * Observes navigation updates and produces timeline updates.
     *
     * Combines:
     * - Active route (for total distance and segment mapping)
     * - Remaining distance (for progress calculation)
     * - Derived map route (for styled path segments)
     *
     * Only valid emissions are exposed; invalid states are filtered out.
     *
     * @return A cold [Flow] of [TimelineDomain] representing current progress and segments.
     */
    operator fun invoke(): Flow<TimelineDomain> {
        // Emits nothing until both route and estimateArrival have emitted once; after that, each
        // emission from either one recomputes the timeline.
        return combine(
            navigationRepository.route,
            navigationRepository.estimateArrival
        ) { route, estimate ->

            val mapRoute = mapRepository.mapRoute

            // mapRoute is read as a snapshot only when route or estimate emits, so a change to it
            // alone produces no new timeline. Null results are dropped, so the last complete
            // timeline stays.
            timelineMapper.map(
                route = route,
                mapRoute = mapRoute?.path,
                remainingDistance = estimate.distance
            )
        }
            .filterNotNull()
            .distinctUntilChanged()
    }
}
