/*
 * Builds the speedometer model from navigation state: current speed in whole km/h (0 if unknown),
 * the current leg's posted limit, and that limit's unit.
 */
package com.elrotor.data.navigation.mapper

import com.elrotor.data.navigation.model.NavigationState
import com.elrotor.domain.speedometer.model.SpeedDomain
import com.elrotor.domain.speedometer.model.SpeedUnit
import com.elrotor.domain.utils.DistanceUtilsKt.toKmH
import org.maplibre.navigation.core.models.SpeedLimit

class SpeedMapper {
    fun map(state: NavigationState) = SpeedDomain(
        current = state.userLocation?.speedMetersPerSeconds?.let { toKmH(it) }?.toInt() ?: 0,
        limit = state.routeProgress?.currentLegAnnotation?.maxSpeed?.speed,
        unit = when(state.routeProgress?.currentLegAnnotation?.maxSpeed?.unit) {
            // Only an explicit MPH limit gives MPH, and a missing limit falls back to KMH; current
            // stays in km/h either way.
            SpeedLimit.Unit.MPH -> SpeedUnit.MPH
            else -> SpeedUnit.KMH
        }

    )
}
