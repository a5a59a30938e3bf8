/*
 * Three Resource colours for one element: default, while touched, and when selected.
 */
package com.garlano.designsystemmodels.components

import com.garlano.designsystemmodels.atoms.color.ColorUiModel

data class ColorSelectionUiModel(
    val defaultColor: ColorUiModel.Resource,
    val onTouchColor: ColorUiModel.Resource,
    val selectedColor: ColorUiModel.Resource
)
