/*
 * Renders a month-by-month list of invoices and receipts from a view model that Hilt provides. The
 * route sends the view model an Init intent once. It forwards any feature-access result it
 * receives and turns back presses into navigation. One-off UiEvents from a SharedFlow become
 * navigation, an external web view, a PDF activity launch or a snackbar. The UiState StateFlow is
 * drawn as a loading, error or list screen, checked in that order. Each list row is either an
 * available month, with an optional notice and optional document buttons, or an unavailable month,
 * with an explanation and two bullet reasons.
 */
package fr.galrotec.feature.tickets.nlplus.ui.management

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.ui.localSnackbarController
import fr.galrotec.feature.tickets.component.LoadingUiState
import fr.galrotec.feature.tickets.component.NlpInvoiceNotice
import fr.galrotec.feature.tickets.component.NlpInvoicesReceiptsDescriptionUiModel
import fr.galrotec.feature.tickets.component.NlpInvoicesReceiptsExpandableCard
import fr.galrotec.feature.tickets.component.NlpManagementContractConsultButtonSection
import fr.galrotec.feature.tickets.component.TicketsInformationScreen
import fr.galrotec.feature.tickets.component.TicketsLoadingScreen
import fr.galrotec.feature.tickets.component.text.BulletText
import fr.galrotec.feature.tickets.component.toColor
import fr.galrotec.feature.tickets.navigation.FeatureAccessNavigationActions
import fr.galrotec.feature.tickets.navigation.nlplus.management.NlpManagementInvoicesAndReceiptsNavigationActions
import fr.galrotec.feature.tickets.nlplus.model.management.NlpInvoicesReceiptsUiState
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementInvoicesAndReceiptsViewModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun NlpManagementInvoicesAndReceiptsRoute(
    navigationActions: NlpManagementInvoicesAndReceiptsNavigationActions,
    featureNavigationActions: FeatureAccessNavigationActions,
    model: NlpManagementInvoicesAndReceiptsViewModel = hiltViewModel(),
) {
    // The value read here is only the key of the effect below, so the effect runs again whenever
    // the result changes. The effect calls featureAccessResult() again instead of using this
    // captured value, and a null result sends no intent.
    val featureAccessResult = featureNavigationActions.featureAccessResult()
    LaunchedEffect(featureAccessResult){
        featureNavigationActions.featureAccessResult()?.let { result ->
            model.sendIntent(NlpManagementInvoicesAndReceiptsViewModel.UiAction.ProcessFeatureAccessResult(result))
        }
    }
    // Keyed on Unit, so Init is sent when the route enters composition and not on recompositions.
    // It is sent again if the route leaves composition and comes back.
    LaunchedEffect(Unit) {
        model.sendIntent(NlpManagementInvoicesAndReceiptsViewModel.UiAction.Init)
    }
    // Back presses go straight to navigateBack without passing through the view model, unlike the
    // NavigateBack event handled in ProcessEvents.
    BackHandler {
        navigationActions.navigateBack()
    }
    ProcessEvents(model.uiEvent, navigationActions)

    UiScreen(uiState = model.uiState)
}

/**
 * Reads the context and the snackbar controller in composable scope, because composition locals
 * cannot be read inside the effect's coroutine. It then collects events for as long as this
 * composable stays in composition.
 */
@Composable
private fun ProcessEvents(
    uiEvent: SharedFlow<NlpManagementInvoicesAndReceiptsViewModel.UiEvent>,
    actions: NlpManagementInvoicesAndReceiptsNavigationActions,
){
    val context = LocalContext.current
    val snackbarController = localSnackbarController.current
    LaunchedEffect(Unit) {
        // collectLatest cancels an older event's handler that has not finished when a newer event
        // arrives. This only matters for a handler that suspends.
        uiEvent.collectLatest { event ->
            when (event) {
                NlpManagementInvoicesAndReceiptsViewModel.UiEvent.NavigateBack -> {
                    actions.navigateBack()
                }
                NlpManagementInvoicesAndReceiptsViewModel.UiEvent.NavigateToLogin -> {
                    actions.toLogin()
                }
                is NlpManagementInvoicesAndReceiptsViewModel.UiEvent.NavigateToDisputeInvoice -> {
                    actions.toDisputeInvoice(event.invoice)
                }
                is NlpManagementInvoicesAndReceiptsViewModel.UiEvent.NavigateToWebView -> {
                    // The web view helper needs the context captured above, so the plain
                    // navigation actions alone are not enough for this case.
                    actions.openExternalWebview(context, event.url)
                }
                is NlpManagementInvoicesAndReceiptsViewModel.UiEvent.NavigateToShowPdf -> {
                    // The view model prepares the full Intent, and it is launched directly from
                    // the composition's context.
                    context.startActivity(event.intent)
                }
                is NlpManagementInvoicesAndReceiptsViewModel.UiEvent.NavigateToShowPdfError -> {
                    // The error message from the view model is shown as a snackbar, and the screen
                    // stays where it is.
                    snackbarController.show(event.message)
                }
            }
        }
    }
}

@Composable
private fun UiScreen(uiState: StateFlow<NlpManagementInvoicesAndReceiptsViewModel.UiState>) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // restarts above it. The value then recomposes this screen on each change.
    val state = uiState.collectAsStateWithLifecycle().value
    // Branch order sets precedence: loading wins over error, and error wins over the list. For
    // example, a state with both loading and invoicesAndReceipts set shows only the loading
    // screen. If all three are null, nothing is drawn.
    when {
        state.loading != null -> LoadingScreen(state.loading)
        state.error != null -> ErrorContent(state.error)
        state.invoicesAndReceipts != null -> ReceiptsContent(state.invoicesAndReceipts)
    }
}

@Composable
private fun LoadingScreen(loading: NlpInvoicesReceiptsUiState.Loading) {
    // Fills the whole screen and aligns the loading content to the start of the vertical centre.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.CenterStart
    ) {
        TicketsLoadingScreen(
            uiState = LoadingUiState(
                title = loading.title,
                description = loading.description,
            ),
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}

@Composable
private fun ErrorContent(
    e: NlpInvoicesReceiptsUiState.Error
) {
    // The state's retryBtn becomes the primary button and cancelBtn the tertiary one. The image,
    // title and description are passed through unchanged.
    TicketsInformationScreen(
        iconRes = e.image,
        title = e.title,
        description = e.description,
        primaryButton = e.retryBtn,
        tertiaryButton = e.cancelBtn
    )
}

@Composable
private fun ReceiptsContent(receipts: NlpInvoicesReceiptsUiState.InvoicesAndReceipts) {
    // The list is padded by u2 on every side, and rows are spaced by u1.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.spacing.u2),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
    ) {
        populateItems(receipts)
    }
}

private fun LazyListScope.populateItems(
    receipts: NlpInvoicesReceiptsUiState.InvoicesAndReceipts
) {
    // Keys come from monthAndYear, so each month must appear only once: Compose lazy lists reject
    // duplicate keys. The keys also let an expanded card keep its item identity when the list
    // changes.
    items(
        items = receipts.items,
        key = { it.monthAndYear }
    ) { item ->
        when (item) {
            is NlpInvoicesReceiptsUiState.InvoicesAndReceipts.Item.Available -> {
                AvailableItem(item)
            }

            is NlpInvoicesReceiptsUiState.InvoicesAndReceipts.Item.NotAvailable -> {
                NotAvailableItem(item)
            }
        }
    }
}

@Composable
private fun AvailableItem(available: NlpInvoicesReceiptsUiState.InvoicesAndReceipts.Item.Available) {
    // The description badge appears only when invoiceStatus is non-null. Its label text comes from
    // a string resource and its colour from labelColor.toColor(). The subtitle shows the total
    // amount as a preformatted string.
    NlpInvoicesReceiptsExpandableCard(
        title = available.monthAndYear,
        description = available.invoiceStatus?.let {
            NlpInvoicesReceiptsDescriptionUiModel(
                text =  stringResource(it.labelResId),
                textColor = it.labelColor.toColor(),
            )
        },
        subtitle = available.totalAmount,
        content = {
            AvailableItemContent(available)
        },
    )
}

@Composable
private fun AvailableItemContent(available: NlpInvoicesReceiptsUiState.InvoicesAndReceipts.Item.Available){
    Column(horizontalAlignment = Alignment.Start) {
        // The notice appears only when the status exists and carries noticeInformation. Its title
        // and description are resource ids, and its button model is used as given.
        available.invoiceStatus?.noticeInformation?.let {
            NlpInvoiceNotice(
                title = stringResource(it.titleId),
                description = stringResource(it.descriptionId),
                buttonUiModel = it.button,
                modifier = Modifier.padding(bottom = MaterialTheme.spacing.u2)
            )
        }
        // This divider is always drawn, so the first button section always has a line above it,
        // even when no notice is shown.
        HorizontalDivider()
        // Each optional section adds its row plus a trailing divider, except dispute, which comes
        // last and has none. For example, with only invoice and dispute present, the order is
        // divider, invoice, divider, dispute.
        available.invoiceButtonSection?.let {
            NlpManagementContractConsultButtonSection(
                title = stringResource(it.titleId),
                icon = it.endIcon,
                action = it.action,
                iconColor = MaterialTheme.colorScheme.primary,
                contentPadding = PaddingValues(vertical = MaterialTheme.spacing.u2)
            )
            HorizontalDivider()
        }
        available.receiptButtonSection?.let {
            NlpManagementContractConsultButtonSection(
                title = stringResource(it.titleId),
                icon = it.endIcon,
                action = it.action,
                iconColor = MaterialTheme.colorScheme.primary,
                contentPadding = PaddingValues(vertical = MaterialTheme.spacing.u2)
            )
            HorizontalDivider()
        }
        available.disputeButtonSection?.let {
            NlpManagementContractConsultButtonSection(
                title = stringResource(it.titleId),
                icon = it.endIcon,
                action = it.action,
                iconColor = MaterialTheme.colorScheme.primary,
                contentPadding = PaddingValues(vertical = MaterialTheme.spacing.u2)
            )
        }
   }
}

/**
 * Preview of an unpaid month that has a notice and all three button sections; every action is a
 * no-op.
 */
@Preview(showBackground = true)
@Composable
private fun ButtonsSectionPreview() {
    // The preview wraps the content in RatpTheme because the spacing and colour scheme read above
    // come from the theme.
    RatpTheme {
        AvailableItemContent(
            available = NlpInvoicesReceiptsUiState.InvoicesAndReceipts.Item.Available(
                monthAndYear = "November 2025",
                invoiceStatus = NlpInvoicesReceiptsUiState.InvoicesAndReceipts.Item.Status.UnPaid(
                noticeInformation = NlpInvoicesReceiptsUiState.InvoicesAndReceipts.Item.Status.NoticeInformation(
                    titleId = R.string.nlp_invoicesReceipts_invoicePending_title,
                    descriptionId = R.string.nlp_invoicesReceipts_invoicePending_desc,
                    button = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(TextContent.TextString(stringResource(R.string.nlp_invoicesReceipts_invoicePending_cta))),
                        onClick = {}
                    )
                )),
                totalAmount = "€0.00",
                invoiceButtonSection = NlpInvoicesReceiptsUiState.InvoicesAndReceipts.Item.Available.ButtonSection(
                    titleId = R.string.nlp_invoicesReceipts_invoice,
                    endIcon = R.drawable.ic_invoices_download,
                    action = {}
                ),
                receiptButtonSection =  NlpInvoicesReceiptsUiState.InvoicesAndReceipts.Item.Available.ButtonSection(
                    titleId = R.string.nlp_invoicesReceipts_ticketCalypso,
                    endIcon = R.drawable.ic_invoices_download,
                    action = {}
                ),
                disputeButtonSection = NlpInvoicesReceiptsUiState.InvoicesAndReceipts.Item.Available.ButtonSection(
                    titleId = R.string.nlp_invoicesReceipts_invoice_dispute,
                    endIcon = R.drawable.ic_invoices_download,
                    action = {}
                ),
            )
        )
    }
}


@Composable
private fun NotAvailableItem(
    available: NlpInvoicesReceiptsUiState.InvoicesAndReceipts.Item.NotAvailable
) {
    // Same card as an available month, but the subtitle is null because there is no amount. The
    // content explains why documents are missing.
    NlpInvoicesReceiptsExpandableCard(
        title = available.monthAndYear,
        description = available.invoiceStatus.let {
            NlpInvoicesReceiptsDescriptionUiModel(
                text =  stringResource(it.labelResId),
                textColor = it.labelColor.toColor(),
            )
        },
        subtitle = null,
        content = {
            NotAvailableItemContent(available)
        },
    )
}

@Composable
private fun NotAvailableItemContent(available: NlpInvoicesReceiptsUiState.InvoicesAndReceipts.Item.NotAvailable) {
    // Spaces the explanation and bullets by u1_5 and adds u2 bottom padding so the text does not
    // touch the card's edge.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1_5),
        modifier = Modifier.padding(
            bottom = MaterialTheme.spacing.u2
        )
    ) {
        // explanation, reasonNoJourney and docNotAvailable are string resource ids that are
        // resolved here, so the text follows the current locale.
        Text(
            text = stringResource(available.explanation),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground
        )
        // The two bullets always appear, in this fixed order: the no-journey reason first, then
        // the unavailable-document note.
        BulletText(
            text = stringResource(available.reasonNoJourney),
        )
        BulletText(
            text = stringResource(available.docNotAvailable),
        )
    }
}

/**
 * Preview of an unavailable month using the default NotAvailable status and the real explanation
 * strings.
 */
@Preview(showBackground = true)
@Composable
private fun NotAvailablePreview() {
    RatpTheme {
        NotAvailableItemContent(
            available = NlpInvoicesReceiptsUiState.InvoicesAndReceipts.Item.NotAvailable(
                monthAndYear = "November 2025",
                invoiceStatus = NlpInvoicesReceiptsUiState.InvoicesAndReceipts.Item.Status.NotAvailable(),
                explanation = R.string.nlp_invoicesReceipts_explaination,
                reasonNoJourney = R.string.nlp_invoicesReceipts_reasonNoJourney,
                docNotAvailable = R.string.nlp_invoicesReceipts_docNotAvailable,
            )
        )
    }
}
