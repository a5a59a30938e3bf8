/*
 * Debug menu content: a list of icon buttons, one per entry.
 */
package com.garlano.designsystemmodels.components

import com.garlano.designsystemmodels.atoms.button.ButtonUiModel

data class DebugMenuUiModel(
    val items: List<ButtonUiModel.IconButton>
)
