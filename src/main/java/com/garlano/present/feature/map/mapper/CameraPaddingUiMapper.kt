/*
 * Copies the four domain padding edges one to one into the UI camera padding, with no scaling or
 * reordering.
 */
package com.garlano.present.feature.map.mapper

import com.garlano.designsystemmodels.components.map.camera.CameraPaddingUiModel
import com.elrotor.domain.map.model.Padding

class CameraPaddingUiMapper {
    fun map(padding: Padding): CameraPaddingUiModel =
        CameraPaddingUiModel(
            left = padding.left,
            top = padding.top,
            right = padding.right,
            bottom = padding.bottom,
        )
}
