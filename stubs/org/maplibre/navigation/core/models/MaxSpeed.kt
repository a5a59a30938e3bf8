// Stand-in for MapLibre Navigation core (not served by the registry): a speed limit on a segment.
package org.maplibre.navigation.core.models

data class MaxSpeed(
    val speed: Int? = null,
    val unit: SpeedLimit.Unit? = null,
)
