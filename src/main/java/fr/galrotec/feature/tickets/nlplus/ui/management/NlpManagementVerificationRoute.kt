/*
 * Connects the NLP+ management verification screen to its Hilt view model. At start it sends an
 * Init intent, and it forwards any feature-access result as a ProcessFeatureAccessResult intent.
 * One-shot events from the model's SharedFlow become calls on the navigation actions. The
 * StateFlow state picks one of three screens: loading, error or no contracts found.
 */
package fr.galrotec.feature.tickets.nlplus.ui.management

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.feature.tickets.component.LoadingUiState
import fr.galrotec.feature.tickets.component.TicketsInformationScreen
import fr.galrotec.feature.tickets.component.TicketsLoadingScreen
import fr.galrotec.feature.tickets.navigation.FeatureAccessNavigationActions
import fr.galrotec.feature.tickets.navigation.nlplus.management.NlpManagementVerificationNavigationActions
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementUiState
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementVerifyNoContractsFoundUiState
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementVerificationViewModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun NlpManagementVerificationRoute(
    navigationActions: NlpManagementVerificationNavigationActions,
    featureNavigationActions: FeatureAccessNavigationActions,
    model: NlpManagementVerificationViewModel = hiltViewModel()
) {
    // Process feature access answer
    val featureAccessResult = featureNavigationActions.featureAccessResult()
    // The key is the captured result, so this effect restarts whenever that value changes. Inside,
    // featureAccessResult() is called again, and a null result sends no intent.
    LaunchedEffect(featureAccessResult) {
        featureNavigationActions.featureAccessResult()?.let { result ->
            model.sendIntent(NlpManagementVerificationViewModel.UiAction.ProcessFeatureAccessResult(result))
        }
    }

    // Init model on start
    LaunchedEffect(Unit) {
        // With a Unit key, Init is sent once each time the route enters composition, not on every
        // recomposition.
        model.sendIntent(NlpManagementVerificationViewModel.UiAction.Init)
    }

    // Navigate back on system back
    BackHandler { navigationActions.navigateBack() }

    // Process event
    NlpManagementVerificationProcessEvent(model.uiEvent, navigationActions)

    // Display UI screen
    NlpManagementVerificationUiScreen(model.uiState)
}

/**
 * The retry button maps to the primary slot and the cancel button to the tertiary slot, so no
 * secondary button is shown.
 */
@Composable
private fun NlpManagementVerificationError(error: NlpManagementUiState.Error) {
    TicketsInformationScreen(
        iconRes = error.image,
        title = error.title,
        description = error.description,
        primaryButton = error.retryBtn,
        tertiaryButton = error.cancelBtn
    )
}

@Composable
private fun NlpManagementVerificationLoading(loading: NlpManagementUiState.Loading) {
    val loadingUiState = LoadingUiState(
        title = loading.title,
        description = loading.description
    )
    // The Box fills the screen, which centres the loader vertically while keeping it aligned to
    // the start edge.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.CenterStart
    ) {
        TicketsLoadingScreen(uiState = loadingUiState, color = MaterialTheme.colorScheme.onSurface)
    }
}

/**
 * Only the subscribe button is shown, in the primary slot.
 */
@Composable
private fun NlpManagementVerificationNoContractsFounded(noContracts: NlpManagementVerifyNoContractsFoundUiState) {
    TicketsInformationScreen(
        iconRes = noContracts.image,
        title = noContracts.title,
        description = noContracts.description,
        primaryButton = noContracts.subscribeBtn
    )
}

@Composable
private fun NlpManagementVerificationProcessEvent(
    uiEvent: SharedFlow<NlpManagementVerificationViewModel.UiEvent>,
    actions: NlpManagementVerificationNavigationActions
) {
    // With a Unit key the collector is never restarted, so it keeps the uiEvent flow and actions
    // from the first composition even if later calls pass others. collectLatest cancels handling
    // of an earlier event if a newer one arrives first.
    LaunchedEffect(Unit) {
        uiEvent.collectLatest { event ->
            when (event) {
                NlpManagementVerificationViewModel.UiEvent.NavigateBack -> actions.navigateBack()
                NlpManagementVerificationViewModel.UiEvent.NavigateToSelection -> actions.toContractsSelection()
                is NlpManagementVerificationViewModel.UiEvent.NavigateToManagement -> actions.toContractManagement()
                NlpManagementVerificationViewModel.UiEvent.NavigateToSubscription -> actions.toSubscription()
                NlpManagementVerificationViewModel.UiEvent.NavigateToLogin -> actions.toLogin()
            }
        }
    }
}

@Composable
private fun NlpManagementVerificationUiScreen(uiState: StateFlow<NlpManagementVerificationViewModel.UiState>) {
    // Collection pauses while the lifecycle is below STARTED, and reading value makes this
    // function recompose on each new state.
    val safeUiState = uiState.collectAsStateWithLifecycle().value

    // Order sets priority: if loading and error are both set, only loading shows. If all three are
    // null, nothing is drawn.
    when {
        safeUiState.loading != null -> NlpManagementVerificationLoading(safeUiState.loading)
        safeUiState.error != null -> NlpManagementVerificationError(safeUiState.error)
        safeUiState.noContractsFounded != null -> NlpManagementVerificationNoContractsFounded(safeUiState.noContractsFounded)
    }
}
