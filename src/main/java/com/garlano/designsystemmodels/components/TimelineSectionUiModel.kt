/*
 * Describes one colored span of a timeline from start to end, optionally drawn dotted.
 */
package com.garlano.designsystemmodels.components

import com.garlano.designsystemmodels.atoms.color.ColorUiModel

data class TimelineSectionUiModel(
    val start: Double,
    val end: Double,
    val color: ColorUiModel.HEX,
    val isDotted: Boolean
)
