/*
 * Drives a contract-selection screen from a view model. Init is sent once on entry, one-shot
 * navigation events are collected from a SharedFlow, and a StateFlow is rendered as one of three
 * views. Loading wins over error, error wins over the contract list, and nothing is drawn when all
 * three are null. A system back press and the view model's NavigateBack event both end in the same
 * navigateBack action.
 */
package fr.galrotec.feature.tickets.nlplus.ui.management

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.ListHorizontalDivider
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsStatusStatusDomain
import fr.galrotec.feature.tickets.component.DetailedInformationType
import fr.galrotec.feature.tickets.component.LoadingUiState
import fr.galrotec.feature.tickets.component.ProductSectionHeader
import fr.galrotec.feature.tickets.component.TicketsInformationScreen
import fr.galrotec.feature.tickets.component.TicketsLoadingScreen
import fr.galrotec.feature.tickets.component.TicketsNlpContractSelectionItem
import fr.galrotec.feature.tickets.component.TicketsNlpContractSelectionUiModel
import fr.galrotec.feature.tickets.navigation.nlplus.management.NlpManagementSelectionNavigationActions
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementSelectContractsUiState
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementUiState
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementSelectionViewModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun NlpManagementSelectionRoute(
    navigationActions: NlpManagementSelectionNavigationActions,
    model: NlpManagementSelectionViewModel = hiltViewModel()
) {
    // Intercepts the system back press so that leaving the screen goes through navigationActions,
    // the same path the NavigateBack event uses.
    BackHandler {
        navigationActions.navigateBack()
    }

    // Keyed on Unit, so Init is sent once when the route enters composition, not on every
    // recomposition; it is sent again only if the route leaves composition and comes back.
    LaunchedEffect(Unit) { model.sendIntent(NlpManagementSelectionViewModel.UiAction.Init) }

    processUiEvents(model.uiEvent, navigationActions)
    showUiState(model.uiState)
}

@Composable
private fun processUiEvents(
    uiEvent: SharedFlow<NlpManagementSelectionViewModel.UiEvent>,
    actions: NlpManagementSelectionNavigationActions
) {
    // Starts a single collector that lives as long as this composable. collectLatest would cancel
    // a handler still running when a new event arrives, but both handlers here are single calls.
    LaunchedEffect(Unit) {
        uiEvent.collectLatest {
            when (it) {
                NlpManagementSelectionViewModel.UiEvent.NavigateBack -> actions.navigateBack()
                NlpManagementSelectionViewModel.UiEvent.NavigateToContractManagement -> actions.toContractManagement()
            }
        }
    }
}

@Composable
private fun showUiState(uiState: StateFlow<NlpManagementSelectionViewModel.UiState>) {
    // Collects only while the lifecycle is at least STARTED, so after a resume the screen shows
    // the latest state value.
    val state by uiState.collectAsStateWithLifecycle()

    // let returns Unit, which is non-null, so the elvis chain stops at the first field that is
    // set. For example, if loading and error are both set, only the loading view is shown.
    state.loading?.let {
        showLoading(it)
    } ?: state.error?.let {
        showError(it)
    } ?: state.contracts?.let {
        showContracts(it)
    }
}

@Composable
private fun showLoading(loading: NlpManagementUiState.Loading) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.CenterStart) {
        TicketsLoadingScreen(
            uiState = LoadingUiState(
                title = loading.title,
                description = loading.description
            ),
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}

@Composable
private fun showError(e: NlpManagementUiState.Error) {
    // The view model supplies the retry and cancel buttons, and no secondary button is passed.
    TicketsInformationScreen(
        e.image,
        e.title,
        e.description,
        primaryButton = e.retryBtn,
        tertiaryButton = e.cancelBtn
    )
}

@Composable
private fun showContracts(state: NlpManagementSelectContractsUiState) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header is always drawn, so an empty contract list shows only the header.
        ProductSectionHeader(stringResource(state.header))
        Surface {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                state.contracts.forEachIndexed { index, contract ->
                    val status = when (contract.status) {
                        // Maps domain statuses to display types, showing VALIDATED as ACTIVE_SOON.
                        // Any other status gives a null statusType.
                        NlpUserContractsStatusStatusDomain.ACTIVE -> DetailedInformationType.ACTIVE
                        NlpUserContractsStatusStatusDomain.VALIDATED -> DetailedInformationType.ACTIVE_SOON
                        NlpUserContractsStatusStatusDomain.CANCELLED -> DetailedInformationType.CANCELLED
                        NlpUserContractsStatusStatusDomain.SUSPENDED -> DetailedInformationType.SUSPENDED
                        else -> null
                    }
                    // Titles and descriptions are resource ids resolved here, with descriptionArgs
                    // filling the description's placeholders. The click callback comes from the
                    // state, so the view model decides what a selection does.
                    TicketsNlpContractSelectionItem(
                        uiModel = TicketsNlpContractSelectionUiModel(
                            image = contract.icon,
                            title = stringResource(contract.title),
                            description = stringResource(
                                contract.description,
                                contract.descriptionArgs
                            ),
                            statusType = status,
                            onClick = contract.onContractClicked
                        )
                    )
                    // Only the last row's divider drops its start padding. With three contracts,
                    // the dividers under rows 0 and 1 are inset and the one under row 2 spans the
                    // full width.
                    ListHorizontalDivider(noStartPadding = index == state.contracts.lastIndex)
                }
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun showContractsPreview() {
    RatpTheme { }
}
