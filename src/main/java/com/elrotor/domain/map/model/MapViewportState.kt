/*
 * Viewport options for the map; padding stays enabled unless set to false.
 */
package com.elrotor.domain.map.model

data class MapViewportState(
    val paddingEnabled: Boolean = true
)
