/*
 * Holds a resource icon with optional text, which defaults to null when it is left out.
 */
package com.garlano.designsystemmodels.components

import com.garlano.designsystemmodels.atoms.image.ImageUiModel
import com.garlano.designsystemmodels.atoms.text.TextUiModel

data class RoadIndicatorUiModel(
    val icon: ImageUiModel.Resource,
    val text: TextUiModel? = null,
)
