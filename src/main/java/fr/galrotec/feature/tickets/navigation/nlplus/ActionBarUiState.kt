/*
 * Holds a top bar title resource and its navigation action; the icon defaults to Back, wired to
 * that action.
 */
package fr.galrotec.feature.tickets.navigation.nlplus

import androidx.annotation.StringRes

import fr.galrotec.feature.tickets.common.model.TopBarIconUiState

data class ActionBarUiState(
    val navigationAction: () -> Unit,
    @StringRes val titleResId: Int,
    val icon: TopBarIconUiState = TopBarIconUiState.Back(onClick = navigationAction)
)
