/*
 * Carries the message, optional action label, dismiss flag, duration and a drawable icon resource
 * as one SnackbarVisuals value for a Material 3 snackbar host.
 */
package fr.galrotec.designcompose.components

import androidx.annotation.DrawableRes
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

/**
 * Create snackbar visual with icon
 */
data class SnackbarVisualsWithIcon(
    override val message: String,
    override val actionLabel: String? = null,
    override val withDismissAction: Boolean = false,
    override val duration: SnackbarDuration = if (actionLabel == null) {
        /**
         * With no action label the snackbar times out as Short; with one it defaults to Indefinite
         * and stays until dismissed.
         */
        SnackbarDuration.Short
    } else {
        SnackbarDuration.Indefinite
    },
    @DrawableRes val icon: Int,
) : SnackbarVisuals
