/*
 * Holds composable lambdas as shared single values. One picks which screen to draw for a process
 * UiState inside an animated content scope. The others render fixed sample states of the loading,
 * success and error screens.
 */
package fr.galrotec.feature.tickets.setup.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

import fr.galrotec.feature.tickets.setup.model.InstallLoadingUiState
import fr.galrotec.feature.tickets.setup.model.SummaryUiState
import fr.galrotec.feature.tickets.setup.viewmodel.TicketsSetupInitServiceProcessViewModel

internal object ComposableSingletonsTicketsSetupInitServiceRouteKt {

    // Shows the screen of the current step: loading first, then the complementary app, then the summary
    val uiStateContent: @Composable AnimatedContentScope.(TicketsSetupInitServiceProcessViewModel.UiState) -> Unit =
        { targetState ->
            if (targetState.loading != null) {
                // Loading is checked first, so it wins even when complementaryApp or summary is
                // also set; when all three are null the lambda draws nothing.
                SetupInitServiceLoading(targetState.loading)
            } else if (targetState.complementaryApp != null) {
                SetupInitServiceComplementaryAppScreen(targetState.complementaryApp)
            } else if (targetState.summary != null) {
                TicketsSetupSummaryScreen(targetState.summary)
            }
        }

    val basicLoadingPreview: @Composable () -> Unit = {
        SetupInitServiceLoading(InstallLoadingUiState.BasicRequirementInstallLoadingUiState)
    }

    /**
     * Button callbacks here are empty lambdas, so taps in these sample renders do nothing.
     */
    val successEsePreview: @Composable () -> Unit = {
        SetupInitServiceSummarySuccess(
            SummaryUiState.SummarySuccessEseUiState(buttonAction = {}),
        )
    }

    val genericErrorPreview: @Composable () -> Unit = {
        SetupInitServiceSummaryErrorScreen(
            SummaryUiState.SummaryGenericErrorUiState(
                buttonAction = {},
                secondButtonAction = {},
            ),
        )
    }
}
