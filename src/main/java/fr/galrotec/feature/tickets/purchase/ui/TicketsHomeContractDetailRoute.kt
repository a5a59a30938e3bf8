/*
 * Shows a ticket contract's details on a Compose screen driven by TicketsContractDetailViewModel.
 * The route opens two channels from the same view model. One-off UiEvents from a SharedFlow are
 * collected once and become navigation, a custom tab or an activity start. The UiState StateFlow
 * is collected with lifecycle awareness and drawn as a loading, data or error screen. User taps go
 * back to the view model as UiAction values through sendIntent, except on the error screen, which
 * calls callbacks carried by the Error state.
 */
package fr.galrotec.feature.tickets.purchase.ui

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.getTextContent
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.TicketsIntents
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.ProductDetailHeader
import fr.galrotec.feature.tickets.component.ProductDetailSectionText
import fr.galrotec.feature.tickets.component.ProductDetailSectionTextSpanned
import fr.galrotec.feature.tickets.component.ProductDetailZoneSection
import fr.galrotec.feature.tickets.component.TicketsInformationScreen
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.purchase.viewmodel.ContractDetailUiModel
import fr.galrotec.feature.tickets.purchase.viewmodel.TicketsContractDetailViewModel
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.core.utils.loadCustomTab
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Starts the event collector and the state-driven screen from the same view model. When
 * navController is not passed in, the default is a new controller created with remember, so
 * NavigateUp and the price-zone navigation act on that controller.
 */
@Composable
fun TicketsHomeContractDetailRoute(
    viewModel: TicketsContractDetailViewModel,
    navController: NavController = rememberNavController(),
) {
    TicketsHomeContractDetailProcessEvent(event = viewModel.uiEvent, navController = navController)
    TicketsHomeContractDetailUiScreen(state = viewModel.uiState) { action ->
        viewModel.sendIntent(action)
    }
}

@Composable
private fun TicketsHomeContractDetailProcessEvent(
    event: SharedFlow<TicketsContractDetailViewModel.UiEvent>,
    navController: NavController
) {
    // LocalActivity can yield null. The safe calls below then make the FAQ and report events do
    // nothing, while navigation events still go through navController.
    val currentActivity = LocalActivity.current
    // Keyed on Unit, so collection starts once when this composable enters composition and is
    // cancelled when it leaves. A different flow or controller passed in on a later recomposition
    // is not collected.
    LaunchedEffect(Unit) {
        // collectLatest cancels the block for an earlier event when a newer one arrives. Each
        // branch here finishes without suspending, so in practice every received event is handled
        // in order.
        event.collectLatest { uiEvent ->
            when (uiEvent) {
                is TicketsContractDetailViewModel.UiEvent.NavigateToFaq ->
                    currentActivity?.loadCustomTab(uiEvent.faqUrl)

                is TicketsContractDetailViewModel.UiEvent.NavigateToReportIssueTypeform -> {
                    // The Intent is built by TicketsIntents, with the activity as its context and
                    // the URL carried by the event.
                    currentActivity?.startActivity(
                        TicketsIntents.openReportIssueTypeform(currentActivity, uiEvent.reportUrl)
                    )
                }


                TicketsContractDetailViewModel.UiEvent.NavigateUp -> navController.navigateUp()

                // The destination comes from the fragment's generated directions class, so it must
                // exist as an action in that fragment's navigation graph.
                TicketsContractDetailViewModel.UiEvent.NavigateToPriceZonePlan -> navController.navigate(
                    TicketsHomeContractDetailFragmentDirections.toMenuPriceZonePlanFragment()
                )
            }

        }
    }
}

/**
 * The top bar's back icon sends UiAction.Back instead of popping the back stack itself, so the
 * view model decides what happens. Any navigation comes back through the event flow.
 */
@Composable
private fun TicketsHomeContractDetailUiScreen(
    state: StateFlow<TicketsContractDetailViewModel.UiState>,
    sendIntent: (TicketsContractDetailViewModel.UiAction) -> Unit
) {
    Scaffold(
        topBar = {
            TicketsTopBar(
                theme = Theme.RSS,
                titleRes = R.string.tickets_common_action_bar_contract_detail,
                navigationState = TopBarIconUiState.Back(action = {
                    sendIntent(
                        TicketsContractDetailViewModel.UiAction.Back
                    )
                })
            )
        },
        content = { paddingValues ->
            TicketsHomeContractDetailUiContent(
                state = state,
                sendIntent = sendIntent,
                modifier = Modifier.padding(paddingValues = paddingValues)
            )
        }
    )
}

/**
 * collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED. Each new
 * UiState value recomposes this and swaps which of the three screens is shown.
 */
@Composable
private fun TicketsHomeContractDetailUiContent(
    state: StateFlow<TicketsContractDetailViewModel.UiState>,
    sendIntent: (TicketsContractDetailViewModel.UiAction) -> Unit,
    modifier: Modifier = Modifier
) {
    when (val currentState = state.collectAsStateWithLifecycle().value) {
        TicketsContractDetailViewModel.UiState.Loading -> TicketsHomeContractDetailsLoading(modifier)
        is TicketsContractDetailViewModel.UiState.Data ->
            TicketsHomeContractDetailsBody(
                model = currentState.details,
                sendIntent = sendIntent,
                modifier = modifier
            )

        is TicketsContractDetailViewModel.UiState.Error -> TicketsHomeContractDetailsError(
            error = currentState,
            modifier = modifier,
        )
    }
}

/**
 * Centres a small spinner in the full padded area. Its size comes from the theme's u4 spacing
 * token, with a 2dp stroke.
 */
@Composable
private fun TicketsHomeContractDetailsLoading(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(MaterialTheme.spacing.u4),
            strokeWidth = 2.dp,
        )
    }
}

/**
 * The icon, title, description and button labels are the same for every Error value. Only the two
 * callbacks depend on the state instance.
 */
@Composable
private fun TicketsHomeContractDetailsError(
    error: TicketsContractDetailViewModel.UiState.Error,
    modifier: Modifier = Modifier,
) {
    // Retry and report call callbacks carried by the Error state itself rather than sending a
    // UiAction through sendIntent. The caller passes the Scaffold padding through the modifier.
    TicketsInformationScreen(
        iconRes = R.drawable.img_magnifier,
        title = R.string.common_error_happened,
        description = R.string.tickets_setup_retry_dialog_description,
        modifier = modifier,
        primaryButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(
                text = TextContent.TextResource(R.string.common_retry)
            ),
            onClick = { error.onRetryClick() }
        ),
        tertiaryButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(
                text = TextContent.TextResource(R.string.tickets_technical_feedback_button_text)
            ),
            onClick = { error.onReportClick() }
        )
    )
}


/**
 * Draws a scrolling column of sections in a fixed order. Each section appears only when its model
 * field is non-null, or, for the FAQ link, when showFaq is true. A model with every field null
 * shows only the bottom spacer.
 */
@Composable
private fun TicketsHomeContractDetailsBody(
    model: ContractDetailUiModel,
    sendIntent: (TicketsContractDetailViewModel.UiAction) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        model.productHeader?.let {
            ProductDetailHeader(
                title = it.title,
                iconRes = it.imageRes
            )
        }

        // Always passes subText as null. The price-plan button sends PricePlanRequest, which the
        // view model can answer with NavigateToPriceZonePlan.
        model.zones?.let {
            ProductDetailZoneSection(
                header = stringResource(R.string.tickets_tickets_catalogue_product_detail_option_zone_only_title),
                zones = it,
                subText = null,
                onDetailsLinkPriceButtonUiModel = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        text = TextContent.TextResource(R.string.tickets_tickets_details_link_price_plan_short)
                    ),
                    onClick = {
                        sendIntent(TicketsContractDetailViewModel.UiAction.PricePlanRequest)
                    }
                )
            )
        }

        // Quantity and validity each carry a title and content. getTextContent resolves both to
        // displayable text inside composition.
        model.quantity?.let {
            ProductDetailSectionText(
                header = it.title.getTextContent(),
                text = it.content.getTextContent(),
            )
        }

        model.validity?.let {
            ProductDetailSectionText(
                header = it.title.getTextContent(),
                text = it.content.getTextContent(),
            )
        }



        // Only a null subtitle hides this section, so an empty string still draws it with an empty
        // body. The header comes from descriptionTitle, a resource id that must be valid whenever
        // the subtitle is non-null.
        model.descriptionSubTitle?.let {
            ProductDetailSectionText(
                header = stringResource(model.descriptionTitle),
                text = it,
            )
        }

        // The FAQ link is tappable text whose highlighted part is a separate string resource. A
        // tap sends FaqRequest, and the view model may answer with NavigateToFaq.
        if (model.showFaq) {
            ProductDetailSectionTextSpanned(
                header = stringResource(R.string.common_learn_more),
                text = stringResource(R.string.tickets_tickets_details_link_details_tickets),
                highlight = stringResource(R.string.tickets_tickets_details_link_details_tickets_highlight),
                onClick = {
                    sendIntent(TicketsContractDetailViewModel.UiAction.FaqRequest)
                }
            )
        }

        // Adds 100dp of empty space after the last section, inside the scrollable area.
        Spacer(modifier = Modifier.height(100.dp))
    }
}


/**
 * Renders the body with header, validity and quantity set to null, so only the zone, description
 * and FAQ sections appear. The description shows with an empty body because its subtitle is ""
 * rather than null. Taps do nothing here because sendIntent is empty.
 */
@Preview
@Composable
private fun TicketsHomeContractDetailsBodyPreview() {
    RatpTheme {
        TicketsHomeContractDetailsBody(
            model = ContractDetailUiModel(
                productHeader = null,
                showFaq = true,
                zones = TextContent.TextResource(R.string.common_app_name),
                validity = null,
                quantity = null,
                descriptionTitle = R.string.common_app_name,
                descriptionSubTitle = ""
            ),
            sendIntent = {}
        )
    }
}
