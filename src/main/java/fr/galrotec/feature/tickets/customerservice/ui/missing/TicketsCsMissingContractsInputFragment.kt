/*
 * Hosts a Compose screen inside a Hilt fragment where the user types a support identifier to look
 * up missing contracts. The fragment builds navigation actions from its NavController and hands
 * them to the route, which gets its view model from Hilt. The route wires two paths: a SharedFlow
 * of one-shot events, collected in a LaunchedEffect that navigates or hides the keyboard, and a
 * StateFlow of screen state, drawn through a Scaffold with a back top bar and a CsRequestScreen
 * body. Text changes, button clicks and the error notice all come from the state's card.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.tickets.navigation.TicketsNavigationActions
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.container.NoticeCard
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.component.text.OutlinedTextFieldExpandableErrorContent
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractManualInputErrorUiState
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractManualInputScreenUiState
import fr.galrotec.feature.tickets.customerservice.ui.component.CsRequestScreen
import fr.galrotec.feature.tickets.customerservice.ui.component.CsRequestUiState
import fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractsManualInputViewModel
import fr.galrotec.feature.tickets.navigation.cs.CsMissingContractsManualInputNavigationActions
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Manual input of the support identifier in the missing-contracts flow: shows
 * [TicketsCsMissingContractManualInputRoute].
 */
@AndroidEntryPoint
class TicketsCsMissingContractsInputFragment : TicketsCsMissingInjectableFragment() {

    /**
     * content returns a ComposeView whose composition is the lambda below, so the fragment has no
     * XML layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        RatpTheme(theme = Theme.IDFM) {
            // The generic tickets navigation actions are narrowed to the missing-contracts
            // manual-input set, which is the only API the route uses to leave the screen.
            TicketsCsMissingContractManualInputRoute(
                actions = TicketsNavigationActions(findNavController()).csMissingContracts.manualInput,
            )
        }
    }
}

/**
 * Turns view-model events into side effects: navigation calls or hiding the keyboard; it emits no
 * UI.
 */
@Composable
private fun CsMissingContractManualInputProcessEvent(
    flow: SharedFlow<TicketsCsMissingContractsManualInputViewModel.UiEvent>,
    actions: CsMissingContractsManualInputNavigationActions,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on Unit, the effect starts once when it enters composition and does not restart if
    // flow or actions change, so it keeps the instances captured at that time. collectLatest would
    // cancel an unfinished handler when a newer event arrives, but every branch here is a plain
    // synchronous call.
    LaunchedEffect(Unit) {
        flow.collectLatest { event ->
            when (event) {
                is TicketsCsMissingContractsManualInputViewModel.UiEvent.NavigateToDematerializedScreen ->
                    actions.toChangedPhoneSim(
                        event.supportType,
                        event.calypsoId,
                    )

                is TicketsCsMissingContractsManualInputViewModel.UiEvent.ShowSummaryScreen ->
                    actions.toSummary(event.param)

                // HideKeyBoard is matched by equality rather than is, so it is a singleton event;
                // the call is skipped when no software keyboard controller is available.
                TicketsCsMissingContractsManualInputViewModel.UiEvent.HideKeyBoard ->
                    keyboardController?.hide()
            }
        }
    }
}

@Composable
private fun CsMissingContractManualInputScreenContent(
    flow: StateFlow<CsMissingContractManualInputScreenUiState>,
    modifier: Modifier,
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and
    // reading value here makes this whole function recompose on every new state.
    val uiState = flow.collectAsStateWithLifecycle()
        .value
    // Only the titles and button go into the shared CsRequestScreen state; the description, input
    // and error are drawn by the trailing body lambda.
    CsRequestScreen(
        uiState = CsRequestUiState(
            screenTitleResId = uiState.screenTitle,
            cardTitleResId = uiState.card.title,
            button = uiState.card.button,
        ),
        // Tapping anywhere on the screen clears focus and hides the keyboard
        modifier = modifier.pointerInput(Unit) {
            // pointerInput keyed on Unit keeps one gesture detector for the life of the screen, so
            // it uses the focus manager and keyboard controller from the first composition.
            detectTapGestures(
                onTap = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                },
            )
        },
    ) { screenBody(uiState) }
}

@Composable
private fun screenBody(
    uiState: CsMissingContractManualInputScreenUiState,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(uiState.card.description),
            style = MaterialTheme.typography.bodySmall,
        )
        // The spacer separates the description from the input by one spacing unit.
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.u1))
        // content is null whenever card.inputError is null, and isErrorVisible stays true.
        // The field's onClick reuses the card button's handler, so both trigger the same action.
        OutlinedTextFieldExpandableErrorContent(
            label = stringResource(uiState.card.inputLabel),
            value = uiState.card.inputValue,
            onValueChange = uiState.card.inputValueChanged,
            onClick = uiState.card.button.onClick,
            isErrorVisible = true,
            content = uiState.card.inputError?.let {
                { inputErrorNotice(it) }
            },
        )
    }
}

/**
 * Renders the input error as a notice card with the critical perturbation icon and the ticket
 * error background; it is built only when card.inputError is non-null.
 */
@Composable
private fun inputErrorNotice(
    uiState: CsMissingContractManualInputErrorUiState,
) {
    NoticeCard(
        title = stringResource(uiState.title),
        iconPainter = painterResource(fr.galrotec.designcompose.R.drawable.ic_perturbation_critical),
        content = { inputErrorDescription(uiState) },
        containerColor = colorResource(fr.galrotec.designcompose.R.color.ticket_error_background),
    )
}

@Composable
private fun inputErrorDescription(uiState: CsMissingContractManualInputErrorUiState) {
    // Top padding of one spacing unit separates the description from the card's title.
    Text(
        text = stringResource(uiState.description),
        style = MaterialTheme.typography.bodySmall,
        modifier = Modifier.padding(top = MaterialTheme.spacing.u1),
    )
}

@Composable
private fun CsMissingContractManualInputUiScreen(
    flow: StateFlow<CsMissingContractManualInputScreenUiState>,
    action: () -> Unit,
) {
    // The Scaffold's inner padding is passed down so the body is not drawn under the top bar.
    Scaffold(
        topBar = { topBarContent(action) },
        content = { innerPadding -> scaffoldBody(flow, innerPadding) },
    )
}

@Composable
private fun topBarContent(action: () -> Unit) {
    // The top bar uses Theme.IDFM, the same theme the fragment wraps the screen in, and its back
    // icon runs the given action.
    TicketsTopBar(
        theme = Theme.IDFM,
        titleRes = fr.galrotec.feature.tickets.R.string.tickets_assistance_title,
        navigationState = TopBarIconUiState.Back(action = action),
    )
}

@Composable
private fun scaffoldBody(
    flow: StateFlow<CsMissingContractManualInputScreenUiState>,
    innerPadding: PaddingValues,
) {
    CsMissingContractManualInputScreenContent(
        flow = flow,
        modifier = Modifier.padding(innerPadding),
    )
}

/**
 * Entry composable: unless a view model is passed in, hiltViewModel resolves one scoped to the
 * nearest ViewModelStoreOwner, so it survives recomposition and configuration changes.
 */
@Composable
internal fun TicketsCsMissingContractManualInputRoute(
    actions: CsMissingContractsManualInputNavigationActions,
    viewModel: TicketsCsMissingContractsManualInputViewModel = hiltViewModel(),
) {
    CsMissingContractManualInputProcessEvent(viewModel.uiEvent, actions)
    // Back navigation calls actions.navigateBack directly rather than going through the view
    // model.
    CsMissingContractManualInputUiScreen(flow = viewModel.uiState, action = actions.navigateBack)
}
