/*
 * Combines timeline sections and stops with a single Double position value.
 */
package com.garlano.designsystemmodels.components

data class TimelineUiModel(
    val sections: List<TimelineSectionUiModel>,
    val stops: List<TimelineStopUiModel>,
    val position: Double
)
