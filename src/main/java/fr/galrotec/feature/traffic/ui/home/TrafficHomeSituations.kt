/*
 * Renders the traffic-situations block of a home screen: a header and two dividers framing content
 * picked from a LineSituationsUiState. TrafficHomeSituations switches on that state to show a
 * loading placeholder, an error panel with a retry button, or the line sections followed by a
 * search button. The callbacks are handed down unchanged, so a line click, the search button or
 * retry goes straight back to the caller, which owns the state. A preview renders each state from
 * LineSituationsStateProvider inside RatpTheme.
 */
package fr.galrotec.feature.traffic.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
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
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.ListHeader
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.models.LineUiModel
import fr.galrotec.feature.traffic.models.TrafficLinesSectionUiModel
import fr.galrotec.feature.traffic.ui.helpers.LineSituationsStateProvider
import fr.galrotec.feature.traffic.views.TrafficLinesSection
import fr.galrotec.library.core.model.TextContent

/**
 * Stateless: the caller supplies uiState and reacts to the callbacks. The header and both dividers
 * are drawn whatever the state, so only the middle part changes when the state moves between
 * loading, error and success.
 */
@Composable
fun TrafficHomeSituations(
    uiState: LineSituationsUiState,
    onLineClick: (LineUiModel) -> Unit,
    onSearchClick: () -> Unit,
    onLineSituationsRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
        ) {
            ListHeader(stringResource(R.string.traffic_situation_title))
            TrafficHomeDivider()
            // Loading and Error are matched by equality, while Success is matched by type check so
            // that its trafficLinesSections can be read through the smart cast.
            when (uiState) {
                LineSituationsUiState.Loading -> TrafficHomeLoading()
                LineSituationsUiState.Error -> LineSituationsError(
                    onRetryClick = onLineSituationsRetryClick,
                )
                is LineSituationsUiState.Success -> LineSituationsSuccess(
                    trafficLinesSections = uiState.trafficLinesSections,
                    onLineClick = onLineClick,
                    onSearchClick = onSearchClick,
                )
            }
            TrafficHomeDivider()
        }
    }
}

/**
 * Error panel whose retry button calls onRetryClick. u3 spacing sits above the title and around
 * the button, keeping the panel's vertical rhythm in step with the success layout.
 */
@Composable
private fun LineSituationsError(
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // fillMaxWidth makes CenterHorizontally center the children across the whole width rather than
    // within the widest child.
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.traffic_line_situation_error_title),
            modifier = Modifier.padding(top = MaterialTheme.spacing.u3),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.headlineSmall,
        )
        // Side padding of u2 keeps the centered description off the screen edges when it wraps
        // onto several lines.
        Text(
            text = stringResource(id = R.string.traffic_line_situation_error_desc),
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
                    text = TextContent.TextResource(R.string.traffic_line_situation_error_btn)
                ),
                theme = RssButtonThemeUiModel.SECONDARY,
                onClick = onRetryClick,
            ),
            modifier = Modifier.padding(vertical = MaterialTheme.spacing.u3)
        )
    }
}

/**
 * Success content: the sections and the search button share one padded column, spaced u3 apart.
 */
@Composable
private fun LineSituationsSuccess(
    trafficLinesSections: List<TrafficLinesSectionUiModel>,
    onLineClick: (LineUiModel) -> Unit,
    onSearchClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(horizontal = MaterialTheme.spacing.u2, vertical = MaterialTheme.spacing.u3),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u3),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each section is drawn once, in list order. Because spacedBy only puts gaps between
        // children, two sections plus the button give two u3 gaps. An empty list leaves only the
        // search button.
        for (section in trafficLinesSections) {
            TrafficLinesSection(
                sectionUiModels = section,
                onItemClick = onLineClick,
            )

        }
        // Modifier.align overrides the column's Start alignment for this child alone, so the
        // button is centered while the sections stay start-aligned.
        RssButton(
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.traffic_search_title)
                ),
                theme = RssButtonThemeUiModel.SECONDARY,
                onClick = onSearchClick,
            ),
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )
    }
}

/**
 * The preview is rendered once for each state value that LineSituationsStateProvider yields.
 */
@Preview
@Composable
private fun TrafficHomeSituationsPreview(
    @PreviewParameter(LineSituationsStateProvider::class) state: LineSituationsUiState,
) {
    RatpTheme {
        TrafficHomeSituations(
            uiState = state,
            onLineClick = {},
            onSearchClick = {},
            onLineSituationsRetryClick = {},
        )
    }
}
