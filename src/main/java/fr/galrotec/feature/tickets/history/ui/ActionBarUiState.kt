/*
 * Top-bar navigation handler, title resource and icon; the icon defaults to a back button running
 * the handler.
 */
package fr.galrotec.feature.tickets.history.ui

import fr.galrotec.feature.tickets.common.model.TopBarIconUiState

data class ActionBarUiState(
    val navigationAction: () -> Unit,
    val titleResId: Int,
    val icon: TopBarIconUiState = TopBarIconUiState.Back(action = navigationAction)
)
