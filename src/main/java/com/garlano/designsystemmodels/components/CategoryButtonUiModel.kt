/*
 * Describes one category button with icon, label and click callback; icon, background and border
 * each carry separate default, touched and selected colours.
 */
package com.garlano.designsystemmodels.components

import com.garlano.designsystemmodels.atoms.image.ImageUiModel
import com.garlano.designsystemmodels.atoms.text.TextUiModel

data class CategoryButtonUiModel(
    val icon: ImageUiModel,
    val iconFullSize: Boolean,
    val label: TextUiModel,
    val iconColors: ColorSelectionUiModel,
    val backgroundColors: ColorSelectionUiModel,
    val borderColors: ColorSelectionUiModel,
    val onClick: () -> Unit
)
