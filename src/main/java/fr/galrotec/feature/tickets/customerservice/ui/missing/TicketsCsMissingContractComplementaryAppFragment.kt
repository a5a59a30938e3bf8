/*
 * Hosts the Compose screen that asks the user to install a complementary app before a
 * missing-contract request can go on. The fragment reads its navigation argument and passes it,
 * with the navigation actions, to the route composable. The route sends `Init` once with the
 * `calypsoId` and sends `VerifyEseAgentInstalled` on every resume. It then wires the view model's
 * two flows to two composables. The one-shot `UiEvent` `SharedFlow` drives a dialog, navigation to
 * the summary, or the Play Store. The `UiState` `StateFlow` drives the top bar, the information
 * screen and the install receiver.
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
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.view.dialog.RequestDialog
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.common.utils.TicketsAgentInstallBroadcastReceiver
import fr.galrotec.feature.tickets.component.TicketsInformationScreen
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractErrorUiState
import fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractComplementaryAppViewModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractComplementaryAppViewModel.UiAction
import fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractComplementaryAppViewModel.UiEvent
import fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractComplementaryAppViewModel.UiState
import fr.galrotec.feature.tickets.navigation.cs.CsMissingContractsComplementaryAppNavigationActions
import fr.galrotec.library.core.android.extension.openPlayStore
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class TicketsCsMissingContractComplementaryAppFragment :
    TicketsCsMissingContractComplementaryAppBase() {
    /**
     * The arguments are read lazily on first access during composition, so a bundle without a
     * non-null `calypsoId` fails at that point with `IllegalArgumentException`.
     */
    private val args by navArgs<TicketsCsMissingContractComplementaryAppFragmentArgs>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        RatpTheme(Theme.IDFM) {
            // The `NavController` is looked up inside composition, after the fragment's view
            // exists, so `findNavController()` can resolve it from this fragment.
            val navActions = TicketsNavigationActions(findNavController()).csMissingContracts
            TicketsCsMissingContractsComplementaryAppRoute(
                args,
                navActions.complementaryApp,
            )
        }
    }
}

@Composable
private fun CsMissingContractComplementaryAppProcessEvent(
    flow: SharedFlow<UiEvent>,
    actions: CsMissingContractsComplementaryAppNavigationActions,
) {
    val context = LocalContext.current
    // A null value means no dialog is shown. Plain `remember` keeps the value across
    // recompositions, but a recreated fragment starts again with no dialog.
    val verificationDialog = remember { mutableStateOf<CsMissingContractErrorUiState?>(null) }
    // Keyed on `Unit`, so collection starts once when this composable enters composition and is
    // not restarted on recomposition. `collectLatest` cancels the handling of an earlier event if
    // a newer one arrives.
    LaunchedEffect(Unit, {
        flow.collectLatest { collector ->
            when (collector) {
                is UiEvent.ShowVerificationError -> {
                    // Setting the state triggers a recomposition, which shows the `RequestDialog`
                    // below with this error's texts.
                    verificationDialog.value = collector.uiState
                }
                is UiEvent.ShowSummaryScreen -> {
                    actions.toSummary(collector.param)
                }
                is UiEvent.OpenPlayStore -> {
                    context.openPlayStore(collector.packageName)
                }
            }
        }
    })
    // The dialog exists only while the state is non-null. The button and dismiss callbacks both
    // reset it to null, which removes the dialog.
    verificationDialog.value?.let { dialogErrorState ->
        RequestDialog(
            theme = Theme.IDFM,
            title = dialogErrorState.title,
            description = dialogErrorState.description,
            buttonText = dialogErrorState.buttonTitle,
            onPositiveButtonClick = remember { { verificationDialog.value = null } },
            onDismiss = remember { { verificationDialog.value = null } }
        )
    }
}
@Composable
private fun CsMissingContractComplementaryAppUiScreen(
    flow: StateFlow<UiState>,
    navigateBack: () -> Unit
) {
    // The `Scaffold` gives its content the padding taken by the top bar, and that padding is
    // forwarded as a `Modifier` so the content is not drawn underneath the bar.
    Scaffold(
        topBar = {
            TicketsTopBar(
                theme = Theme.IDFM,
                titleRes = R.string.tickets_setup_action_bar_title,
                navigationState = TopBarIconUiState.Back(onClick = navigateBack)
            )
        },
        content = { paddingValues ->
            CsMissingContractComplementaryAppScreenContent(flow, Modifier.padding(paddingValues))
        })
}
@Composable
private fun CsMissingContractComplementaryAppScreenContent(
    flow: StateFlow<UiState>,
    modifier: Modifier
) {
    // Collection pauses while the lifecycle is below STARTED and resumes afterwards with the
    // latest state.
    val uiState by flow.collectAsStateWithLifecycle()
    // The package name and success callback come from the current state, so this composable is
    // recomposed with new values whenever the view model changes them.
    TicketsAgentInstallBroadcastReceiver(
        uiState.broadcastReceiver.packageName,
        uiState.broadcastReceiver.onSuccess
    )
    Box(modifier = modifier) {
        with(uiState) { // to avoid uiState prefixes
            TicketsInformationScreen(
                iconRes = icon,
                title = title,
                description = description,
                titleArg = titleArgs,
                primaryButton = button
            )
        }
    }
}
@Composable
internal fun TicketsCsMissingContractsComplementaryAppRoute(
    args: TicketsCsMissingContractComplementaryAppFragmentArgs,
    actions: CsMissingContractsComplementaryAppNavigationActions,
    model: TicketsCsMissingContractComplementaryAppViewModel = hiltViewModel()
) {
    // Runs once per entry into composition, so `Init` is not sent again on recomposition.
    LaunchedEffect(Unit) {
        model.sendIntent(UiAction.Init(args.calypsoId))
    }
    // Fires on every resume, including the return from the Play Store opened by `OpenPlayStore`,
    // so the install check is repeated each time the user comes back.
    LifecycleResumeEffect(Unit) {
        model.sendIntent(UiAction.VerifyEseAgentInstalled)
        onPauseOrDispose {
            // Nothing to release on pause
        }
    }
    // Both composables read from the same view model, one for one-shot events and one for
    // persistent state.
    CsMissingContractComplementaryAppProcessEvent(model.uiEvent, actions)
    CsMissingContractComplementaryAppUiScreen(model.uiState, actions.navigateBack)
}
