/*
 * A color given either as a resource id or as a raw Long value.
 */
package com.garlano.designsystemmodels.atoms.color

sealed interface ColorUiModel {
    data class Resource(val resId: Int) : ColorUiModel

    data class HEX(val value: Long) : ColorUiModel
}
