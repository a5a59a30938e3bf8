/*
 * Builds the ticket basket summary screen in Compose and connects it to a TicketsBasketViewModel.
 * The route hides the soft keyboard, tells the view model each time the screen resumes, starts
 * listening for one-off events and draws the scaffold. Events travel from viewModel.uiEvent
 * through processEvent into navigation actions or an activity launch. State travels from
 * viewModel.uiState into screenContent, which shows a product card and, when present, a purchase
 * confirmation card. User input in that card goes back through the lambdas carried inside the
 * state model rather than through direct view model calls.
 */
package fr.galrotec.feature.tickets.catalog.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.model.BasketUiState
import fr.galrotec.feature.tickets.catalog.viewmodel.TicketsBasketViewModel
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.BasketProductCard
import fr.galrotec.feature.tickets.component.BasketPurchaseConfirmationCard
import fr.galrotec.feature.tickets.component.BasketPurchaseConsentSalesTerms
import fr.galrotec.feature.tickets.component.BasketUserConnectionIndicator
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.component.text.SimpleOutlinedTextField
import fr.galrotec.feature.tickets.navigation.catalog.BasketSummaryNavigationActions

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun TicketsBasketRoute(
    navigationActions: BasketSummaryNavigationActions,
    viewModel: TicketsBasketViewModel,
) {
    // This call sits directly in the composable body rather than in an effect, so it runs on every
    // composition of the route, not only once. The safe call makes it a no-op when no keyboard
    // controller is available.
    LocalSoftwareKeyboardController.current?.hide()
    // This fires on every ON_RESUME, not just the first one. Coming back from onboarding, the
    // sales terms activity or the picture screen therefore sends ScreenShown to the view model
    // again.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.sendIntent(TicketsBasketViewModel.UiAction.ScreenShown)
    }
    // Event handling and rendering are composed side by side. Events never pass through UI state,
    // so a navigation happens once per emission instead of being replayed on recomposition.
    processEvent(viewModel.uiEvent, navigationActions)
    uiScreen(
        flow = viewModel.uiState,
        navigateBack = navigationActions.navigateBack,
    )
}

@Composable
private fun processEvent(
    uiEvent: SharedFlow<TicketsBasketViewModel.UiEvent>,
    navigationActions: BasketSummaryNavigationActions,
) {
    // The context is read during composition and captured by the effect below, which uses it both
    // to build the sales terms intent and to start it.
    val context = LocalContext.current

    // Keyed on Unit, so collection starts once when the route enters composition and is cancelled
    // when it leaves. A different uiEvent flow or navigationActions passed on a later composition
    // is not picked up by the running collector.
    LaunchedEffect(Unit) {
        uiEvent.collectLatest { event ->
            when (event) {
                is TicketsBasketViewModel.UiEvent.NavigateToAccountOnboarding ->
                    navigationActions.toAccountOnboardingFragment.invoke(
                        event.ticketRedirectionExtras
                    )

                is TicketsBasketViewModel.UiEvent.NavigateToNavigoSalesTerms ->
                    context.startActivity(
                        event.ticketsIntents.openNavigoSalesTerms(context, event.url),
                    )

                // Quit is matched by equality without is, so it is a singleton event that carries
                // no data, unlike the branches that read fields from the event.
                TicketsBasketViewModel.UiEvent.Quit -> navigationActions.popOutOfCatalog()

                is TicketsBasketViewModel.UiEvent.NavigateToPayment ->
                    navigationActions.toPaymentGraph()

                is TicketsBasketViewModel.UiEvent.NavigateToTakePicture ->
                    navigationActions.toTakePictureFragment(true)
            }
        }
    }
}

@Composable
private fun uiScreen(
    flow: StateFlow<TicketsBasketViewModel.UiState>,
    navigateBack: () -> Unit,
) {
    // The Scaffold hands its content the padding taken up by the top bar. The close icon calls
    // navigateBack directly rather than going through the view model.
    Scaffold(
        topBar = {
            TicketsTopBar(
                theme = Theme.RSS,
                titleRes = R.string.tickets_tickets_catalogue_title_default,
                navigationState = TopBarIconUiState.Close(
                    onClick = navigateBack,
                ),
            )
        },
        content = { paddingValues ->
            screenContent(
                flow = flow,
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.primary)
                    .padding(paddingValues)
            )
        }
    )
}

@Composable
private fun screenContent(
    flow: StateFlow<TicketsBasketViewModel.UiState>,
    modifier: Modifier,
) {
    // Collection pauses while the lifecycle is below STARTED. Reading value here makes
    // screenContent recompose whenever a new UiState is emitted.
    val model = flow.collectAsStateWithLifecycle().value

    // Padding is applied before verticalScroll, so the inset stays fixed and only the content
    // scrolls inside it. Spacing between the two cards comes from spacedBy, not from the cards
    // themselves.
    Column(
        modifier
            .fillMaxWidth()
            .padding(MaterialTheme.spacing.u1)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        horizontalAlignment = Alignment.Start,
    ) {
        // The product card appears only when productBasketUiModel is non-null. If both models are
        // null the column renders empty.
        model.productBasketUiModel?.let { uiModel ->
            BasketProductCard(
                iconRes = uiModel.image,
                title = uiModel.title,
                subTitle = uiModel.subtitle,
                description = uiModel.description,
                amountLabel = uiModel.totalLabel,
                amountPrice = uiModel.totalPrice
            )
        }

        model.userBasketUiModel?.let { purchaseConfirmation(it, Modifier) }
    }
}

@Composable
private fun purchaseConfirmation(
    confirmation: BasketUiState.PurchaseConfirmation,
    modifier: Modifier,
) {
    // Enabling and handling the buy button are decided entirely by the state: the card receives
    // the label, enabled flag and click lambda as they are.
    BasketPurchaseConfirmationCard(
        header = stringResource(R.string.tickets_recap_receipt_header),
        buyButtonLabel = confirmation.buyBtnLabel,
        buyButtonEnabled = confirmation.buyBtnEnable,
        buyButtonOnClick = confirmation.buyBtnOnclick,
    ) {
        Column(
            Modifier,
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = confirmation.description),
                color = MaterialTheme.colorScheme.onSurface,
            )

            // Only the connection indicator is wrapped in the IDFM theme. The surrounding texts
            // and fields keep the theme already in effect for the screen.
            RatpTheme(theme = Theme.IDFM) {
                BasketUserConnectionIndicator(
                    label = stringResource(confirmation.connectionLabel),
                    isConnected = confirmation.userIsConnected,
                    onClick = confirmation.connectionClick,
                    modifier = Modifier,
                )
            }

            // A null email becomes an empty string, so the field always gets text. Edits are
            // reported through userInputChanged rather than written back into the model here.
            SimpleOutlinedTextField(
                label = stringResource(id = confirmation.userInputHint),
                initialText = confirmation.userEmail.orEmpty(),
                textValueChanged = confirmation.userInputChanged,
                containerColor = MaterialTheme.colorScheme.surface,
                borderColor = MaterialTheme.colorScheme.primary.copy(alpha = .2f)
            )

            // The highlighted string is formatted into the label, and the same string is passed as
            // salesTermsHighlighted. Both are resolved from the same resource, so the clickable region is
            // text that actually appears in the label.
            val cguLabel = stringResource(
                confirmation.cguLabel,
                stringResource(confirmation.cguHighlighted)
            )
            // The checkbox starts from cguIsChecked, and each toggle is reported through
            // cguCheckClick. Tapping the highlighted part calls cguHighlightClick separately from
            // the checkbox.
            BasketPurchaseConsentSalesTerms(
                salesTerms = cguLabel,
                salesTermsHighlighted = stringResource(confirmation.cguHighlighted),
                salesTermsOnClick = confirmation.cguHighlightClick,
                modifier = Modifier,
                initialChecked = confirmation.cguIsChecked,
                onCheckedChange = confirmation.cguCheckClick,
            )
        }
    }
}

/**
 * The preview reuses one string resource for every text slot and uses no-op callbacks. It shows
 * the card's layout only, not its real wording.
 */
@Composable
@Preview
private fun purchaseConfirmationPreview() = RatpTheme {
    purchaseConfirmation(
        confirmation = BasketUiState.PurchaseConfirmation(
            description = R.string.tickets_account_signin_connection_description_with_account_signin_guest,
            userEmail = "email",
            connectionClick = {},
            connectionLabel = R.string.tickets_account_signin_connection_description_with_account_signin_guest,
            userInputHint = R.string.tickets_account_signin_connection_description_with_account_signin_guest,
            userInputChanged = {},
            buyBtnEnable = true,
            buyBtnLabel = "Acheter",
            buyBtnOnclick = {},
            cguIsChecked = true,
            cguCheckClick = {},
            cguLabel = R.string.tickets_account_signin_connection_description_with_account_signin_guest,
            cguHighlighted = R.string.tickets_account_signin_connection_description_with_account_signin_guest,
            cguHighlightClick = {},
            userIsConnected = false,
        ),
        modifier = Modifier,
    )
}
