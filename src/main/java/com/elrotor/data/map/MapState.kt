/*
 * Immutable map snapshot whose equality decides emissions; refreshId only distinguishes otherwise
 * identical snapshots.
 */
package com.elrotor.data.map

import com.elrotor.domain.map.model.MapCameraState
import com.elrotor.domain.map.model.MapViewportState

data class MapState(
    val refreshId: Long = 0L,
    val camera: MapCameraState = MapCameraState(),
    val viewport: MapViewportState = MapViewportState(),
    val bottomPaddingHeight: Float = 0f,
)
