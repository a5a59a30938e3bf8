package fr.galrotec.feature.traffic.ui.configuration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.BusinessModeLineIcon
import fr.galrotec.designcompose.components.SnackbarVisualsWithIcon
import fr.galrotec.designcompose.components.showSnackbar
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.IconGravityUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonIconUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.models.AlertConfigurationUiModel
import fr.galrotec.feature.traffic.models.AlertSlotUiModel
import fr.galrotec.feature.traffic.ui.LocalSnackbarHelper
import fr.galrotec.feature.traffic.viewmodel.AlertConfigurationViewModel
import fr.galrotec.feature.traffic.views.AlertSlotEverytime
import fr.galrotec.feature.traffic.views.AlertSlotItem
import fr.galrotec.feature.traffic.views.TrafficErrorContent
import fr.galrotec.library.core.model.TextContent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.datetime.LocalTime

/**
 * Renders the alert configuration screen.
 *
 * @param model The [AlertConfigurationViewModel] that holds the screen state.
 * @param onConfigurationSuccess Callback invoked when the configuration is saved
 */
@Composable
fun AlertConfigurationScreen(model: AlertConfigurationViewModel = hiltViewModel(), onConfigurationSuccess: () -> Unit) {
    val state by model.alertConfigurationState.collectAsStateWithLifecycle()
    val snackbarHelper = LocalSnackbarHelper.current
    val alertSaveErrorText = stringResource(R.string.alert_configuration_save_error)
    val alertSaveSuccessText = stringResource(R.string.alert_configuration_save_success)

    // Keyed on Unit, so the collector starts once and survives recompositions. collectLatest
    // cancels the block still handling an earlier event when a new one arrives. The two strings
    // above are resolved in composition because stringResource cannot be called inside this
    // coroutine.
    LaunchedEffect(Unit) {
        model.uiEvent.collectLatest { event ->
            when (event) {
                AlertConfigurationViewModel.UiEvent.AlertSaveFailure -> {
                    snackbarHelper.showSnackbar(
                        snackbarVisuals = SnackbarVisualsWithIcon(
                            message = alertSaveErrorText,
                            icon = R.drawable.ic_warning,
                        )
                    )
                }

                AlertConfigurationViewModel.UiEvent.AlertSaveSuccess -> {
                    snackbarHelper.showSnackbar(
                        snackbarVisuals = SnackbarVisualsWithIcon(
                            message = alertSaveSuccessText,
                            icon = R.drawable.ic_alerting_ring,
                        )
                    )
                    // Runs only after showSnackbar returns, so the success message is raised
                    // before navigation. If showSnackbar is still suspended when a newer event
                    // arrives, collectLatest cancels this block and the callback is skipped.
                    onConfigurationSuccess()
                }
            }
        }
    }

    // onBackClick is wired to RetryInit. The error view's button uses it to reload the
    // configuration, not to leave the screen.
    AlertConfigurationScreenContent(
        state = state,
        onBackClick = { model.processAction(intent = AlertConfigurationViewModel.UiAction.RetryInit) },
        onEverytimeChanged = { model.processAction(intent = AlertConfigurationViewModel.UiAction.OnEverytimeCheckedChange(it)) },
        onSaveClick = { model.processAction(intent = AlertConfigurationViewModel.UiAction.OnSaveClick) },
        onDayCheckedChange = { slotIndex, day, checked ->
            model.processAction(intent = AlertConfigurationViewModel.UiAction.OnDayCheckedChange(slotIndex, day, checked))
        },
        onStartTimeChange = { slotIndex, time ->
            model.processAction(intent = AlertConfigurationViewModel.UiAction.OnStartTimeChange(slotIndex, time))
        },
        onEndTimeChange = { slotIndex, time ->
            model.processAction(intent = AlertConfigurationViewModel.UiAction.OnEndTimeChange(slotIndex, time))
        },
        onAddSlotClick = { model.processAction(intent = AlertConfigurationViewModel.UiAction.OnAddSlotClick) },
        onDeleteSlotClick = { slotIndex ->
            model.processAction(intent = AlertConfigurationViewModel.UiAction.OnDeleteSlotClick(slotIndex))
        },
    )
}

/**
 * Renders the content of the alert configuration screen based on the current UI state.
 *
 * @param state The current UI state of the alert configuration screen.
 * @param onBackClick Callback invoked when the user clicks the retry button.
 * @param onEverytimeChanged Callback invoked when the user toggles the "everytime" option.
 * @param onSaveClick Callback invoked when the user clicks the save button.
 * @param onDayCheckedChange Callback invoked when a day is toggled, with slot index and day index.
 * @param onStartTimeChange Callback invoked when the start time is changed, with slot index and new time.
 * @param onEndTimeChange Callback invoked when the end time is changed, with slot index and new time.
 * @param onAddSlotClick Callback invoked when the user clicks the add slot button.
 * @param onDeleteSlotClick Callback invoked when the user clicks the delete slot button, with slot index.
 */
@Composable
fun AlertConfigurationScreenContent(
    state: AlertConfigurationViewModel.AlertConfigurationUiState,
    onBackClick: () -> Unit,
    onEverytimeChanged: (Boolean) -> Unit,
    onSaveClick: () -> Unit,
    onDayCheckedChange: (Int, Int, Boolean) -> Unit,
    onStartTimeChange: (Int, LocalTime) -> Unit,
    onEndTimeChange: (Int, LocalTime) -> Unit,
    onAddSlotClick: () -> Unit,
    onDeleteSlotClick: (Int) -> Unit,
) {
    // Order matters: loading wins over error, and error wins over content. When none of the three
    // holds, for example not loading, no error and a null configuration, nothing is drawn.
    if (state.isLoading) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The per-child align overrides the Box's TopStart, so the indicator is centred.
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    } else if (state.isError) {
        TrafficErrorContent(
            onButtonClicked = onBackClick,
            messageRes = R.string.traffic_alerts_error_button,
            iconRes = R.drawable.ic_error,
            title = stringResource(R.string.traffic_search_error_txt_title),
            subtitle = stringResource(R.string.traffic_error_txt_desc)
        )
    } else if (state.alertConfiguration != null) {
        AlertConfigurationContent(
            model = state.alertConfiguration,
            onEverytimeChanged = onEverytimeChanged,
            onSaveClick = onSaveClick,
            onDayCheckedChange = onDayCheckedChange,
            onStartTimeChange = onStartTimeChange,
            onEndTimeChange = onEndTimeChange,
            onAddSlotClick = onAddSlotClick,
            onDeleteSlotClick = onDeleteSlotClick
        )
    }
}

/**
 * Renders the full alert configuration content including header, slots and save button.
 *
 * @param model The [AlertConfigurationUiModel] containing the current configuration data.
 * @param onEverytimeChanged Callback invoked when the "everytime" toggle changes.
 * @param onSaveClick Callback invoked when save is clicked.
 * @param onDayCheckedChange Callback invoked when a day is toggled.
 * @param onStartTimeChange Callback invoked when the start time changes.
 * @param onEndTimeChange Callback invoked when the end time changes.
 * @param onAddSlotClick Callback invoked when add slot is clicked.
 * @param onDeleteSlotClick Callback invoked when a slot is deleted.
 */
@Composable
private fun AlertConfigurationContent(
    model: AlertConfigurationUiModel,
    onEverytimeChanged: (Boolean) -> Unit,
    onSaveClick: () -> Unit,
    onDayCheckedChange: (Int, Int, Boolean) -> Unit,
    onStartTimeChange: (Int, LocalTime) -> Unit,
    onEndTimeChange: (Int, LocalTime) -> Unit,
    onAddSlotClick: () -> Unit,
    onDeleteSlotClick: (Int) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // weight(1f) gives the list all height left after the save bar, so the bar stays pinned at
        // the bottom while the list scrolls.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(MaterialTheme.colorScheme.background),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Header: line icon, period title and "everytime" toggle
            item {
                BusinessModeLineIcon(
                    businessMode = model.businessMode,
                    lineIconUiModel = model.lineIconUiModel,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.secondary)
                        .padding(all = MaterialTheme.spacing.u2)
                )
                HorizontalDivider()
                Text(
                    text = stringResource(R.string.myalerts_period_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.spacing.u2, vertical = MaterialTheme.spacing.u1_5),
                    color = SmartAlertColor.black70,
                    style = rssTypography.bodyMedium
                )
                HorizontalDivider()
                AlertSlotEverytime(
                    checked = model.everytime,
                    onCheckedChange = { onEverytimeChanged(it) }
                )
            }
            // When everytime is on, the slots are only hidden here; model.slots is left as is and
            // reappears when the toggle is turned off.
            if (model.everytime.not()) {
                // The index handed to every slot callback is the slot's position in model.slots.
                // The view model must resolve it against the same list order, and positions after
                // a deleted slot shift down by one.
                itemsIndexed(
                    items = model.slots,
                ) { index: Int, slotModel: AlertSlotUiModel ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.secondary)
                            .padding(horizontal = MaterialTheme.spacing.u2)
                    ) {
                        // Wrapping the divider in a padded, secondary-coloured Box insets the line
                        // by u2 on each side while keeping the background continuous between
                        // slots.
                        HorizontalDivider()
                    }
                    AlertSlotItem(
                        slotUiModel = slotModel,
                        onDayCheckedChange = { day, checked -> onDayCheckedChange(index, day, checked) },
                        onStartTimeChange = { onStartTimeChange(index, it) },
                        onEndTimeChange = { onEndTimeChange(index, it) },
                        onDeleteSlotClick = { onDeleteSlotClick(index) },
                    )
                }
                // The add button is a list item placed after the last slot, so it scrolls with the
                // slots instead of sitting in the bottom bar.
                item {
                    HorizontalDivider()
                    AddSlotButton(
                        onClick = onAddSlotClick,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(all = MaterialTheme.spacing.u2)
                    )
                }
            } else {
                // With everytime on, this divider closes the header below the toggle in place of
                // the slot list.
                item {
                    HorizontalDivider()
                }
            }
        }

        // shadow is applied before background so the elevation shows along the top edge of the
        // bar, above the list.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(elevation = MaterialTheme.spacing.u0_75)
                .background(color = MaterialTheme.colorScheme.surface)
                .padding(top = MaterialTheme.spacing.u2, bottom = MaterialTheme.spacing.u3),
            contentAlignment = Alignment.Center,
        ) {
            // While a save is in flight the button is disabled and shows its loading state, so
            // repeated taps cannot send a second OnSaveClick. fraction = 0.5f makes the button
            // half the bar's width.
            RssButton(
                uiModel = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(text = TextContent.TextResource(R.string.traffic_configure_alert_save)),
                    onClick = onSaveClick,
                    enabled = !model.isSaveButtonLoading,
                    loading = model.isSaveButtonLoading
                ),
                modifier = Modifier.fillMaxWidth(fraction = 0.5f)
            )
        }
    }
}

/**
 * Renders the button used to add a new alert slot.
 *
 * @param onClick Callback invoked when the button is clicked.
 * @param modifier Optional [Modifier] applied to the button.
 */
@Composable
private fun AddSlotButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    RssButton(
        uiModel = RssButtonUiModel(
            content = RssButtonContentUiModel.TextAndIcon(
                text = TextContent.TextResource(R.string.alert_configuration_add_slot),
                icon = RssButtonIconUiModel(
                    resId = R.drawable.ic_plus_white_big,
                    gravity = IconGravityUiModel.START,
                )
            ),
            theme = RssButtonThemeUiModel.TERTIARY,
            onClick = onClick,
        ),
        modifier = modifier
    )
}

/**
 * Preview of [AlertConfigurationScreenContent].
 */
@Preview(showBackground = true)
@Composable
fun AlertConfigurationContentPreview() {
    // Previews only the loading branch; the other branches need an error flag or an
    // AlertConfigurationUiModel in the state.
    RatpTheme {
        AlertConfigurationScreenContent(
            state = AlertConfigurationViewModel.AlertConfigurationUiState(isLoading = true),
            onBackClick = {},
            onEverytimeChanged = {},
            onSaveClick = {},
            onDayCheckedChange = { _, _, _ -> },
            onStartTimeChange = { _, _ -> },
            onEndTimeChange = { _, _ -> },
            onAddSlotClick = {},
            onDeleteSlotClick = {},
        )
    }
}
