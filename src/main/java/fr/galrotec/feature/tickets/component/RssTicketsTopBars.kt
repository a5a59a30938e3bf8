package fr.galrotec.feature.tickets.component

import androidx.compose.runtime.Composable
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState

/**
 * The tickets top bar with the section title and a back arrow.
 */
@Composable
fun RssTicketsBackTopBar(navigateToBack: () -> Unit) =
    TicketsTopBar(
        theme = Theme.RSS,
        titleRes = R.string.tickets_common_action_bar_title,
        navigationState = TopBarIconUiState.Back(action = navigateToBack),
    )

/**
 * The top bar of the help screens, with a back arrow.
 */
@Composable
fun RssGetHelpTopBar(navigateToBack: () -> Unit) =
    TicketsTopBar(
        theme = Theme.RSS,
        titleRes = R.string.tickets_menu_help_title,
        navigationState = TopBarIconUiState.Back(action = navigateToBack),
    )
