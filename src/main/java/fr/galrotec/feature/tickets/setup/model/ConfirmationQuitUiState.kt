/*
 * Holds the texts and callbacks for the dialog that confirms quitting ticket setup.
 */
package fr.galrotec.feature.tickets.setup.model

import androidx.annotation.StringRes

import fr.galrotec.feature.tickets.R

/**
 * Only the two actions have no default and must be supplied; the titles default to string
 * resources.
 */
data class ConfirmationQuitUiState(
    @StringRes val title: Int = R.string.tickets_setup_quit_dialog_title,
    @StringRes val buttonTitle: Int = R.string.common_quit,
    val buttonAction: () -> Unit,
    @StringRes val secondButtonTitle: Int = R.string.common_cancel,
    val secondButtonAction: () -> Unit
)
