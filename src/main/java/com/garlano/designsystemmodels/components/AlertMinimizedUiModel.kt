/*
 * Minimised alert content: an icon model and a title, with no buttons.
 */
package com.garlano.designsystemmodels.components

import com.garlano.designsystemmodels.atoms.text.TextUiModel

data class AlertMinimizedUiModel(
    val icon: AlertIconUiModel,
    val title: TextUiModel,
)
