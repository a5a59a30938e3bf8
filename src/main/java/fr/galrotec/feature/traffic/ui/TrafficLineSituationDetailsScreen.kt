/*
 * Shows the traffic situation of one transit line in Compose. While loading it shows a spinner. On
 * error it shows an error view with a retry button. Otherwise it shows a scrolling list with a
 * line header, an optional editorial banner, tabs, and the perturbations of the selected tab. The
 * public screen composable reads the view model's state, turns every user callback into a
 * view-model action or an ACTION_VIEW intent, and listens for one-shot events that lead to alert
 * creation. The list is built by LazyListScope extensions that add items in a fixed order, and a
 * preview runs the same content with local state.
 */
package fr.galrotec.feature.traffic.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.BusinessModeLineIcon
import fr.galrotec.designcompose.components.EditorialBanner
import fr.galrotec.designcompose.components.RssTabs
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.ListHeader
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.IconGravityUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonIconUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.models.LineSituationDetailsUiState
import fr.galrotec.feature.traffic.models.LineSituationsDetailsSuccessUiState
import fr.galrotec.feature.traffic.models.LineWithModeUiModel
import fr.galrotec.feature.traffic.models.TrafficLinePerturbationTab
import fr.galrotec.feature.traffic.models.TrafficLinePerturbationUiModel
import fr.galrotec.feature.traffic.ui.helpers.LineSituationDetailsStateProvider
import fr.galrotec.feature.traffic.viewmodel.TrafficLineSituationDetailsViewModel
import fr.galrotec.feature.traffic.views.TrafficErrorContent
import fr.galrotec.feature.transit.trafficsituation.components.DisruptionsDetailsItem
import fr.galrotec.library.core.model.TextContent
import kotlinx.coroutines.flow.collectLatest

/**
 * Turns the whole UI state into one of three views; it holds no state of its own, and every
 * interaction goes out through the callbacks.
 */
@Composable
private fun TrafficLineSituationContent(
    model: LineSituationDetailsUiState,
    onRetry: () -> Unit,
    onDrivingEditorialClicked: (String) -> Unit,
    onEditorialCloseClicked: (String) -> Unit,
    onTwitterRedirectionClick: (String) -> Unit,
    onTabSelected: (TrafficLinePerturbationTab) -> Unit,
) {
    // Branches are tested top to bottom, so loading wins over error and error wins over details;
    // if none holds (not loading, no error, null details), nothing is drawn.
    when {
        model.isLoading -> {
            Box(modifier = Modifier.fillMaxSize()) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
        model.isError -> {
            TrafficErrorContent(
                messageRes = R.string.traffic_alerts_error_button,
                onButtonClicked = onRetry,
                iconRes = R.drawable.ic_error,
                title = stringResource(R.string.traffic_search_error_txt_title),
                subtitle = stringResource(R.string.traffic_error_txt_desc),
            )
        }
        // The null check lets details be passed on as the non-null success state.
        model.details != null -> {
            TrafficLineSituationDetailsList(
                uiState = model.details,
                onDrivingCameraClick = onDrivingEditorialClicked,
                onCloseClick = onEditorialCloseClicked,
                onTabClick = onTabSelected,
                onTwitterRedirectionClick = onTwitterRedirectionClick,
            )
        }
    }
}

@Composable
private fun TrafficLineSituationDetailsList(
    uiState: LineSituationsDetailsSuccessUiState,
    onDrivingCameraClick: (String) -> Unit,
    onCloseClick: (String) -> Unit,
    onTabClick: (TrafficLinePerturbationTab) -> Unit,
    onTwitterRedirectionClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The outer Box and the LazyColumn use fresh modifiers; the caller's modifier reaches only the
    // editorial banner, through populateDetailsList.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(color = MaterialTheme.colorScheme.background)) {
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            populateDetailsList(
                uiState = uiState,
                onCloseClick = onCloseClick,
                onDrivingCameraClick = onDrivingCameraClick,
                modifier = modifier,
                onTabClick = onTabClick,
                onTwitterRedirectionClick = onTwitterRedirectionClick
            )
        }
    }

}

/**
 * Adds rows in this order: line header, optional banner, tabs, then only the selected tab's
 * content; a new selected tab in the state rebuilds the list with the other tab's rows.
 */
private fun LazyListScope.populateDetailsList(
    uiState: LineSituationsDetailsSuccessUiState,
    onCloseClick: (String) -> Unit,
    onDrivingCameraClick: (String) -> Unit,
    modifier: Modifier,
    onTabClick: (TrafficLinePerturbationTab) -> Unit,
    onTwitterRedirectionClick: (String) -> Unit,
) {
    // Header and divider share one item, so they scroll as a unit.
    item {
        TrafficLineSituationHeader(uiState.lineWithMode)
        HorizontalDivider()
    }
    // The banner item exists only when an editorial configuration is present.
    uiState.editorialConfiguration?.let {
        item {
            EditorialBanner(
                uiModel = it,
                onClick = onDrivingCameraClick,
                onClose = onCloseClick,
                modifier = modifier,
            )
        }
    }
    // The selected tab is read from the state, so a click changes the visible content only after
    // the new state comes back through onTabClick.
    item {
        RssTabs(
            uiModel = uiState.perturbationTabsUiModel,
            onTabChange = onTabClick,
            modifier = Modifier.padding(MaterialTheme.spacing.u2),
        )
    }

    // Built once per list build: null when there is no URL, otherwise a no-argument lambda that
    // captures the URL and forwards it. That null hides both the placeholder's button and the
    // button after the perturbation list.
    val redirectionClickLambda: (() -> Unit)? = uiState.twitterRedirectionUrl?.let {
        { onTwitterRedirectionClick(it) }
    }

    // Exhaustive over both tabs; an empty list for the chosen tab shows the "normal traffic"
    // placeholder instead of any perturbation rows.
    when (uiState.perturbationTabsUiModel.selectedTab) {
        TrafficLinePerturbationTab.ONGOING -> {
            if (uiState.ongoingPerturbations.isEmpty()) {
                item {
                    TrafficLineSituationNoPerturbation(
                        TrafficLinePerturbationTab.ONGOING,
                        redirectionClickLambda)
                }
            } else {
                addPerturbationItems(uiState.ongoingPerturbations, redirectionClickLambda)
            }
        }

        TrafficLinePerturbationTab.COMING_WORK -> {
            if (uiState.comingWorkPerturbations.isEmpty()) {
                item {
                    TrafficLineSituationNoPerturbation(
                        TrafficLinePerturbationTab.COMING_WORK,
                        redirectionClickLambda)
                }
            } else {
                addPerturbationItems(uiState.comingWorkPerturbations, redirectionClickLambda)
            }
        }
    }
}

/**
 * Draws the mode and line icon as a full-width band on the surface colour.
 */
@Composable
private fun TrafficLineSituationHeader(model: LineWithModeUiModel) {
    BusinessModeLineIcon(
        businessMode = model.businessMode,
        lineIconUiModel = model.iconUiModel,
        modifier = Modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.surface)
            .padding(MaterialTheme.spacing.u2)
    )
}

/**
 * setOnActionClick hands the host a lambda that sends the alert-configuration action, and
 * navigateToCreateAlert receives the line id from the view model's navigation event.
 */
@Composable
fun TrafficLineSituationDetailsScreen(
    setOnActionClick: (actionLambda: () -> Unit) -> Unit,
    navigateToCreateAlert: (lineId: String) -> Unit,
    model: TrafficLineSituationDetailsViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Collection pauses while the lifecycle is below STARTED, and the composable recomposes on
    // each new state.
    val state by model.stateLineSituationDetails.collectAsStateWithLifecycle()

    // Keyed on Unit, so the host action is registered once each time the screen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        setOnActionClick {
            model.processAction(
                TrafficLineSituationDetailsViewModel.UiAction.OnAlertConfigurationClicked,
            )
        }
    }

    LaunchedEffect(Unit) {
        // Collects events for as long as the screen stays composed and stops when it leaves.
        // collectLatest cancels an unfinished handler when a newer event arrives.
        model.uiEvent.collectLatest { event ->
            when (event) {
                is TrafficLineSituationDetailsViewModel.UiEvent.NavigationToAlertConfiguration -> {
                    // The line id comes from the event itself, not from the displayed state.
                    navigateToCreateAlert(event.lineId)
                }
            }
        }
    }

    // The editorial click opens its URL directly without telling the view model. The redirection
    // click first sends OnTwitterRedirectionClicked, then opens the URL. Close, retry and tab
    // changes are passed on only as actions.
    TrafficLineSituationContent(
        model = state,
        onRetry = {
            model.processAction(TrafficLineSituationDetailsViewModel.UiAction.OnRetryToLoadLineSituationDetails)
        },
        onDrivingEditorialClicked = { url ->
            context.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
        },
        onEditorialCloseClicked = {
            model.processAction(
                TrafficLineSituationDetailsViewModel.UiAction.OnEditorialCloseClicked(
                    it
                )
            )
        },
        onTwitterRedirectionClick = { url ->
            model.processAction(TrafficLineSituationDetailsViewModel.UiAction.OnTwitterRedirectionClicked)
            context.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
        },
        onTabSelected = {
            model.processAction(TrafficLineSituationDetailsViewModel.UiAction.OnTabChange(it))
        },
    )
}

/**
 * A placeholder for a tab with no perturbations: an image, a message for that tab, and the
 * redirection button when a lambda is given.
 */
@Composable
private fun TrafficLineSituationNoPerturbation(
    selectedTab: TrafficLinePerturbationTab,
    onTwitterRedirectionClick: (() -> Unit)?
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.traffic_line_situation_ok),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = MaterialTheme.spacing.u6),
        )
        Text(
            text = when (selectedTab) {
                TrafficLinePerturbationTab.ONGOING -> stringResource(R.string.traffic_line_situation_normal_ongoing_traffic)
                TrafficLinePerturbationTab.COMING_WORK -> stringResource(R.string.traffic_line_situation_normal_coming_work_traffic)
            },
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(MaterialTheme.spacing.u3),
            color = MaterialTheme.colorScheme.onBackground,
            style = rssTypography.headlineLarge,
        )
        // A null callback means there is no redirection URL, so no button is drawn.
        onTwitterRedirectionClick?.let { onClick -> TwitterRedirectionButton(onClick = onClick) }
    }
}

/**
 * One preview is drawn for each state the provider yields.
 */
@Composable
@Preview(showBackground = true, showSystemUi = true)
private fun TrafficLineSituationPreview(
    @PreviewParameter(LineSituationDetailsStateProvider::class) state: LineSituationDetailsUiState,
) {
    // The provided state is copied into remembered local state, so tab clicks in interactive
    // preview redraw the list; the other callbacks do nothing.
    var uiState by remember { mutableStateOf(state) }
    RatpTheme {
        // Tab selection copies only the selected tab into the details. When details are null the
        // copy stays null, so loading and error previews do not change.
        TrafficLineSituationContent(
            model = uiState,
            onRetry = { },
            onDrivingEditorialClicked = {},
            onEditorialCloseClicked = {},
            onTwitterRedirectionClick = {},
            onTabSelected = {
                uiState = uiState.copy(
                    details = uiState.details?.let { details ->
                        details.copy(
                            perturbationTabsUiModel = details.perturbationTabsUiModel.copy(
                                selectedTab = it
                            )
                        )
                    }
                )
            }
        )
    }
}

/**
 * A full-width strip with a centred secondary button showing text and an icon at the end. It is
 * used both in the placeholder and after the perturbation rows.
 */
@Composable
private fun TwitterRedirectionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.background)
            .padding(vertical = MaterialTheme.spacing.u3),
    ) {
        RssButton(
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextAndIcon(
                    text = TextContent.TextResource(R.string.traffic_line_situation_details_x),
                    icon = RssButtonIconUiModel(
                        resId = R.drawable.ic_open_in_new_app,
                        gravity = IconGravityUiModel.END
                    ),
                ),
                theme = RssButtonThemeUiModel.SECONDARY,
                onClick = onClick
            ),
            modifier = Modifier.align(Alignment.Center),
        )
    }
}

/**
 * Expands a flat list of headers and groups into lazy items, then adds the redirection button at
 * the end when a callback exists.
 */
private fun LazyListScope.addPerturbationItems(
    perturbations: List<TrafficLinePerturbationUiModel>,
    onTwitterRedirectionClick: (() -> Unit)?,
) {
    // A top divider is added only when no header is present. With headers, each sticky header
    // draws its own divider, so this avoids a doubled line.
    if (perturbations.none { it is TrafficLinePerturbationUiModel.PerturbationHeader }) {
        item {
            HorizontalDivider()
        }
    }
    perturbations.forEach { perturbation ->
        when (perturbation) {
            is TrafficLinePerturbationUiModel.PerturbationHeader -> {
                // The header stays pinned at the top while its rows scroll, until the next header
                // pushes it away.
                stickyHeader {
                    ListHeader(perturbation.title)
                    HorizontalDivider()
                }
            }

            is TrafficLinePerturbationUiModel.Perturbations -> {
                // Each disruption is its own item with top spacing. Example: for a group of three,
                // indices 0 and 1 get no bottom spacing, and index 2 (lastIndex) gets u2 below it
                // plus a divider. A one-item group has index 0 equal to lastIndex 0, so it gets
                // both. An empty group has lastIndex -1 and adds no items.
                itemsIndexed(perturbation.perturbations) { index, disruption ->
                    DisruptionsDetailsItem(
                        disruption,
                        Modifier
                            .background(color = MaterialTheme.colorScheme.surface)
                            .padding(horizontal = MaterialTheme.spacing.u2)
                            .padding(
                                top = MaterialTheme.spacing.u2,
                                // Only the last item of a group gets bottom spacing
                                bottom = if (index == perturbation.perturbations.lastIndex) {
                                    MaterialTheme.spacing.u2
                                } else {
                                    0.dp
                                },
                            ),
                    )
                    // The divider sits inside the last item, so it scrolls with it and closes the
                    // group before the next header.
                    if (index == perturbation.perturbations.lastIndex) {
                        HorizontalDivider()
                    }
                }
            }
        }
    }
    // Added after every group, so the button follows the last perturbation instead of being pinned
    // to the screen.
    onTwitterRedirectionClick?.let {
        item {
            TwitterRedirectionButton(
                onClick = it
            )
        }
    }
}
