/*
 * Derives map pin positions from a route: control-zone pins and traffic signals on non-walking
 * legs, plus a finish pin at the route's last point. Each method decodes step polylines and
 * returns the points wrapped in SymbolDomain.
 */
package com.elrotor.data.navigation.mapper

import com.elrotor.domain.map.mapper.PointMapper
import com.elrotor.domain.route.model.RouteDomain
import com.elrotor.domain.route.model.SymbolDomain
import com.elrotor.domain.route.utils.TransportModeUtils
import com.elrotor.domain.utils.PolylineUtils
import org.maplibre.geojson.LineString
import org.maplibre.geojson.Point
import org.maplibre.turf.TurfMeasurement

class SymbolMapper(private val pointMapper: PointMapper) {

    fun mapSymbolControlPin(route: RouteDomain): SymbolDomain {
        val pointFeatures = mutableListOf<Point>()
        // Carried across steps and legs; it is reset only by a step that has no control-zone
        // banners.
        var lastZoneDistance = 0
        route.legs
            .forEach { leg ->
                val transportMode = leg.transportMode
                // Legs with no transport mode are treated like walking legs, so they get no pins.
                if (transportMode == null || TransportModeUtils.isWalk(transportMode)) return@forEach
                leg.steps.forEach { step ->
                    val bannerInstructions = step.bannerInstructions
                        ?.filter { it.controlZone != null }
                    if (bannerInstructions.isNullOrEmpty()) {
                        lastZoneDistance = 0
                    } else {
                        val points = PolylineUtils.decode(step.geometry)
                            .map { point -> Point.fromLngLat(point.longitude, point.latitude) }
                        bannerInstructions.forEach { banner ->
                            val controlZone = banner.controlZone ?: return@forEach
                            val controlDistance = controlZone.distanceUntilEndOfControlZone ?: 0
                            // A pin is added only when the remaining zone distance rises above the
                            // previous banner's, so consecutive banners with falling distances
                            // give a single pin.
                            if (controlDistance > lastZoneDistance) {
                                val lineString = LineString.fromLngLats(points)

                                val totalLength = TurfMeasurement.length(lineString, "meters")
                                // Measured from the step start, this places the pin
                                // distanceAlongGeometry before the step's end; a 500 m step with a
                                // 120 m banner gives a pin at 380 m.
                                val distancePosition = totalLength - banner.distanceAlongGeometry
                                val newPoint = TurfMeasurement.along(
                                    lineString,
                                    distancePosition,
                                    "meters",
                                )
                                pointFeatures.add(newPoint)
                            }
                            lastZoneDistance = controlDistance
                        }
                    }
                }
            }
        return SymbolDomain(points = pointFeatures)
    }

    fun mapSymbolFinishPin(route: RouteDomain): SymbolDomain? {
        // Null when there are no legs, the last leg has no steps, or its geometry decodes to no
        // points.
        return route.legs.lastOrNull()?.steps?.lastOrNull()?.geometry
            ?.let { geometry -> PolylineUtils.decode(geometry).lastOrNull() }
            ?.let { point -> SymbolDomain(points = listOf(pointMapper.map(point))) }
    }

    fun mapTrafficSignal(route: RouteDomain): SymbolDomain {
        val points = route.legs.flatMap { leg ->
            leg.steps.flatMap { step ->
                val transportMode = leg.transportMode
                // Same rule as for control pins: a null mode or walking hides the signals.
                val isVisible = transportMode != null && !TransportModeUtils.isWalk(transportMode)
                val trafficLights = step.intersections?.filter {
                    it.trafficSignal == true && isVisible
                }.orEmpty()
                trafficLights
            }
        }.map { point -> Point.fromLngLat(point.location.longitude, point.location.latitude) }
        return SymbolDomain(points = points)
    }
}
