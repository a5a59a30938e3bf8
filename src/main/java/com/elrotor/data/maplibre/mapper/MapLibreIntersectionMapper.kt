/*
 * Builds the navigation library's step intersection from the domain model. Bearings, entry flags
 * and indices are copied unchanged, and each lane goes through the injected lane mapper.
 */
package com.elrotor.data.maplibre.mapper

import com.elrotor.domain.route.model.StepIntersectionDomain
import org.maplibre.geojson.model.Point
import org.maplibre.navigation.core.models.StepIntersection

internal class MapLibreIntersectionMapper(
    private val laneMapper: MapLibreLaneMapper,
) {
    /**
     * A null lane list stays null instead of becoming an empty list.
     */
    fun map(input: StepIntersectionDomain): StepIntersection {
        return StepIntersection(
            // GeoJSON coordinates are ordered longitude, latitude
            location = Point(listOf(input.location.longitude, input.location.latitude)),
            bearings = input.bearings,
            entry = input.entry,
            inIndex = input.inIndex,
            outIndex = input.outIndex,
            lanes = input.lanes?.map(laneMapper::map),
        )
    }
}
