/*
 * Drives the tickets setup flow from its view model. When the screen enters composition it sends
 * the start intent, and it turns system back presses into a cancel intent. UiScreen shows each
 * state from the StateFlow with a horizontal slide. EventScreen collects the SharedFlow, either
 * opening the Play Store or showing a two-button quit dialog kept in local state. The dialog stays
 * on screen until a button runs its action and clears that state.
 */
package fr.galrotec.feature.tickets.setup.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.view.dialog.RequestDialog
import fr.galrotec.feature.tickets.setup.model.ConfirmationQuitUiState
import fr.galrotec.feature.tickets.setup.viewmodel.TicketsSetupInitProcessViewModel
import fr.galrotec.library.core.android.extension.openPlayStore
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * The enter and exit slides both use this duration, so they start and end together.
 */
private const val ANIMATION_DURATION_MILLIS = 300

@Composable
fun TicketsSetupScreenContent(viewModel: TicketsSetupInitProcessViewModel) {
    // Keyed on Unit, so the start intent is sent once per entry into composition and not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.sendIntent(TicketsSetupInitProcessViewModel.UiAction.StartProcess)
    }
    // While this screen is composed, back does not pop the screen and only asks the view model to
    // cancel.
    BackHandler {
        viewModel.sendIntent(action = TicketsSetupInitProcessViewModel.UiAction.CancelProcess)
    }
    UiScreen(uiState = viewModel.uiState)
    EventScreen(uiEvent = viewModel.uiEvent)
}

@Composable
private fun EventScreen(uiEvent: SharedFlow<TicketsSetupInitProcessViewModel.UiEvent>) {
    val context = LocalContext.current
    // The pending quit confirmation. Null means no dialog is shown.
    val uiModel = remember { mutableStateOf<ConfirmationQuitUiState?>(value = null) }

    LaunchedEffect(Unit) {
        // Collection lasts as long as this composable stays composed. A new ConfirmQuit replaces
        // any dialog already shown.
        uiEvent.collectLatest { value ->
            when(value) {
                is TicketsSetupInitProcessViewModel.UiEvent.OpenPlayStore -> context.openPlayStore(value.packageName)
                is TicketsSetupInitProcessViewModel.UiEvent.ConfirmQuit -> uiModel.value = value.uiModel
            }
        }
    }

    // Each button runs its action, then dismisses the dialog
    uiModel.value?.let { state ->
        val onButtonClick = remember(state) {
            {
                state.buttonAction()
                uiModel.value = null
            }
        }
        // Keyed on state, so a new confirmation gets lambdas bound to its own actions rather than
        // stale ones.
        val onSecondButtonClick = remember(state) {
            {
                state.secondButtonAction()
                uiModel.value = null
            }
        }
        RequestDialog(
            title = state.title,
            buttonRequestTitle = state.buttonTitle,
            secondButtonRequestTitle = state.secondButtonTitle,
            onButtonClick = onButtonClick,
            onSecondButtonClick = onSecondButtonClick,
        )
    }
}

@Composable
private fun UiScreen(uiState: StateFlow<TicketsSetupInitProcessViewModel.UiState>) {
    // New content enters from the right at a full-width offset while old content leaves to the
    // left at the negated offset, both over 300 ms.
    AnimatedContent(
        transitionSpec = {
            slideInHorizontally(animationSpec = tween(durationMillis = ANIMATION_DURATION_MILLIS)) { initialOffset ->
                initialOffset
            } togetherWith
                slideOutHorizontally(animationSpec = tween(durationMillis = ANIMATION_DURATION_MILLIS)) { targetOffset ->
                    -targetOffset
                }
        },
        targetState = uiState.collectAsStateWithLifecycle().value,
        label = "AnimatedSlideInLeftSlideOutRightContent",
    ) {
        // ContentLoading and Done match by identity, while Permission and RequestDenied pass their
        // uiModel on.
        when (it) {
            TicketsSetupInitProcessViewModel.UiState.ContentLoading -> ContentLoading()
            TicketsSetupInitProcessViewModel.UiState.Done -> Done()
            is TicketsSetupInitProcessViewModel.UiState.Permission -> Permission(uiValue = it.uiModel)
            is TicketsSetupInitProcessViewModel.UiState.RequestDenied -> RequestDenied(uiValue = it.uiModel)
        }
    }
}
