/*
 * Translates a domain camera pitch range into the UI model: Free carries no values, Fixed keeps
 * one pitch, and FreeWithPitch keeps its minimum and maximum.
 */
package com.garlano.present.feature.map.mapper

import com.garlano.designsystemmodels.components.map.camera.CameraPitchRangeUiModel
import com.elrotor.domain.map.model.CameraPitchRange

class CameraPitchRangeUiMapper {
    fun map(cameraPitchRange: CameraPitchRange): CameraPitchRangeUiModel {
        // Exhaustive without an else, so a new pitch range variant needs a branch here.
        return when (cameraPitchRange) {
            is CameraPitchRange.Free -> CameraPitchRangeUiModel.Free
            is CameraPitchRange.Fixed -> CameraPitchRangeUiModel.Fixed(pitch = cameraPitchRange.pitch)
            is CameraPitchRange.FreeWithPitch -> CameraPitchRangeUiModel.FreeWithPitch(
                minimum = cameraPitchRange.minimum,
                maximum = cameraPitchRange.maximum,
            )
        }
    }
}
