/*
 * Converts speed limits between the library and the domain, carrying the unit as its text form on
 * the domain side.
 */
package com.elrotor.data.maplibre.mapper

import com.elrotor.domain.route.model.MaxSpeedDomain
import org.maplibre.navigation.core.models.MaxSpeed
import org.maplibre.navigation.core.models.SpeedLimit

class MapLibreMaxSpeedMapper {
    fun map(input: MaxSpeed): MaxSpeedDomain {
        return MaxSpeedDomain(
            speed = input.speed,
            unit = input.unit?.text,
        )
    }

    /**
     * The unit is found by matching its text against every unit entry. Unmatched or null text
     * gives a null unit, and the speed is still kept.
     */
    fun map(input: MaxSpeedDomain): MaxSpeed {
        return MaxSpeed(
            speed = input.speed,
            unit = SpeedLimit.Unit.entries.firstOrNull { it.text == input.unit },
        )
    }
}
