package com.garlano.designsystemmodels.atoms.button

/**
 * Each style is a stateless singleton, so comparing with == or equals() gives the same result. Add
 * a new style as another object that implements this interface.
 */
sealed interface ButtonStyleUiModel {
    data object Primary : ButtonStyleUiModel

    data object Secondary : ButtonStyleUiModel

    data object Tertiary : ButtonStyleUiModel

    data object Negative : ButtonStyleUiModel

    data object Action : ButtonStyleUiModel
}
