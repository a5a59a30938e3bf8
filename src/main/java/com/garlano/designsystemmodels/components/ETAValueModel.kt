/*
 * Pairs the label text of a displayed value with its unit text.
 */
package com.garlano.designsystemmodels.components

import com.garlano.designsystemmodels.atoms.text.TextUiModel

data class ETAValueModel(
    val label: TextUiModel,
    val unit: TextUiModel,
)
