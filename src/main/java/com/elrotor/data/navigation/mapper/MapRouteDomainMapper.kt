/*
 * Gathers everything the map draws for one route. That means the main and traversed paths from the
 * path mapper, the traffic-signal, finish and control symbols from the symbol mapper, and a
 * bounding box computed from the decoded geometry. Each call depends only on the route passed in.
 */
package com.elrotor.data.navigation.mapper

import com.elrotor.data.maplibre.utils.PositionUtils
import com.elrotor.domain.route.model.MapRouteDomain
import com.elrotor.domain.route.model.RouteDomain
import com.elrotor.domain.utils.PolylineUtils

class MapRouteDomainMapper(
    private val pathDomainMapper: PathDomainMapper,
    private val symbolMapper: SymbolMapper,
) {

    fun map(
        route: RouteDomain,
    ): MapRouteDomain {

        // A null geometry yields an empty point list, and the bounds below are then computed from
        // that empty list.
        val geometryPoints = route.geometry?.let {
            PolylineUtils.decode(it)
        } ?: listOf()

        val signature = route.signature

        val path = pathDomainMapper.mapMain(route)
        val pathTraversed = pathDomainMapper.mapProgress(route)

        val bounds = PositionUtils.getLatLngBounds(geometryPoints)

        val symbolTrafficSignal = symbolMapper.mapTrafficSignal(route)
        val symbolFinish = symbolMapper.mapSymbolFinishPin(route)
        val symbolPin = symbolMapper.mapSymbolControlPin(route)

        return MapRouteDomain(
            signature = signature,
            path = path,
            pathProgress = pathTraversed,
            symbolTrafficSignal = symbolTrafficSignal,
            symbolFinishPin = symbolFinish,
            symbolControlPin = symbolPin,
            boundingBox = bounds,
        )
    }
}
