/*
 * Hosts the on-pass tickets screen, wiring lifecycle visibility callbacks, one-shot view model
 * events and view model state to the UI. Lifecycle transitions become intents sent to the view
 * model. Events from its shared flow drive navigation, a rating dialog and an external report
 * activity. Its state flow picks which screen to draw. Data flows one way, from the view model
 * into the UI, and the UI only talks back through sendIntent.
 */
package fr.galrotec.feature.tickets.purchase.ui

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentActivity
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.utils.TriggerOnVisibility
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.TicketsIntents
import fr.galrotec.feature.tickets.component.TicketsInformationScreen
import fr.galrotec.feature.tickets.component.TicketsSimpleLoaderScreen
import fr.galrotec.feature.tickets.navigation.home.TicketsOnPassNavigationActions
import fr.galrotec.feature.tickets.purchase.ui.model.FailurePassUiState
import fr.galrotec.feature.tickets.purchase.ui.model.HomePassUiState
import fr.galrotec.feature.tickets.purchase.viewmodel.TicketsOnPassViewModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun TicketsOnPassRoute(
    model: TicketsOnPassViewModel = hiltViewModel(),
    navigationActions: TicketsOnPassNavigationActions,
) {
    // Composition fails at once with an error when no activity is present, because the visibility
    // trigger needs one.
    val activity = LocalActivity.current ?: error("No activity")
    val owner = LocalLifecycleOwner.current

    // RefreshCard is sent each time the owner reaches started and ScreenShown each time it resumes.
    TriggerOnVisibility(
        activity = activity,
        activityLifecycleOwner = owner,
        onForeground = { model.sendIntent(TicketsOnPassViewModel.UiAction.RefreshCard) },
        onScreenShown = { model.sendIntent(TicketsOnPassViewModel.UiAction.ScreenShown) },
    )
    // Runs on every recomposition, but the LaunchedEffect inside starts collection only once while
    // this stays composed.
    model.uiEvent.processEvents(navigationActions = navigationActions)
    model.uiState.uiScreen()
}

@Composable
private fun SharedFlow<TicketsOnPassViewModel.UiEvent>.processEvents(
    navigationActions: TicketsOnPassNavigationActions,
) {
    // The as? cast gives null when the host is not a FragmentActivity, and then rating and report
    // events are skipped.
    val activity = LocalActivity.current as? FragmentActivity
    // Keyed on Unit, so the collector starts when this enters composition and is cancelled when it
    // leaves. collectLatest cancels a still-running handler when a newer event arrives.
    LaunchedEffect(Unit) {
        collectLatest { event ->
            when (event) {
                is TicketsOnPassViewModel.UiEvent.TriggerRating -> {
                    activity?.also { act ->
                        event.ratingTriggerManager.showDialogIfTriggerEnabled(
                            activity = act,
                            trigger = event.trigger
                        )
                    }
                }
                TicketsOnPassViewModel.UiEvent.NavigateToCatalog -> navigationActions.navigateToCatalog()
                TicketsOnPassViewModel.UiEvent.NavigateToReadCard -> navigationActions.navigateToReadCard()
                is TicketsOnPassViewModel.UiEvent.NavigateToLoadPending -> {
                    navigationActions.navigateToLoadPending(event.pendingId)
                }
                TicketsOnPassViewModel.UiEvent.NavigateToCatalogDenied -> navigationActions.navigateToCatalogDenied()
                is TicketsOnPassViewModel.UiEvent.NavigateToContractDetails -> {
                    navigationActions.navigateToContractDetails(event.contract)
                }
                is TicketsOnPassViewModel.UiEvent.NavigateToTypeForm -> {
                    activity?.also { act -> act.startActivity(TicketsIntents.openReportIssueTypeform(act, event.reportUrl)) }
                }
            }
        }
    }
}

@Composable
private fun StateFlow<HomePassUiState>.uiScreen() {
    val state = collectAsStateWithLifecycle().value
    // Branch order sets priority: a state with isLoading true and a failure set still shows the
    // loader, and a failure wins over shouldReadPass.
    when {
        state.isLoading -> TicketsSimpleLoaderScreen()
        state.failure != null -> state.failure.technicalErrorScreen()
        state.shouldReadPass -> OnPassAskReadPassScreen(
            ui = state.lastOperationUi,
            onReadCardClick = state.readCardAction,
        )
        // A missing contract with no failure falls back to the error screen with a null receiver,
        // so it shows no buttons.
        state.homeContractUiState == null -> null.technicalErrorScreen()
        else -> OnPassContentSupportScreen(
            homeOnPassContractUiState = state.homeContractUiState,
            onReadCardClick = state.readCardAction,
        )
    }
}

@Composable
private fun FailurePassUiState?.technicalErrorScreen() {
    // Button actions come from the receiver failure, and a null receiver passes null for both
    // buttons.
    TicketsInformationScreen(
        iconRes = R.drawable.img_magnifier,
        title = R.string.tickets_purchase_tab_phone_reading_error,
        description = R.string.tickets_setup_retry_dialog_description,
        primaryButton = this?.primaryBtn,
        tertiaryButton = this?.secondaryBtn,
    )
}
