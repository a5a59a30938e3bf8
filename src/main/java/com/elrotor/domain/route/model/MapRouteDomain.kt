/*
 * Holds what a map needs to draw one route: a full path, progress paths, optional symbols,
 * signature and bounds.
 */
package com.elrotor.domain.route.model

import com.elrotor.domain.map.model.LatLngBounds

data class MapRouteDomain(
    val signature: String?,
    val path: PathDomain,
    val pathProgress: List<PathDomain>,
    val symbolTrafficSignal: SymbolDomain?,
    val symbolFinishPin: SymbolDomain?,
    val symbolControlPin: SymbolDomain?,
    val boundingBox: LatLngBounds?,
)
