/*
 * Turns a speed reading into a speedometer state with an over-limit flag.
 */
package com.elrotor.domain.speedometer.mapper

import com.elrotor.domain.speedometer.model.SpeedDomain
import com.elrotor.domain.speedometer.model.Speedometer

class SpeedometerMapper {

    /**
     * The comparison is strict with no tolerance: 51 against a limit of 50 is flagged, 50 is not,
     * and a null limit never flags.
     */
    fun map(speed: SpeedDomain): Speedometer =
        Speedometer(
            speed = speed,
            overlimit = (speed.limit != null) && (speed.current > speed.limit)
        )
}
