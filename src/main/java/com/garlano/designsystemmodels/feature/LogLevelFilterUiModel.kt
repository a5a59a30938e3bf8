/*
 * Describes one log-level filter: label, hex color, selection state and the callback run on click.
 */
package com.garlano.designsystemmodels.feature

import com.garlano.designsystemmodels.atoms.color.ColorUiModel

data class LogLevelFilterUiModel(
    val label: String,
    val color: ColorUiModel.HEX,
    val isSelected: Boolean,
    val onClick: () -> Unit
)
