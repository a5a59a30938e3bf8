// Stand-in for Mapbox Navigation SDK v1 (not served by the registry): the speed limit on the current road.
package com.mapbox.navigation.base.speed.model

data class SpeedLimit(
    val speedKmph: Int?,
    val speedLimitUnit: SpeedLimitUnit = SpeedLimitUnit.KILOMETRES_PER_HOUR
)
