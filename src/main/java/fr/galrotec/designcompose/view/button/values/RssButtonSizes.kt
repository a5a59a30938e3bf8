package fr.galrotec.designcompose.view.button.values

/**
 * Every size falls back to defaultButtonSize, so sizes left unset render identically.
 */
data class RssButtonSizes(
    val big: ButtonSize = defaultButtonSize,
    val small: ButtonSize = defaultButtonSize,
    val extraSmall: ButtonSize = defaultButtonSize,
)
