/*
 * Describes a dialog: integer values for icon, image, title and button labels, a styled
 * description, and callbacks for positive, cancel and close.
 */
package fr.galrotec.feature.smartalert.model

import androidx.compose.ui.text.AnnotatedString

data class DialogUiState(
        val clearIcon: Int,
        val image: Int,
        val title: Int,
        val description: AnnotatedString,
        val positiveButtonLabel: Int,
        val cancelButtonLabel: Int,
        val onPositiveButtonClick: () -> Unit,
        val onCancelButtonClick: () -> Unit,
        val onCloseClick: () -> Unit,
)
