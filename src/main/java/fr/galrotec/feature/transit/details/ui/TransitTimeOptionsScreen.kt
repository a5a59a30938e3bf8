/*
 * Shows a bottom sheet where the user picks when a transit trip happens: an immediate departure, a
 * deferred departure with date and time, or another option that needs only a date. The public
 * screen reads nullable state from a Hilt view model and sends it InitData once. It forwards each
 * user gesture as a UiAction and listens to UiEvents to navigate or show a snackbar. The layout
 * puts a scrolling options column above a fixed footer, and the footer's button text is built from
 * the selected option and date. The view model owns the selection, while these composables hold
 * only the snackbar host state and the scroll state.
 */
package fr.galrotec.feature.transit.details.ui

import androidx.compose.foundation.background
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
import fr.galrotec.designcompose.components.WheelDatePicker
import fr.galrotec.designcompose.components.WheelDateTimePicker
import fr.galrotec.designcompose.components.modalbottomsheet.CustomModalBottomSheet
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.dropShadow
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.transit.details.ui.model.TimeOptionUiModel
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOption
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOptionMode
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOptionParams
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOptionUiState
import fr.galrotec.feature.transit.details.viewmodel.TransitTimeOptionsScreenViewModel
import fr.galrotec.feature.transit.helpers.TransitTimeOptionsProvider
import fr.galrotec.library.core.extension.format
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.core.utils.formatDay

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

/**
 * Entry point of the sheet. Nothing inside the sheet is drawn until the view model has emitted a
 * non-null state.
 */
@Composable
fun TransitTimeOptionsScreen(
    transitTimeOptionParams: TransitTimeOptionParams,
    onCloseClick: () -> Unit,
    navigateToTransitDetails: (String, TransitTimeOption) -> Unit,
    model: TransitTimeOptionsScreenViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so state emitted in the background
    // is applied only on return.
    val transitTimeOptionState by model.transitTimeOptionState.collectAsStateWithLifecycle()
    // Remembered so queued snackbars survive recomposition. It is shared with the content so that
    // messages appear inside the sheet.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so InitData is sent once per entry into composition. A later change of
    // transitTimeOptionParams is not sent again.
    LaunchedEffect(Unit) {
        model.processAction(TransitTimeOptionsScreenViewModel.UiAction.InitData(transitTimeOptionParams))
    }

    // The whole UI goes in the header slot. The content slot is left empty on purpose.
    CustomModalBottomSheet(
        onDismiss = onCloseClick,
        content = {},
        header = {
            transitTimeOptionState?.let { state ->
                TransitTimeOptionsScreenContent(
                    state = state,
                    onModeChange = { model.processAction(TransitTimeOptionsScreenViewModel.UiAction.OnModeChange(it)) },
                    onDateTimeChange = { model.processAction(TransitTimeOptionsScreenViewModel.UiAction.OnDateTimeChange(it)) },
                    onDateChange = { model.processAction(TransitTimeOptionsScreenViewModel.UiAction.OnDateChange(it)) },
                    onValidateClick = { model.processAction(TransitTimeOptionsScreenViewModel.UiAction.OnValidateClick) },
                    onResetClick = { model.processAction(TransitTimeOptionsScreenViewModel.UiAction.OnResetClick) },
                    snackbarHostState = snackbarHostState
                )
            }
        },
    )

    val scope = rememberCoroutineScope()
    // Resolved during composition because stringResource is composable and cannot be called from
    // inside the event coroutine below.
    val validationErrorMessage = stringResource(fr.galrotec.feature.transit.R.string.transit_time_options_validation_error_past_time)

    LaunchedEffect(Unit) {
        // collectLatest cancels the handling of an earlier event when a new one arrives. The
        // navigation callback returns at once, so this only matters for the snackbar.
        model.uiEvent.collectLatest { event ->
            when (event) {
                is TransitTimeOptionsScreenViewModel.UiEvent.NavigateToTransitDetails -> {
                    navigateToTransitDetails(event.transitId, event.timeOption)
                }
                is TransitTimeOptionsScreenViewModel.UiEvent.OnTimeOptionError -> {
                    // showSnackbar suspends until the snackbar is dismissed. Launching it in the
                    // remembered scope keeps the collector free and keeps collectLatest from
                    // cancelling a visible message.
                    scope.launch {
                        snackbarHostState.showSnackbar(validationErrorMessage)
                    }
                }
            }
        }
    }
}

@Composable
private fun TransitTimeOptionsScreenContent(
    state: TransitTimeOptionUiState,
    onModeChange: (TransitTimeOptionMode) -> Unit,
    onDateTimeChange: (LocalDateTime) -> Unit,
    onDateChange: (LocalDate) -> Unit,
    onValidateClick: () -> Unit,
    onResetClick: () -> Unit,
    snackbarHostState: SnackbarHostState
) {
    // The Box lets the SnackbarHost draw over the layout, aligned to the bottom above the footer.
    Box {
        ConstraintLayout {
            val (optionsRef, footerRef) = createRefs()

            TransitTimeOptions(
                state = state,
                onModeChange = onModeChange,
                onDateTimeChange = onDateTimeChange,
                onDateChange = onDateChange,
                modifier = Modifier.constrainAs(optionsRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(footerRef.top)
                    // The options column sits between the top of the parent and the top of the
                    // footer. With preferredWrapContent it wraps its content but shrinks to the
                    // space left, and its own vertical scroll takes over from there.
                    height = Dimension.preferredWrapContent
                }
            )

            TransitOptionsFooter(
                buttonText = transitTimeOptionsValidationText(state),
                onValidateClick = onValidateClick,
                onResetClick = onResetClick,
                modifier = Modifier.constrainAs(footerRef) {
                    // Pins the footer to the bottom, so the validate and reset buttons stay
                    // visible however tall the options are.
                    bottom.linkTo(parent.bottom)
                }
            )
        }

        SnackbarHost(
            hostState = snackbarHostState, modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
        )
    }
}

@Composable
private fun transitTimeOptionsValidationText(state: TransitTimeOptionUiState): String {
    // Needed because formatDay takes a Context rather than reading resources itself.
    val context = LocalContext.current
    val timeOption = state.selectedTimeOption

    return when (timeOption) {
        TimeOptionUiModel.IMMEDIATE_DEPARTURE -> {
            stringResource(timeOption.label)
        }

        else -> {
            val date = state.selectedDateTime
            val formattedDate = date.date.formatDay(context)

            if (timeOption == TimeOptionUiModel.DEFERRED_DEPARTURE) {
                // Only the deferred departure shows a time. For example, a selected time of 8:05
                // is formatted as "08:05" and passed after the day.
                val formattedTime = date.time.format("HH:mm")
                stringResource(timeOption.label, formattedDate, formattedTime)
            } else {
                // Every option other than immediate or deferred departure gets the day only.
                stringResource(timeOption.label, formattedDate)
            }
        }
    }
}

@Composable
private fun TransitTimeOptions(
    state: TransitTimeOptionUiState,
    onModeChange: (TransitTimeOptionMode) -> Unit,
    onDateTimeChange: (LocalDateTime) -> Unit,
    onDateChange: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .fillMaxWidth()
            .padding(vertical = MaterialTheme.spacing.u3),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u3),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Tab changes go to the view model as OnModeChange, and the new selectedTab comes back
        // through the state.
        RssTabs(
            uiModel = state.tabsUiModel,
            onTabChange = onModeChange,
            modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u2)
        )

        // The picker is chosen from tabsUiModel.selectedTab, while the button label uses
        // selectedTimeOption. The view model must keep both fields consistent.
        if (state.tabsUiModel.selectedTab == TransitTimeOptionMode.DEFERRED_DEPARTURE) {
            WheelDateTimePicker(
                selectableDates = state.selectableDates,
                selectedDateTime = state.selectedDateTime,
                onDateTimeChange = onDateTimeChange,
                modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u2)
            )
        } else {
            // Only the date part is shown and edited here. Changes go through OnDateChange, so the
            // time part of selectedDateTime is left to the view model.
            WheelDatePicker(
                selectableDates = state.selectableDates,
                selectedDate = state.selectedDateTime.date,
                onDateChange = onDateChange,
                modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u2)
            )
        }
    }
}

@Composable
fun TransitOptionsFooter(
    buttonText: String,
    onValidateClick: () -> Unit,
    onResetClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .dropShadow()
            .background(MaterialTheme.colorScheme.surface)
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RssButton(
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(TextContent.TextString(buttonText)),
                onClick = onValidateClick
            ),
            modifier = Modifier
                .padding(top = MaterialTheme.spacing.u3)
                .padding(horizontal = MaterialTheme.spacing.u2)
        )

        RssButton(
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(fr.galrotec.feature.transit.R.string.transit_options_reset_btn)),
                theme = RssButtonThemeUiModel.TERTIARY,
                onClick = onResetClick
            ),
            modifier = Modifier
                .padding(top = MaterialTheme.spacing.u1, bottom = MaterialTheme.spacing.u2)
                .padding(horizontal = MaterialTheme.spacing.u2)
        )
    }
}

@Composable
@Preview(group = "Transit", name = "Time Options", showBackground = true)
fun TransitTimeOptionsScreenPreview(
    @PreviewParameter(TransitTimeOptionsProvider::class) uiState: TransitTimeOptionUiState
) {
    RatpTheme {
        TransitTimeOptionsScreenContent(
            state = uiState,
            onModeChange = {},
            onDateTimeChange = {},
            onDateChange = {},
            onValidateClick = {},
            onResetClick = {},
            snackbarHostState = SnackbarHostState()
        )
    }
}
