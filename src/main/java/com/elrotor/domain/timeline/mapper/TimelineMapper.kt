package com.elrotor.domain.timeline.mapper

import com.elrotor.domain.route.model.PathDomain
import com.elrotor.domain.route.model.PathStyleDomain
import com.elrotor.domain.route.model.RouteDomain
import com.elrotor.domain.timeline.model.TimelineDomain
import com.elrotor.domain.timeline.model.TimelineSectionDomain

/**
 * Maps navigation and styled map route data into a [TimelineDomain] representation.
 *
 * The timeline represents navigation progress as:
 * - total progress (based on remaining distance)
 * - leg boundaries (navigation checkpoints)
 * - styled sections derived from the map route
 */
class TimelineMapper {

    companion object {
        private const val MIN_PROGRESS = 0.0
        private const val MAX_PROGRESS = 1.0
        private const val DEFAULT_SECTION_DISTANCE = 1.0
    }

    /**
     * Maps navigation state and styled path data into a timeline.
     *
     * @param route Navigation route containing legs and total distance.
     * @param mapRoute Styled path data used for visual rendering.
     * @param remainingDistance Distance remaining until destination.
     * @return A [TimelineDomain] representing current progress and segments,
     * or null if input data is incomplete.
     */
    fun map(
        route: RouteDomain,
        mapRoute: PathDomain?,
        remainingDistance: Double?
    ): TimelineDomain? {

        // If either input is missing there is no timeline rather than a partial one; the use case
        // filters these nulls out.
        if (remainingDistance == null || mapRoute == null) return null
        // A zero or negative total would divide by zero in both progress and leg boundaries.
        if (route.distance <= 0.0) return null

        val progress = remainingProgress(
            navigationRoute = route,
            remainingDistance = remainingDistance
        )

        val sections = buildSections(
            mapRoute = mapRoute,
            progress = progress
        )

        val legsProgress = computeLegBoundaries(route)

        return TimelineDomain(
            progression = progress,
            stops = legsProgress,
            sections = sections
        )
    }

    /**
     * Calculates overall progress from remaining distance.
     *
     * Progress is normalized to the range [0.0, 1.0].
     */
    private fun remainingProgress(
        navigationRoute: RouteDomain,
        remainingDistance: Double
    ): Double {
        val totalDistance = navigationRoute.distance
        if (totalDistance <= 0.0) return MIN_PROGRESS

        // Example: total 1000, remaining 250 gives 0.75. A remaining distance above the total
        // gives a negative value, which is clamped to 0.0.
        return ((totalDistance - remainingDistance) / totalDistance)
            .coerceIn(MIN_PROGRESS, MAX_PROGRESS)
    }

    /**
     * Builds visual timeline sections from styled map route segments.
     *
     * Each section is transformed into normalized [0,1] ranges proportional
     * to the total route distance. Sections are partially resolved based on
     * current progress.
     */
    private fun buildSections(
        mapRoute: PathDomain,
        progress: Double
    ): List<TimelineSectionDomain> {

        val segments = mapRoute.sections
        if (segments.isEmpty()) return emptyList()

        // A section with no distance counts as 1.0 in the same unit as the others, so 300, null
        // and 700 sum to 1001.
        val totalDistance = segments.sumOf {
            it.distance ?: DEFAULT_SECTION_DISTANCE
        }

        if (totalDistance <= 0.0) return emptyList()

        val result = mutableListOf<TimelineSectionDomain>()
        var cursor = MIN_PROGRESS

        for (segment in segments) {
            val segmentLength = (segment.distance ?: DEFAULT_SECTION_DISTANCE) / totalDistance
            // Clamped so rounding cannot push a section past 1.0; the next section starts where
            // this one ended.
            val end = (cursor + segmentLength).coerceIn(MIN_PROGRESS, MAX_PROGRESS)

            addSections(
                result = result,
                progress = progress,
                start = cursor,
                end = end,
                color = segment.color,
                style = segment.style
            )

            cursor = end
        }

        if (result.isNotEmpty()) {
            // Forces the final end to exactly 1.0 so accumulated rounding leaves no gap at the end
            // of the bar.
            result[result.lastIndex] = result.last().copy(end = MAX_PROGRESS)
        }

        return result
    }

    /**
     * Splits a section into visited and remaining parts based on current progress.
     */
    private fun addSections(
        result: MutableList<TimelineSectionDomain>,
        progress: Double,
        start: Double,
        end: Double,
        color: String,
        style: PathStyleDomain
    ) {
        when {
            // The range is inclusive at both ends, so progress exactly on a boundary splits both
            // neighbouring sections and one piece of each is zero-length.
            progress in start..end -> {
                result.add(TimelineSectionDomain(start, progress, color, style, true))
                result.add(TimelineSectionDomain(progress, end, color, style, false))
            }

            else -> {
                result.add(
                    TimelineSectionDomain(
                        start = start,
                        end = end,
                        color = color,
                        style = style,
                        isPast = progress > end
                    )
                )
            }
        }
    }

    /**
     * Computes normalized boundaries of navigation legs.
     *
     * Each leg is converted into cumulative progress values used for timeline rendering.
     */
    private fun computeLegBoundaries(navigationRoute: RouteDomain): List<Double> {
        val total = navigationRoute.distance
        if (total <= 0.0) return emptyList()

        // The leading 0.0 gives legs.size + 1 boundaries, so legs of 400 and 600 on a 1000 route
        // give 0.0, 0.4 and 1.0.
        val indices = mutableListOf(0.0)
        var cumulative = 0.0

        navigationRoute.legs.forEach { leg ->
            cumulative += leg.distance
            indices.add((cumulative / total).coerceIn(MIN_PROGRESS, MAX_PROGRESS))
        }
        return indices
    }
}
