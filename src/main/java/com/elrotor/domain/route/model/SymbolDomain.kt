/*
 * Holds an ordered list of map points for a symbol.
 */
package com.elrotor.domain.route.model

import org.maplibre.geojson.Point

public data class SymbolDomain(
    val points: List<Point>,
)
