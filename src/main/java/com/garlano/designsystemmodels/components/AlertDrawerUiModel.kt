/*
 * Bundles an alert drawer's icon, title, optional info text, duration and buttons; info and the
 * secondary button may be null.
 */
package com.garlano.designsystemmodels.components

import com.garlano.designsystemmodels.atoms.button.ButtonAlertDrawerUiModel
import com.garlano.designsystemmodels.atoms.text.TextUiModel

data class AlertDrawerUiModel(
    val icon: AlertIconUiModel,
    val title: TextUiModel,
    val info: TextUiModel?,
    val duration: Long,
    val primaryButton: ButtonAlertDrawerUiModel,
    val secondaryButton: ButtonAlertDrawerUiModel?
)
