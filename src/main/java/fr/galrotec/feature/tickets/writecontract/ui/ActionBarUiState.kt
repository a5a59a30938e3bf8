/*
 * Holds the write-contract top bar's title resource and navigation action; unless overridden, the
 * icon is a Back icon calling that same action.
 */
package fr.galrotec.feature.tickets.writecontract.ui

import androidx.annotation.StringRes

import fr.galrotec.feature.tickets.common.model.TopBarIconUiState

internal data class ActionBarUiState(
    val navigationAction: () -> Unit,
    @StringRes val titleResId: Int,
    val icon: TopBarIconUiState = TopBarIconUiState.Back(onClick = navigationAction),
)
