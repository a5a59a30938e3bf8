/*
 * Holds a preview lambda that renders the loading screen with two fixed string resource ids and
 * the black alert color.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.runtime.Composable

import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.feature.tickets.R

internal val loadingScreenPreview: @Composable () -> Unit = {
    TicketsLoadingScreen(
        LoadingUiState(
            R.string.tickets_setup_loading_checkup_title,
            R.string.tickets_setup_loading_checkup_description
        ),
        SmartAlertColor.black
    )
}
