/*
 * Pairs a button's string resource label with the callback it runs.
 */
package fr.galrotec.feature.tickets.setup.ui

import androidx.annotation.StringRes

data class ButtonUiModel(
    @StringRes val labelResId: Int,
    val action: () -> Unit,
)
