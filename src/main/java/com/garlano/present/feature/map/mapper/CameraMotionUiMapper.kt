/*
 * Converts a domain camera motion into its UI model, carrying the animation duration across for
 * both the ease and fly variants.
 */
package com.garlano.present.feature.map.mapper

import com.garlano.designsystemmodels.components.map.camera.CameraMotionUiModel
import com.elrotor.domain.map.model.CameraMotion

class CameraMotionUiMapper {
    fun map(cameraMotion: CameraMotion): CameraMotionUiModel {
        // Has no else branch, so each new CameraMotion subtype needs its own mapping here.
        return when (cameraMotion) {
            is CameraMotion.Ease -> CameraMotionUiModel.Ease(
                animationDurationMs = cameraMotion.animationDurationMs
            )

            is CameraMotion.Fly -> CameraMotionUiModel.Fly(
                animationDurationMs = cameraMotion.animationDurationMs
            )
        }
    }
}
