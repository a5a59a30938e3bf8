package com.garlano.designsystemmodels.atoms.button

import com.garlano.designsystemmodels.atoms.image.ImageUiModel
import com.garlano.designsystemmodels.atoms.text.TextUiModel

/**
 * What a button shows: text with an icon, an icon alone or text alone.
 */
sealed class ButtonContentUiModel {
    data class TextAndIcon(
        val text: TextUiModel,
        val icon: ButtonIconUiModel,
    ) : ButtonContentUiModel()

    data class SoloIcon(
        val image: ImageUiModel.Resource,
    ) : ButtonContentUiModel()

    data class SoloText(
        val text: TextUiModel,
    ) : ButtonContentUiModel()
}
