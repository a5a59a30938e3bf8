package com.garlano.designsystemmodels.atoms.button

/**
 * A theme picks the button container (type) and its colours (style).
 */
enum class ButtonThemeUiModel(
    val type: ButtonTypeUiModel,
    val style: ButtonStyleUiModel,
) {
    PRIMARY(ButtonTypeUiModel.FILLED_BUTTON, ButtonStyleUiModel.Primary),
    SECONDARY(ButtonTypeUiModel.OUTLINED_BUTTON, ButtonStyleUiModel.Secondary),
    ACTION(ButtonTypeUiModel.FILLED_BUTTON, ButtonStyleUiModel.Action),
    NEGATIVE(ButtonTypeUiModel.FILLED_BUTTON, ButtonStyleUiModel.Negative),
}
