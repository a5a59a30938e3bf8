package com.garlano.designsystemmodels.atoms.button

/**
 * A button of the alert drawer that fills up over duration milliseconds. A new animationKey
 * restarts the fill; a null key gives the button no countdown of its own.
 */
data class ButtonAlertDrawerUiModel(
    val button: ButtonUiModel.Button,
    val duration: Long,
    val animationKey: Int?,
)
