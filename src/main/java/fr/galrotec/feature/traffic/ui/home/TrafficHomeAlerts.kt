/*
 * Draws the alerts block of the traffic home screen: a header and divider, then one body chosen
 * from an AlertSituationsUiState, then a closing divider. The public composable owns no state; the
 * caller supplies the state and all callbacks, and each callback is passed unchanged to whichever
 * private body is shown. A Success state is split into two views: an empty list shows a
 * create-alert prompt, and a non-empty list shows a line grid with a manage button. An Error state
 * shows its own title, description and button text, and its retry button hands the same Error back
 * to the caller.
 */
package fr.galrotec.feature.traffic.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.paddedTextStyle
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.ListHeader
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.models.LineUiModel
import fr.galrotec.feature.traffic.ui.helpers.AlertSituationsStateProvider
import fr.galrotec.feature.traffic.views.TrafficLinesGrid
import fr.galrotec.library.core.model.TextContent

/**
 * Stateless entry point: a new uiState on recomposition replaces the body between the two
 * dividers, while the header and dividers stay in place.
 */
@Composable
fun TrafficHomeAlerts(
    uiState: AlertSituationsUiState,
    onLineClick: (LineUiModel) -> Unit,
    onCreateAlertClick: () -> Unit,
    onManageAlertsClick: () -> Unit,
    onAlertSituationsRetryClick: (AlertSituationsUiState.Error) -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ListHeader(stringResource(R.string.traffic_alerts_title))
            TrafficHomeDivider()
            // Loading is matched by equality, with no is check, while Error and Success are
            // matched by type so that their fields can be read inside the branch.
            when (uiState) {
                AlertSituationsUiState.Loading -> {
                    TrafficHomeLoading()
                }

                is AlertSituationsUiState.Error -> {
                    AlertSituationsError(uiState, onAlertSituationsRetryClick)
                }

                is AlertSituationsUiState.Success -> {
                    // An empty Success list never reaches the grid, so the manage-alerts button
                    // appears only when at least one line is present.
                    if (uiState.alerts.isEmpty()) {
                        AlertSituationsEmpty(onCreateAlertClick)
                    } else {
                        AlertSituationsSuccess(uiState.alerts, onLineClick, onManageAlertsClick)
                    }
                }
            }
            // The closing divider is drawn in every state, so the block keeps the same frame
            // whether it is loading, failed, empty or filled.
            TrafficHomeDivider()
        }
    }
}

/**
 * Centred prompt made of a title, a centred description and a secondary button that calls
 * onCreateAlertClick directly.
 */
@Composable
private fun AlertSituationsEmpty(
    onCreateAlertClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The column centres this Text node, but the node sets no textAlign, so a title that wraps
        // keeps the default alignment for its lines, unlike the description below.
        Text(
            text = stringResource(R.string.traffic_alert_situation_empty_title),
            modifier = Modifier.padding(
                start = MaterialTheme.spacing.u2,
                top = MaterialTheme.spacing.u3,
                end = MaterialTheme.spacing.u2
            ),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.headlineSmall,
        )
        Text(
            text = stringResource(R.string.traffic_alert_situation_empty_desc),
            modifier = Modifier.padding(
                start = MaterialTheme.spacing.u2,
                top = MaterialTheme.spacing.u1,
                end = MaterialTheme.spacing.u2
            ),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
        )
        RssButton(
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    TextContent.TextResource(R.string.traffic_alerts_btn_create_an_alert)
                ),
                theme = RssButtonThemeUiModel.SECONDARY,
                onClick = onCreateAlertClick
            ),
            modifier = Modifier.padding(vertical = MaterialTheme.spacing.u3),
        )
    }
}

/**
 * Every visible string comes from resource ids carried by the Error instance (title, desc,
 * button), so each failure kind can show different wording through the same layout.
 */
@Composable
private fun AlertSituationsError(
    error: AlertSituationsUiState.Error,
    onRetryClick: (AlertSituationsUiState.Error) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both error texts merge paddedTextStyle into the typography style, which the empty-state
        // texts do not.
        Text(
            text = stringResource(error.title),
            modifier = Modifier.padding(
                start = MaterialTheme.spacing.u2,
                top = MaterialTheme.spacing.u3,
                end = MaterialTheme.spacing.u2
            ),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.headlineSmall.merge(paddedTextStyle),
        )
        Text(
            text = stringResource(error.desc),
            modifier = Modifier.padding(
                start = MaterialTheme.spacing.u2,
                top = MaterialTheme.spacing.u1,
                end = MaterialTheme.spacing.u2
            ),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall.merge(paddedTextStyle),
        )
        RssButton(
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    TextContent.TextResource(error.button)
                ),
                theme = RssButtonThemeUiModel.SECONDARY,
                onClick = { onRetryClick(error) }
            ),
            modifier = Modifier.padding(vertical = MaterialTheme.spacing.u3),
        )
    }
}

/**
 * Filled state: a grid of the alerted lines, followed by a manage button. The outer column is
 * start-aligned, so the grid keeps its padded left edge.
 */
@Composable
private fun AlertSituationsSuccess(
    alerts: List<LineUiModel>,
    onLineClick: (LineUiModel) -> Unit,
    onManageAlertsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each tap on a grid item passes the tapped LineUiModel to onLineClick. The grid gets side
        // and top spacing here because the column itself has none.
        TrafficLinesGrid(
            lineUiModels = alerts,
            onItemClick = onLineClick,
            modifier = Modifier.padding(
                start = MaterialTheme.spacing.u2,
                top = MaterialTheme.spacing.u3,
                end = MaterialTheme.spacing.u2,
            )
        )
        // Secondary button that calls onManageAlertsClick. Its padding gives the same vertical
        // spacing as the buttons in the empty and error states.
        RssButton(
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    TextContent.TextResource(R.string.traffic_alerts_btn_manage_my_alerts)
                ),
                theme = RssButtonThemeUiModel.SECONDARY,
                onClick = onManageAlertsClick
            ),
            modifier = Modifier
                .padding(vertical = MaterialTheme.spacing.u3)
                .align(Alignment.CenterHorizontally)
        )
    }
}

/**
 * Preview rendered once for each state supplied by AlertSituationsStateProvider, wrapped in
 * RatpTheme so the theme spacing and colours resolve. All callbacks are no-ops.
 */
@Preview
@Composable
private fun TrafficHomeAlertsPreview(
    @PreviewParameter(AlertSituationsStateProvider::class)
    state: AlertSituationsUiState
) {
    RatpTheme {
        TrafficHomeAlerts(
            uiState = state,
            onLineClick = {},
            onCreateAlertClick = {},
            onManageAlertsClick = {},
            onAlertSituationsRetryClick = {}
        )
    }
}
