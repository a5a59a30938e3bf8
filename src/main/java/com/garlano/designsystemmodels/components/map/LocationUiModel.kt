/*
 * Bundles a position reading with its provider, horizontal accuracy, and optional speed, course
 * and time.
 */
package com.garlano.designsystemmodels.components.map

data class LocationUiModel(
    val provider: String,
    val position: PositionUiModel,
    val speedMetersPerSeconds: Float?,
    val horizontalAccuracy: Float,
    val courseOverGround: CourseOverGroundUiModel?,
    val timeMilliseconds: Long?
)
