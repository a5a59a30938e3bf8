/*
 * Pairs an icon resource and a text label with a click callback, and carries no theme, enabled
 * flag or test tag.
 */
package com.garlano.designsystemmodels.atoms.button

import com.garlano.designsystemmodels.atoms.image.ImageUiModel
import com.garlano.designsystemmodels.atoms.text.TextUiModel

data class IconTextButtonUiModel(
    val icon: ImageUiModel.Resource,
    val label: TextUiModel,
    val onClick: () -> Unit,
)
