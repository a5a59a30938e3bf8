/*
 * Shows a radio-button question screen in the missing-contracts customer-service flow, hosted in a
 * fragment and drawn with Compose under the IDFM theme. The fragment reads its navigation
 * arguments and passes them, together with the changedPhoneSim navigation actions, to the route.
 * The route sends an Init intent carrying sourceType and calypsoId to a Hilt view model. It then
 * listens to the view model's one-shot events to navigate or raise an error dialog. The screen
 * itself is redrawn from the view model's UiState flow, while the chosen radio option is kept only
 * in local Compose state.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.feature.tickets.navigation.TicketsNavigationActions
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.model.RadioButtonResIdUiModel
import fr.galrotec.designcompose.view.dialog.RequestDialog
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractErrorUiState
import fr.galrotec.feature.tickets.customerservice.ui.component.CsRequestRadioButtonSection
import fr.galrotec.feature.tickets.customerservice.ui.component.CsRequestScreen
import fr.galrotec.feature.tickets.customerservice.ui.component.CsRequestUiState
import fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractChangedPhoneSimViewModel
import fr.galrotec.feature.tickets.navigation.cs.CsMissingContractsChangedPhoneSimNavigationActions
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class TicketsCsMissingContractsChangedPhoneSimFragment : TicketsCsMissingContractsChangedPhoneSimBase() {

    /**
     * navArgs parses the fragment's arguments lazily, through the args class's fromBundle, on
     * first access. That parse throws if sourceType or calypsoId is missing or null.
     */
    private val args: TicketsCsMissingContractsChangedPhoneSimFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        content {
            RatpTheme(
                theme = Theme.IDFM,
            ) {
                // This runs inside the composition and is not remembered, so a new
                // TicketsNavigationActions is created whenever this lambda recomposes.
                val navController = findNavController()

                val navigationActions = TicketsNavigationActions(navController)

                TicketsCsMissingContractsChangedPhoneSimRoute(
                    args,
                    navigationActions.csMissingContracts.changedPhoneSim
                )
            }
        }

}

@Composable
private fun CsMissingContractChangedPhoneSimProcessEvent(
    events: SharedFlow<TicketsCsMissingContractChangedPhoneSimViewModel.UiEvent>,
    actions: CsMissingContractsChangedPhoneSimNavigationActions
) {
    // Handle error dialog state
    val errorState = remember { mutableStateOf<CsMissingContractErrorUiState?>(null) }

    // Keyed on Unit, the collector starts once when this composable enters composition and is
    // cancelled when it leaves. collectLatest cancels the handling of an earlier event if a newer
    // one arrives before that handling returns.
    LaunchedEffect(Unit) {
        // A verification error is kept in remembered state, so its dialog stays visible across
        // recompositions. Both dismissing and pressing the button set the state back to null,
        // which removes the dialog.
        events.collectLatest { event ->
            when (event) {
                is TicketsCsMissingContractChangedPhoneSimViewModel.UiEvent.NavigateToInstallComplementaryAppScreen ->
                    actions.toComplementaryApp(event.calypsoId)

                is TicketsCsMissingContractChangedPhoneSimViewModel.UiEvent.ShowSummaryScreen ->
                    actions.toSummary(event.param)

                is TicketsCsMissingContractChangedPhoneSimViewModel.UiEvent.ShowVerificationError ->
                    errorState.value = event.uiState
            }
        }
    }

    // --- Error dialog ---
    errorState.value?.let { errorMsg ->
        RequestDialog(
            theme = Theme.IDFM,
            title = errorMsg.title,
            description = errorMsg.description,
            buttonText = errorMsg.buttonTitle,
            onDismiss = { errorState.value = null },
            onPositiveButtonClick = { errorState.value = null }
        )
    }
}

@Composable
private fun CsMissingContractChangedPhoneSimScreenContent(
    flow: StateFlow<TicketsCsMissingContractChangedPhoneSimViewModel.UiState>,
    modifier: Modifier
) {
    // Reading value here makes this composable recompose on every new UiState. Collection only
    // runs while the lifecycle is at least STARTED.
    val uiState = flow.collectAsStateWithLifecycle().value
    // The selected option is held in plain remembered state. It starts as null, and nothing in
    // this code forwards it to the view model.
    val selectedOption = remember { mutableStateOf<RadioButtonResIdUiModel?>(null) }

    // Maps the view model's header and title resource ids and its button into CsRequestUiState.
    // The radio section is passed as the screen's trailing content.
    CsRequestScreen(
        uiState = CsRequestUiState(
            screenTitleResId = uiState.headerResId,
            cardTitleResId      = uiState.titleResId,
            button     = uiState.button
        ),
        modifier = modifier
    ) {
        // The current selection is passed back in as ticketRequest, and each tap replaces it. The
        // description text is resolved from questionResId at each recomposition.
        CsRequestRadioButtonSection(
            ticketRequest = selectedOption.value,
            onItemSelected = { selectedOption.value = it },
            items = uiState.options,
            descriptionContent = { Text(text = stringResource(uiState.questionResId)) }
        )
    }
}

@Composable
private fun CsMissingContractChangedPhoneSimUiScreen(
    flow: StateFlow<TicketsCsMissingContractChangedPhoneSimViewModel.UiState>,
    navigateBack: () -> Unit
) {
    // The scaffold's padding values are forwarded as a Modifier so the content is laid out below
    // the top bar.
    Scaffold(
        topBar = {
            TicketsTopBar(
                theme = Theme.IDFM,
                titleRes = R.string.tickets_assistance_title,
                navigationState = TopBarIconUiState.Back(onClick = navigateBack)
            )
        },
        content = { paddingValues ->
            CsMissingContractChangedPhoneSimScreenContent(flow, Modifier.padding(paddingValues))
        }
    )
}

/**
 * Composable entry-point for the screen.
 */
@Composable
internal fun TicketsCsMissingContractsChangedPhoneSimRoute(
        args: TicketsCsMissingContractsChangedPhoneSimFragmentArgs,
        actions: CsMissingContractsChangedPhoneSimNavigationActions,
        model: TicketsCsMissingContractChangedPhoneSimViewModel = hiltViewModel()
) {

        // Initialize the view model with route arguments.
        LaunchedEffect(Unit) {
                // Keyed on Unit, Init is sent each time the route enters composition, for example
                // after the fragment view is recreated, and not again on ordinary recompositions.
                model.sendIntent(
                        TicketsCsMissingContractChangedPhoneSimViewModel.UiAction.Init(
                                args.sourceType,
                                args.calypsoId
                        )
                )
        }

        // Collect one-shot UI events (navigation, dialogs, etc.).
        CsMissingContractChangedPhoneSimProcessEvent(
                events = model.uiEvent,
                actions = actions,
        )

        // Render the UI with back navigation.
        CsMissingContractChangedPhoneSimUiScreen(
                flow = model.uiState,
                navigateBack = actions.navigateBack,
        )
}
