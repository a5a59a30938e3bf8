package com.garlano.designsystem.atoms.button

/**
 * Any size left unset falls back to emptyButtonSize.
 */
data class RssButtonSizes(
    val medium: ButtonSize = emptyButtonSize,
    val large: ButtonSize = emptyButtonSize,
    val action: ButtonSize = emptyButtonSize,
)
