/*
 * Shows the user's line alerts from AlertsListViewModel and turns its one-shot events into
 * navigation, a system settings screen or a toast. The screen reads a state flow, sends InitData
 * once when it enters composition, and collects uiEvent in a separate effect. AlertsListContent
 * picks the layout from the state: a spinner, an error page, an empty page, or a list with an add
 * button. Every user choice, including each row's modify and delete menu entries, goes back to the
 * view model as a UiAction, and navigation happens only when the matching event comes back.
 */
package fr.galrotec.feature.traffic.ui.alerts

import android.content.Intent
import android.provider.Settings
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.models.LineAlertUiModel
import fr.galrotec.feature.traffic.viewmodel.AlertsListViewModel
import fr.galrotec.feature.traffic.viewmodel.AlertsListViewModel.LinesAlertUiState
import fr.galrotec.feature.traffic.views.TrafficErrorContent

/**
 * The user's alerts by line: each can be modified or deleted from its menu, and a new one created.
 */
@Composable
fun AlertsListScreen(
    onNavigateToAlertConfiguration: (String) -> Unit,
    onNavigateToAlertCreation: () -> Unit,
    model: AlertsListViewModel = hiltViewModel(),
) {
    // Captured here because the event collector below needs a Context for startActivity and Toast.
    val context = LocalContext.current
    // Collection pauses while the lifecycle is below STARTED, so no state is gathered in the
    // background.
    val state by model.stateLinesAlert.collectAsStateWithLifecycle()
    // Keyed on Unit, this runs once each time the screen enters composition, so returning to it
    // sends InitData again.
    LaunchedEffect(Unit) {
        model.sendAction(AlertsListViewModel.UiAction.InitData)
    }
    // Kept apart from InitData because collect suspends for as long as the screen stays composed;
    // any code after it in the same block would never run.
    LaunchedEffect(Unit) {
        model.uiEvent.collect { event ->
            when (event) {
                AlertsListViewModel.UiEvent.OnCreateAlert -> onNavigateToAlertCreation()
                is AlertsListViewModel.UiEvent.OnEdit -> onNavigateToAlertConfiguration(event.lineId)
                // NEW_TASK lets startActivity succeed even when the context is not an Activity;
                // the package extra opens this app's own notification settings.
                AlertsListViewModel.UiEvent.ToSystemPush ->
                    context.startActivity(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    )
                is AlertsListViewModel.UiEvent.OnDeleteResult ->
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
    // The content gets only the state and an action callback, so it never touches the view model
    // directly.
    AlertsListContent(
        state = state,
        onAction = model::sendAction,
    )
}

/**
 * Chooses the layout from the state; each user input becomes a UiAction sent through onAction.
 */
@Composable
internal fun AlertsListContent(
    state: LinesAlertUiState,
    onAction: (AlertsListViewModel.UiAction) -> Unit,
) {
    when (state) {
        LinesAlertUiState.Loading ->
            Box(modifier = Modifier.fillMaxSize()) {
                // The spinner is centred in a box that fills the screen.
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        is LinesAlertUiState.Error ->
            TrafficErrorContent(
                messageRes = state.button,
                onButtonClicked = {
                    onAction(
                        if (state is LinesAlertUiState.Error.SystemPush) {
                            // A SystemPush error sends users to the notification settings (via the
                            // ToSystemPush event); any other error sends OnTryAgain.
                            AlertsListViewModel.UiAction.OnSystemPushClick
                        } else {
                            AlertsListViewModel.UiAction.OnTryAgain
                        },
                    )
                },
                iconRes = state.image,
                title = stringResource(state.title),
                subtitle = stringResource(state.desc),
            )
        is LinesAlertUiState.AlertList ->
            if (state.linesAlert.isEmpty()) {
                // An empty list shows the empty page, whose button sends the same CreateAlert
                // action as the add button below the list.
                AlertsEmptyContent(onAddAlertClicked = { onAction(AlertsListViewModel.UiAction.CreateAlert) })
            } else {
                Column(modifier = Modifier.fillMaxSize()) {
                    // weight(1f) gives the list the height left after the button, so the button
                    // stays visible at the bottom however long the list is.
                    LazyColumn(modifier = Modifier.weight(1f)) {
                        // Keying by lineId keeps each row's remembered menu state with its line
                        // when the list changes; two alerts with the same lineId would make
                        // LazyColumn throw.
                        items(state.linesAlert, key = { it.lineId }) { lineAlert ->
                            AlertsListItem(lineAlert = lineAlert, onAction = onAction)
                        }
                    }
                    Button(
                        onClick = { onAction(AlertsListViewModel.UiAction.CreateAlert) },
                        modifier = Modifier.fillMaxWidth().padding(MaterialTheme.spacing.u2),
                    ) {
                        Text(text = stringResource(R.string.myalerts_accessibility_btn_add))
                    }
                }
            }
    }
}

@Composable
private fun AlertsListItem(
    lineAlert: LineAlertUiModel,
    onAction: (AlertsListViewModel.UiAction) -> Unit,
) {
    // Per-row flag; the menu opens from the row's menu button and closes on dismiss or on a
    // choice.
    var menuOpen by remember { mutableStateOf(false) }
    // Rebuilt on each recomposition from the row's model; it carries the line id, code and mode to
    // the edit and delete actions.
    val data = AlertsListViewModel.LineAlertData(
        lineId = lineAlert.lineId,
        lineCode = lineAlert.lineIconUiModel.lineCode,
        mode = lineAlert.businessMode,
    )
    Box {
        LineAlertItemSection(
            lineAlert = lineAlert,
            onMenuClicked = { menuOpen = true },
            modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u2),
        )
        DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
            // Each entry closes the menu first, then sends its action.
            DropdownMenuItem(
                text = { Text(stringResource(R.string.traffic_alert_modify)) },
                onClick = {
                    menuOpen = false
                    onAction(AlertsListViewModel.UiAction.EditAlert(data))
                },
            )
            // The delete result comes back as an OnDeleteResult event and is shown as a toast.
            DropdownMenuItem(
                text = { Text(stringResource(R.string.traffic_alert_delete)) },
                onClick = {
                    menuOpen = false
                    onAction(AlertsListViewModel.UiAction.DeleteAlert(data))
                },
            )
        }
    }
}
