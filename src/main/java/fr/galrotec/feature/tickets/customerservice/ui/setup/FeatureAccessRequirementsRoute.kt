/*
 * Connects the feature-access requirements setup screen to navigation. The route hides the soft
 * keyboard and sends back presses and the model's completion events to navigateBackAndSetResult.
 * It then draws whatever the model's state describes. The screen collects the state flow once to
 * apply its theme, and the content collects the same flow again to pick a sub-screen. Navigation
 * happens only through those events or the back handler.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.tickets.customerservice.viewmodel.setup.FeatureAccessRequirementsViewModel
import fr.galrotec.feature.tickets.navigation.FeatureAccessNavigationActions
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun FeatureAccessRequirementsRoute(
    model: FeatureAccessRequirementsViewModel = hiltViewModel(),
    navigationActions: FeatureAccessNavigationActions
) {
    // Runs on every recomposition of the route, not just once; if no keyboard controller is
    // present, nothing is hidden.
    LocalSoftwareKeyboardController.current?.hide()

    // Leaving with the back button reports an unsuccessful result
    BackHandler { navigationActions.navigateBackAndSetResult(false) }

    FeatureAccessRequirementsProcessEvent(model.uiEvent, navigationActions)

    FeatureAccessRequirementsUiScreen(model.uiState)
}

@Composable
fun FeatureAccessRequirementsUiScreen(uiFlow: StateFlow<FeatureAccessRequirementsViewModel.UiState>) {
    // Only the theme is read here, so a theme change in the state recomposes the whole themed
    // content.
    val currentState by uiFlow.collectAsStateWithLifecycle()

    RatpTheme(currentState.theme) {
        // Receives the flow rather than the collected value, so the content collects its own copy
        // of the state.
        FeatureAccessRequirementsScreenContent(uiFlow)
    }
}

@Composable
private fun FeatureAccessRequirementsProcessEvent(
    flow: SharedFlow<FeatureAccessRequirementsViewModel.UiEvent>,
    navigationActions: FeatureAccessNavigationActions
) {
    // The Unit key starts collection once and keeps it across recompositions; it is cancelled when
    // the route leaves composition.
    LaunchedEffect(Unit) {
        flow.collectLatest {
            when (it) {
                is FeatureAccessRequirementsViewModel.UiEvent.ProcessIsComplete -> {
                    // The model's success flag is passed straight through, so callers get the same
                    // result as a back press, which gives false.
                    navigationActions.navigateBackAndSetResult(it.withSuccess)
                }
            }
        }
    }
}

@Composable
private fun FeatureAccessRequirementsScreenContent(
    flow: StateFlow<FeatureAccessRequirementsViewModel.UiState>,
    modifier: Modifier = Modifier
) {
    val currentState = flow.collectAsStateWithLifecycle().value
    // Branch order sets priority: an error hides loading, login and change-account even when they
    // are set, and if all four are null nothing is drawn.
    when {
        currentState.error != null -> {
            FeatureAccessRequirementsError(
                currentState.theme,
                currentState.error
            )
        }

        currentState.isLoading != null -> {
            FeatureAccessRequirementsLoading(
                currentState.theme,
                currentState.isLoading,
                modifier
            )
        }

        currentState.login != null -> {
            FeatureAccessRequirementsLogin(
                currentState.theme,
                currentState.login
            )
        }

        currentState.changeAccount != null -> {
            FeatureAccessRequirementsChangeAccount(
                currentState.theme,
                currentState.changeAccount
            )
        }
    }
}
