package com.garlano.designsystemmodels.atoms.button

import com.garlano.designsystemmodels.atoms.image.ImageUiModel

/**
 * An icon beside a button's text; the gravity tells on which side.
 */
data class ButtonIconUiModel(
    val image: ImageUiModel.Resource,
    val iconGravityUiModel: IconGravityUiModel,
)
