/*
 * Connects the product-detail view model to its screen by sending ScreenShown on each resume,
 * collecting one-shot UI events and drawing the state flow. An event carrying daily date options
 * is held in local Compose state and shown as a date picker dialog; every other event goes to a
 * newly built UiEventHandler in its own coroutine. The screen reads the state flow twice: the
 * scaffold takes the top bar icon, and the content picks a loading, error or success layout in
 * that order of priority. The success layout stacks optional sections in a scrolling column, with
 * the buy button pinned to the bottom over it.
 */
package fr.galrotec.feature.tickets.catalog.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SelectableDates
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import fr.galrotec.designcompose.components.DatePickerDialog
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.model.CatalogProductDetailsUiState
import fr.galrotec.feature.tickets.catalog.model.ProductDetailDateOptionsUiState
import fr.galrotec.feature.tickets.catalog.model.ProductDetailHeaderUiState
import fr.galrotec.feature.tickets.catalog.model.ProductDetailsErrorUiState
import fr.galrotec.feature.tickets.catalog.model.ProductDetailsUiState
import fr.galrotec.feature.tickets.catalog.viewmodel.TicketsCatalogProductDetailViewModel
import fr.galrotec.feature.tickets.component.ProductDetailHeader
import fr.galrotec.feature.tickets.component.ProductDetailSectionText
import fr.galrotec.feature.tickets.component.ProductDetailSectionTextSpanned
import fr.galrotec.feature.tickets.component.ProductDetailSelectionSection
import fr.galrotec.feature.tickets.component.ProductDetailZoneSection
import fr.galrotec.feature.tickets.component.QuantityLayout
import fr.galrotec.feature.tickets.component.TicketsInformationScreen
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.navigation.catalog.ProductsCatalogDetailNavigationActions
import fr.galrotec.library.core.extension.isSameDay
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.core.repository.TimeRepository

import java.time.ZoneId
import java.time.ZoneOffset

import kotlin.time.Instant

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone

@Composable
fun TicketsCatalogProductDetailRoute(
    viewModel: TicketsCatalogProductDetailViewModel,
    navigationActions: ProductsCatalogDetailNavigationActions,
) {
    // This runs on every ON_RESUME, not just the first composition, so coming back from another
    // screen sends ScreenShown again.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.sendIntent(TicketsCatalogProductDetailViewModel.UiAction.ScreenShown)
    }
    CatalogProductDetailProcessEvent(viewModel.uiEvent, navigationActions)
    // Only the back action reaches the screen; every other navigation goes through the event flow
    // above.
    CatalogProductDetailUiScreen(viewModel.newUiState, navigationActions.navigateBack)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CatalogProductDetailProcessEvent(
    flow: SharedFlow<TicketsCatalogProductDetailViewModel.UiEvent>,
    actions: ProductsCatalogDetailNavigationActions,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The holder itself is kept so the same state can be given to UiEventHandler, while the
    // delegated var below reads and writes that same value.
    val dateOptionsState = remember {
        mutableStateOf<ProductDetailDateOptionsUiState?>(null)
    }
    var dateOptions: ProductDetailDateOptionsUiState? by dateOptionsState

    // The Unit key starts collection once, and it does not restart if flow or actions change.
    // collectLatest would cancel a previous event's handling, but the else branch launches in the
    // remembered scope, so that work keeps running when a newer event arrives.
    LaunchedEffect(Unit) {
        flow.collectLatest { event ->
            when (event) {
                is TicketsCatalogProductDetailViewModel.UiEvent.NavigateToProductDailyDatesOptions -> dateOptions = event.uiState
                else -> coroutineScope.launch { UiEventHandler(actions, dateOptionsState, coroutineScope, context)(event) }
            }
        }
    }

    // A delegated var cannot be smart-cast, so it is copied to a local val before the null check.
    val options = dateOptions
    if (options != null) {
        // Both now and the bounds below are recomputed on every recomposition while the dialog is
        // open.
        val now = TimeRepository().nowInstant()
        val timeZone = TimeZone.currentSystemDefault()
        // Dates without bounds fall back to the current instant when picking the range limits.
        val maxDate = options.dates.maxByOrNull { it.endDate ?: now }?.endDate?.toEpochMilliseconds() ?: 0L
        val minDate = options.dates.minByOrNull { it.startDate ?: now }?.startDate?.toEpochMilliseconds() ?: 0L
        // The picker works in UTC millis. The selected day, or now when there is none, goes
        // through toLocalDateTime and is read back at the UTC offset, so the dialog opens on that
        // wall-clock day.
        val initialDate = (options.selectedDay ?: now).toEpochMilliseconds().toLocalDateTime()
            .atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC))
            .toInstant()
            .toEpochMilli()

        DatePickerDialog(
            initialDate,
            object : SelectableDates {
                // The picker calls this for each day it shows, and both bounds are inclusive.
                override fun isSelectableDate(utcTimeMillis: Long): Boolean =
                    minDate <= utcTimeMillis && utcTimeMillis <= maxDate
            },
            { selectedMillis: Long? ->
                if (selectedMillis != null) {
                    val selectedInstant = Instant.fromEpochMilliseconds(selectedMillis)
                    // The confirm callback checks the same inclusive range again before acting on
                    // the value.
                    if (minDate <= selectedMillis && selectedMillis <= maxDate) {
                        // A day is accepted only if some option's startDate is the same day in the
                        // system time zone. Options with a null startDate never match, even if
                        // they widened the range above.
                        val isAvailable = options.dates.any { date ->
                            val startDate = date.startDate
                            startDate != null && startDate.isSameDay(selectedInstant, timeZone)
                        }
                        if (isAvailable) {
                            // The action gets the picked UTC millis as they are, not the matching
                            // option's startDate.
                            options.action(selectedMillis)
                        }
                    }
                }
                // The dialog closes after every confirmation, including a null, out-of-range or
                // unavailable pick, and nothing signals that the action was skipped.
                dateOptions = null
            },
            { dateOptions = null },
        )
    }
}

@Composable
private fun CatalogProductDetailUiScreen(
    flow: StateFlow<CatalogProductDetailsUiState>,
    navigateBack: () -> Unit,
) {
    // This collects separately from the content below, and it uses only the top bar icon of the
    // state.
    val topBarIconUiState = flow.collectAsStateWithLifecycle().value.topBarIconUiState
    Scaffold(
        topBar = {
            TicketsTopBar(
                Theme.RSS,
                R.string.tickets_tickets_catalogue_product_detail_title,
                topBarIconUiState,
            )
        },
    ) { paddingValues ->
        CatalogProductDetailScreenContent(flow, Modifier.padding(paddingValues))
    }
}

@Composable
fun CatalogProductDetailScreenContent(
    uiFlow: StateFlow<CatalogProductDetailsUiState>,
    modifier: Modifier,
) {
    val uiState = uiFlow.collectAsStateWithLifecycle().value
    // Branch order sets priority: loading hides both error and details, and error hides details.
    // If none applies, nothing is drawn inside the scaffold padding.
    when {
        uiState.isLoading -> CatalogProductDetailLoading(modifier)
        uiState.errorReportIssueUrl != null -> CatalogProductDetailError(modifier, uiState.errorReportIssueUrl)
        uiState.productDetails != null -> CatalogProductDetailSuccess(modifier, uiState.productDetails)
        else -> Unit
    }
}

@Composable
fun CatalogProductDetailLoading(modifier: Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.padding(vertical = MaterialTheme.spacing.u1_5),
        )
    }
}

@Composable
fun CatalogProductDetailError(modifier: Modifier, uiState: ProductDetailsErrorUiState) {
    // The retry button is the primary action and the report button the tertiary one; no secondary
    // button is passed.
    TicketsInformationScreen(
        uiState.imgResId,
        uiState.title,
        uiState.description,
        modifier,
        primaryButton = uiState.retryButton,
        tertiaryButton = uiState.reportButton,
    )
}

@Composable
fun CatalogProductDetailSuccess(modifier: Modifier, uiState: ProductDetailsUiState) {
    ConstraintLayout(modifier = modifier.fillMaxWidth()) {
        val (content, buyButton) = createRefs()

        // The column is tied to top, start and end but not to the bottom, so it scrolls beneath
        // the buy button instead of stopping above it.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .constrainAs(content) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
        ) {
            ProductDetailHeader(uiState.header.title, uiState.header.imgResId)

            // A title alone is not enough: the zone section appears only when both the sub
            // description and the zones plan button are present.
            if (uiState.allZones != null && uiState.allZones.subDescription != null &&
                uiState.zonesPlanButton != null
            ) {
                ProductDetailZoneSection(
                    uiState.allZones.title,
                    TextContent.TextString(uiState.allZones.mainDescription),
                    uiState.allZones.subDescription,
                    uiState.zonesPlanButton,
                )
            }

            // This needs the same plan button as the section above, so when it is absent neither
            // zone section is shown. This one also forwards the limited-zones click action.
            if (uiState.limitedZones != null && uiState.limitedZones.sideDescription != null &&
                uiState.zonesPlanButton != null
            ) {
                ProductDetailZoneSection(
                    uiState.limitedZones.title,
                    TextContent.TextString(uiState.limitedZones.description),
                    uiState.limitedZones.sideDescription,
                    uiState.zonesPlanButton,
                    onClick = uiState.limitedZones.action,
                )
            }

            if (uiState.imposedDate != null) {
                ProductDetailSectionText(uiState.imposedDate.title, uiState.imposedDate.mainDescription)
            }

            // The selection action opens date choosing, which comes back through the event flow as
            // date options.
            if (uiState.selectableDate != null) {
                ProductDetailSelectionSection(
                    uiState.selectableDate.title,
                    uiState.selectableDate.description,
                    uiState.selectableDate.action,
                )
            }

            // QuantityLayout gets the options and the current selection, but no change callback is
            // passed here.
            if (uiState.quantities != null) {
                QuantityLayout(
                    uiState.quantities.title,
                    uiState.quantities.options,
                    uiState.quantities.selected,
                )
            }

            if (uiState.description != null) {
                ProductDetailSectionText(uiState.description.title, uiState.description.mainDescription)
            }

            // The spanned text is drawn only when both its arguments and their actions exist;
            // otherwise the whole learn-more section is left out.
            if (uiState.learnMore != null && uiState.learnMore.mainDescriptionArgs != null &&
                uiState.learnMore.mainDescriptionArgsAction != null
            ) {
                ProductDetailSectionTextSpanned(
                    uiState.learnMore.title,
                    uiState.learnMore.mainDescription,
                    uiState.learnMore.mainDescriptionArgs,
                    uiState.learnMore.mainDescriptionArgsAction,
                )
            }

            // Leaves room below the content so the buy button does not hide it.
            Spacer(Modifier.height(MaterialTheme.spacing.u5 * 2))
        }

        // Size is forced to BIG whatever the state says. copy leaves the view model's button model
        // unchanged.
        RssButton(
            uiState.buyButton.copy(size = RssButtonSizeUiModel.BIG),
            Modifier
                .padding(bottom = MaterialTheme.spacing.u2)
                .constrainAs(buyButton) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun CatalogProductDetailErrorPreview() {
    RatpTheme {
        // The error preview uses the default-constructed error state.
        CatalogProductDetailError(Modifier, ProductDetailsErrorUiState())
    }
}

@Composable
@Preview(showBackground = true)
private fun CatalogProductDetailSuccessPreview() {
    RatpTheme {
        // Only the header and the buy button are set explicitly, and description is null, so the
        // preview shows at most the sections the other parameters enable by default.
        CatalogProductDetailSuccess(
            Modifier,
            ProductDetailsUiState(
                header = ProductDetailHeaderUiState(R.drawable.img_magnifier, "Ticket"),
                description = null,
                buyButton = RssButtonUiModel(RssButtonContentUiModel.TextOnly(TextContent.TextString("Acheter")), onClick = {}),
            ),
        )
    }
}
