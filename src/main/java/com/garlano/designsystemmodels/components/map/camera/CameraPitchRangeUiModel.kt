/*
 * Sets how camera pitch is handled: one fixed value, a range from minimum to maximum, or no limit.
 */
package com.garlano.designsystemmodels.components.map.camera

sealed interface CameraPitchRangeUiModel {

    data class Fixed(val pitch: Double) : CameraPitchRangeUiModel
    data class FreeWithPitch(val minimum: Double, val maximum: Double) : CameraPitchRangeUiModel
    data object Free : CameraPitchRangeUiModel

    companion object
}
