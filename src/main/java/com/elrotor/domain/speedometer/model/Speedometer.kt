/*
 * Pairs a speed reading with whether it exceeds its limit.
 */
package com.elrotor.domain.speedometer.model

data class Speedometer(
    val speed: SpeedDomain,
    val overlimit: Boolean
)
