/*
 * Pairs an alert image with a background colour, both limited to their Resource variants.
 */
package com.garlano.designsystemmodels.components

import com.garlano.designsystemmodels.atoms.color.ColorUiModel
import com.garlano.designsystemmodels.atoms.image.ImageUiModel

data class AlertIconUiModel(
    val icon: ImageUiModel.Resource,
    val backgroundColor: ColorUiModel.Resource
)
