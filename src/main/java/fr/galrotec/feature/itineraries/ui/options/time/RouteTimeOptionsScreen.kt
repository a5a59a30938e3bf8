/*
 * Shows a modal bottom sheet in which the user picks a route time option using mode tabs,
 * deferred-time shortcuts and a wheel date-time picker, above a footer whose button text reflects
 * the current choice. RouteTimeOptionsScreen collects the view model's state and turns each
 * gesture into a UiAction. The stateless RouteTimeOptionsScreenContent only lays out
 * RouteTimeOptions and the footer, so the preview can drive it with provided states. The view
 * model answers through uiEvent: an error shows a snackbar, and a selection is handed to
 * navigateToRouteSearch.
 */
package fr.galrotec.feature.itineraries.ui.options.time

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.RssTabs
import fr.galrotec.designcompose.components.WheelDateTimePicker
import fr.galrotec.designcompose.components.modalbottomsheet.CustomBottomSheetFooter
import fr.galrotec.designcompose.components.modalbottomsheet.CustomModalBottomSheet
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.domain.itineraries.model.timeoptions.RouteTimeOption
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.RouteTimeOptionMode
import fr.galrotec.feature.itineraries.model.RouteTimeOptionsDeferredTimes
import fr.galrotec.feature.itineraries.model.RouteTimeOptionsUiState
import fr.galrotec.feature.itineraries.model.TimeOptionUiModel
import fr.galrotec.feature.itineraries.ui.options.time.components.RouteTimeOptionsTimes
import fr.galrotec.feature.itineraries.ui.options.time.components.RouteTimeOptionsUiStateProvider
import fr.galrotec.feature.itineraries.viewmodel.RouteTimeOptionsViewModel
import fr.galrotec.library.core.extension.format
import fr.galrotec.library.core.utils.formatDay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDateTime

@Composable
private fun RouteTimeOptionsScreenContent(
    state: RouteTimeOptionsUiState,
    onModeChange: (RouteTimeOptionMode) -> Unit,
    onDeferredTimeClick: (RouteTimeOptionsDeferredTimes) -> Unit,
    onDateTimeChange: (LocalDateTime) -> Unit,
    onValidateClick: () -> Unit,
    onResetClick: () -> Unit,
    snackbarHostState: SnackbarHostState
) {
    // The Box lets the snackbar host float over the bottom of the constraint layout instead of
    // taking space in it.
    Box {
        ConstraintLayout {
            val (modes, footer) = createRefs()

            RouteTimeOptions(
                state = state,
                onModeChange = onModeChange,
                onDeferredTimeClick = onDeferredTimeClick,
                onDateTimeChange = onDateTimeChange,
                modifier = Modifier.constrainAs(modes) {
                    top.linkTo(parent.top)
                    bottom.linkTo(footer.top)
                    height = Dimension.preferredWrapContent
                }
            )

            CustomBottomSheetFooter(
                buttonText = routeTimeOptionsValidationText(state),
                onValidateClick = onValidateClick,
                onResetClick = onResetClick,
                modifier = Modifier.constrainAs(footer) {
                    // The footer is pinned to the bottom, which also gives the options' bottom
                    // constraint a fixed anchor.
                    bottom.linkTo(parent.bottom)
                }
            )
        }
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
        )
    }
}

@Preview(
    name = "Time Options",
    group = "Route",
    showBackground = true,
)
@Composable
fun RouteTimeOptionsScreenPreview(
    @PreviewParameter(RouteTimeOptionsUiStateProvider::class) uiState: RouteTimeOptionsUiState
) {
    RatpTheme {
        // The callbacks do nothing and a fresh SnackbarHostState is used, so the preview shows
        // only the layout for each state from RouteTimeOptionsUiStateProvider.
        RouteTimeOptionsScreenContent(
            state = uiState,
            onModeChange = {},
            onDeferredTimeClick = {},
            onDateTimeChange = {},
            onValidateClick = {},
            onResetClick = {},
            snackbarHostState = SnackbarHostState()
        )
    }
}

@Composable
internal fun routeTimeOptionsValidationText(state: RouteTimeOptionsUiState): String {
    // The context is read here because formatDay needs it and LocalContext can only be read during
    // composition.
    val context = LocalContext.current
    val selectedTimeOption = state.selectedTimeOption

    return when (selectedTimeOption) {
        // Immediate departure uses its label alone, with no format arguments.
        TimeOptionUiModel.IMMEDIATE_DEPARTURE -> stringResource(id = selectedTimeOption.label)
        else -> {
            val selectedDateTime = state.selectedDateTime
            // Every other option passes two format arguments: the formatted day, then the time
            // with the HH:mm pattern, for example 08:05. The label string has to take both
            // arguments in that order.
            stringResource(
                id = selectedTimeOption.label,
                selectedDateTime.date.formatDay(context),
                selectedDateTime.time.format("HH:mm")
            )
        }
    }
}

@Composable
internal fun RouteTimeOptions(
    state: RouteTimeOptionsUiState,
    onModeChange: (RouteTimeOptionMode) -> Unit,
    onDeferredTimeClick: (RouteTimeOptionsDeferredTimes) -> Unit,
    onDateTimeChange: (LocalDateTime) -> Unit,
    modifier: Modifier = Modifier
) {
    // The scroll state is remembered here, so the scroll position survives recomposition but is
    // owned by this call site.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .fillMaxWidth()
            .padding(vertical = MaterialTheme.spacing.u3),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u3),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A tab change is passed straight up, so the visible tab only moves when the view model
        // updates modeTabsUiModel.
        RssTabs(
            uiModel = state.modeTabsUiModel,
            onTabChange = onModeChange,
            modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u2)
        )
        RouteTimeOptionsTimes(
            times = state.times,
            onDeferredTimeClick = onDeferredTimeClick
        )
        // The picker is limited to state.selectableDates, and every change goes back through
        // onDateTimeChange instead of being held locally.
        WheelDateTimePicker(
            selectableDates = state.selectableDates,
            selectedDateTime = state.selectedDateTime,
            onDateTimeChange = onDateTimeChange,
            modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u2),
        )
    }
}

@Composable
fun RouteTimeOptionsScreen(
    onDismiss: () -> Unit,
    navigateToRouteSearch: (RouteTimeOption) -> Unit,
    model: RouteTimeOptionsViewModel = hiltViewModel()
) {
    // The state is nullable, and the sheet stays empty until the view model emits a first value.
    // Collection pauses while the lifecycle is below STARTED.
    val state by model.routeTimeOptionsState.collectAsStateWithLifecycle()
    // The host is remembered so that the content and the event handler below share one instance
    // across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }

    CustomModalBottomSheet(onDismiss, {}) {
        state?.let {
            RouteTimeOptionsScreenContent(
                state = it,
                onModeChange = { model.processAction(RouteTimeOptionsViewModel.UiAction.OnModeChange(it)) },
                onDeferredTimeClick = { model.processAction(RouteTimeOptionsViewModel.UiAction.OnDeferredTimeClick(it)) },
                onDateTimeChange = { model.processAction(RouteTimeOptionsViewModel.UiAction.OnDateTimeChange(it)) },
                onValidateClick = { model.processAction(RouteTimeOptionsViewModel.UiAction.OnValidateClick) },
                onResetClick = { model.processAction(RouteTimeOptionsViewModel.UiAction.OnResetClick) },
                snackbarHostState = snackbarHostState
            )
        }
    }

    val scope = rememberCoroutineScope()
    // The text is resolved during composition because stringResource is composable and cannot be
    // called from inside the coroutine.
    val errorText = stringResource(id = R.string.route_options_dialog_error_not_before)

    // Unit as the key starts the collection once for the time this screen stays in composition.
    // collectLatest cancels the handling of an event when a newer one arrives.
    LaunchedEffect(Unit) {
        model.uiEvent.collectLatest { event ->
            when (event) {
                RouteTimeOptionsViewModel.UiEvent.OnTimeOptionError -> {
                    // showSnackbar suspends until the snackbar is dismissed. Launching it in the
                    // remembered scope means a newer event cancelling the collectLatest block does
                    // not cut the snackbar short.
                    scope.launch {
                        snackbarHostState.showSnackbar(errorText)
                    }
                }

                is RouteTimeOptionsViewModel.UiEvent.OnTimeOptionSelected -> {
                    // The validated time option goes to the caller, which owns the navigation to
                    // route search.
                    navigateToRouteSearch(event.timeOption)
                }
            }
        }
    }
}
