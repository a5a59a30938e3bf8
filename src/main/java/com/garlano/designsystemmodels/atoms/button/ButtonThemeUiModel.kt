package com.garlano.designsystemmodels.atoms.button

enum class ButtonThemeUiModel {
    PRIMARY,
    SECONDARY,
    ACTION,
    NEGATIVE,
}
