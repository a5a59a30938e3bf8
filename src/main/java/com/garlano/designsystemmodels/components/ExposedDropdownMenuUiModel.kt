/*
 * One menu entry with label text, a checked state and a click callback.
 */
package com.garlano.designsystemmodels.components

import com.garlano.designsystemmodels.atoms.text.TextUiModel

data class ExposedDropdownMenuUiModel(
    val label: TextUiModel,
    val checked: Boolean,
    val onClick: () -> Unit,
)
