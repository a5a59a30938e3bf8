/*
 * Pairs a road panel's text with hex text and background colors, either of which may be null.
 */
package com.garlano.designsystemmodels.components

import com.garlano.designsystemmodels.atoms.color.ColorUiModel
import com.garlano.designsystemmodels.atoms.text.TextUiModel

data class RoadPanelUiModel(
    val text: TextUiModel,
    val textColor: ColorUiModel.HEX?,
    val backgroundColor: ColorUiModel.HEX?
)
