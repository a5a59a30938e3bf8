/*
 * Shows traffic disruption details in a modal bottom sheet driven by a Hilt view model. On first
 * composition the screen passes the incoming data to the view model and starts collecting one-off
 * UI events, opening a web page through the host activity when one arrives. The sheet is drawn
 * only once the view model's state holds a non-null value. Its header shows the title, each
 * disruption item sends a click action back to the view model, and both the footer button and
 * dismissal call the navigate-back callback. Previews render the same content with no-op callbacks
 * and no view model.
 */
package fr.galrotec.feature.transit.trafficsituation.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.modalbottomsheet.CustomBottomSheetFooter
import fr.galrotec.designcompose.components.modalbottomsheet.CustomBottomSheetHeader
import fr.galrotec.designcompose.components.modalbottomsheet.CustomModalBottomSheet
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.transit.trafficsituation.components.DisruptionsDetailsItem
import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationData
import fr.galrotec.feature.transit.trafficsituation.viewmodel.DisruptionsDetailsUiState
import fr.galrotec.feature.transit.trafficsituation.viewmodel.TrafficSituationDetailsViewModel
import fr.galrotec.feature.transit.trafficsituation.viewmodel.TrafficSituationDetailsViewModel.UiAction
import fr.galrotec.feature.transit.trafficsituation.viewmodel.TrafficSituationDetailsViewModel.UiEvent
import fr.galrotec.library.navigation.CommonIntents
import kotlinx.coroutines.flow.collectLatest

@Composable
fun TrafficSituationDetailsScreen(
    trafficSituationData: TrafficSituationData,
    navigateBack: () -> Unit,
    model: TrafficSituationDetailsViewModel = hiltViewModel()
) {
    // The composable must be hosted in a ComponentActivity, because the cast fails on any other
    // activity type or on a missing activity.
    val activity = LocalActivity.current as ComponentActivity
    // Collection pauses while the lifecycle is below STARTED, so state updates are not drawn while
    // the screen is in the background.
    val state = model.disruptionsDetailsState.collectAsStateWithLifecycle()

    // Keyed on Unit, so the data is sent once on entering composition; a later change to
    // trafficSituationData alone does not send it again.
    LaunchedEffect(Unit) {
        model.processAction(UiAction.InitData(trafficSituationData))
    }

    // A separate effect, so event collection runs alongside initialization instead of after it.
    LaunchedEffect(Unit) {
        model.uiEvent.collectLatest { event ->
            when (event) {
                is UiEvent.OpenWebRedirection -> activity.startActivity(
                    CommonIntents.openWeb(activity, event.webExtras)
                )
            }
        }
    }

    // While the state is still null nothing is drawn, so the sheet first appears after the view
    // model emits a state.
    currentDetailsState(state)?.let { detailsState ->
        CustomModalBottomSheet(
            onDismiss = navigateBack,
            header = { onCloseClick ->
                DetailsSheetHeader(
                    state = detailsState,
                    onCloseClick = onCloseClick
                )
            },
            content = {
                DetailsSheetContent(
                    state = detailsState,
                    model = model,
                    navigateBack = navigateBack
                )
            }
        )
    }
}

/**
 * The preview shows one rendering for each state supplied by the parameter provider.
 */
@Composable
@Preview(name = "Details", group = "Traffic Situation", showBackground = true)
fun TrafficSituationDetailsScreenPreview(
    @PreviewParameter(DisruptionsDetailsStatePreviewProvider::class)
    uiState: DisruptionsDetailsUiState
) {
    RatpTheme {
        DetailsScreenPreviewContent(state = uiState)
    }
}

/**
 * Reading the value during composition subscribes the caller, so a new state triggers
 * recomposition.
 */
private fun currentDetailsState(
    state: State<DisruptionsDetailsUiState?>
) = state.value

@Composable
private fun DetailsSheetHeader(state: DisruptionsDetailsUiState, onCloseClick: () -> Unit) {
    CustomBottomSheetHeader(
        title = state.title,
        null,
        onCloseClick = onCloseClick
    )
}

@Composable
private fun DetailsSheetContent(
    state: DisruptionsDetailsUiState,
    model: TrafficSituationDetailsViewModel,
    navigateBack: () -> Unit
) {
    TrafficSituationDetailsScreenContent(
        state = state,
        onItemClick = { model.processAction(UiAction.OnInformationClick) },
        onFooterClick = navigateBack
    )
}

@Composable
private fun TrafficSituationDetailsScreenContent(
    state: DisruptionsDetailsUiState,
    onItemClick: () -> Unit,
    onFooterClick: () -> Unit
) {
    ConstraintLayout {
        val (list, footer) = createRefs()

        LazyColumn(
            modifier = Modifier
                .padding(MaterialTheme.spacing.u2)
                .constrainAs(list) {
                    // The top and bottom links place the list between the parent top and the
                    // footer, and preferredWrapContent lets it take its content height but shrink
                    // when long, so the footer stays visible.
                    top.linkTo(parent.top)
                    bottom.linkTo(footer.top)
                    height = Dimension.preferredWrapContent
                },
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1_5)
        ) {
            items(state.disruptions) { info ->
                DisruptionsDetailsItem(disruption = info, onClick = onItemClick)
            }
        }

        CustomBottomSheetFooter(
            text = state.footerButtonLabel,
            onValidateClick = onFooterClick,
            null,
            modifier = Modifier.constrainAs(footer) {
                // The footer is pinned to the bottom, and the list's bottom is linked to the
                // footer's top.
                bottom.linkTo(parent.bottom)
            }
        )
    }
}

/**
 * Uses the shared content with empty callbacks, so previews need neither a view model nor
 * navigation.
 */
@Composable
private fun DetailsScreenPreviewContent(state: DisruptionsDetailsUiState) {
    TrafficSituationDetailsScreenContent(
        state = state,
        onItemClick = {},
        onFooterClick = {}
    )
}
