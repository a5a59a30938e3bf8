/*
 * Marks a stop at a Double position, flagged as arrival or not.
 */
package com.garlano.designsystemmodels.components

data class TimelineStopUiModel(
    val position: Double,
    val isArrival: Boolean
)
