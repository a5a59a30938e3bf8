/*
 * Holds a current speed, an optional limit and their unit.
 */
package com.elrotor.domain.speedometer.model

data class SpeedDomain(
    val current: Int,
    val limit: Int?,
    val unit: SpeedUnit,
)
