/*
 * Renders a contract management screen from a view model's state and turns the view model's
 * one-off events into navigation calls. The route sends an Init intent once and a feature-access
 * result whenever one is present, then starts event collection and draws the state. The state
 * shows just one of loading, error or contract content, checked in that order. Contract content is
 * a scrolling column with a header, a three-row monthly summary and two lists of button rows,
 * separated by dividers and spacers.
 */
package fr.galrotec.feature.tickets.nlplus.ui.management

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.ListHorizontalDivider
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.tickets.component.LoadingUiState
import fr.galrotec.feature.tickets.component.NlpChargesSummarySection
import fr.galrotec.feature.tickets.component.NlpChargesSummarySectionUiModel
import fr.galrotec.feature.tickets.component.NlpManagementContractButtonWithBadgeSection
import fr.galrotec.feature.tickets.component.NlpManagementContractConsultButtonSection
import fr.galrotec.feature.tickets.component.NlpProductDetailHeader
import fr.galrotec.feature.tickets.component.NlpProductDetailHeaderInformation
import fr.galrotec.feature.tickets.component.TicketsInformationScreen
import fr.galrotec.feature.tickets.component.TicketsLoadingScreen
import fr.galrotec.feature.tickets.navigation.FeatureAccessNavigationActions
import fr.galrotec.feature.tickets.navigation.nlplus.management.NlpManagementContractNavigationActions
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementContractContentUiState
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementUiState
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementContractViewModel
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementContractViewModel.UiEvent
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementContractViewModel.UiState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun NlpManagementContractRoute(
    navigationActions: NlpManagementContractNavigationActions,
    featureNavigationActions: FeatureAccessNavigationActions,
    model: NlpManagementContractViewModel = hiltViewModel(),
) {

    // Read during composition so it can key the effect below, which restarts each time this value
    // changes.
    val featureAccessNavigationActionsState = featureNavigationActions.featureAccessResult()

    LaunchedEffect(key1 = featureAccessNavigationActionsState) {
        // The result is fetched again here rather than taken from the keyed value, and only a
        // non-null result is forwarded to the view model.
        featureNavigationActions.featureAccessResult()?.let {
            model.sendIntent(NlpManagementContractViewModel.UiAction.ProcessFeatureAccessResult(it))
        }
    }

    // Keyed on Unit, so Init is sent once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        model.sendIntent(NlpManagementContractViewModel.UiAction.Init)
    }

    // With enabled set to false this handler never takes the back press, so system back goes to
    // whatever handler is below it.
    BackHandler(enabled = false, onBack = { navigationActions.navigateBack() })

    // Events are collected in their own effect, independent of which state branch is drawn.
    model.uiEvent.processEvent(navigationActions)

    model.uiState.uiScreen()
}


@Composable
private fun StateFlow<UiState>.uiScreen() {
    // Collection follows the lifecycle, so state updates are not collected while the screen is
    // below STARTED.
    val state = collectAsStateWithLifecycle().value
    // Each branch returns Unit, which is non-null, so the chain stops at the first non-null field:
    // a state with both loading and contract set shows only the loading screen, and a state with
    // all three null draws nothing.
    state.loading?.let { loading(it) }
        ?: state.error?.let { error(it) }
        ?: state.contract?.let { contracts(it) }
}

@Composable
internal fun contracts(contract: NlpManagementContractContentUiState) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        NlpProductDetailHeader(
            stringResource(contract.header.productTitleId),
            contract.header.iconId,
            type = contract.header.statusType,
            information = contract.header.information?.let {
                // Header information is optional; when it is null the header is built without this
                // block.
                NlpProductDetailHeaderInformation(
                    it.iconId,
                    stringResource(it.titleId),
                    // Formatted with the arguments when present, plain resource otherwise
                    it.descriptionArgs?.let { args -> stringResource(it.descriptionId, args) }
                        ?: stringResource(it.descriptionId),
                    it.isError,
                    it.button
                )
            }
        )
        // Divider, spacer, divider: the gap between header and summary is bordered on both sides,
        // and the summary closes with a divider then a spacer in the same way.
        HorizontalDivider()

        Spacer(modifier = Modifier.height(MaterialTheme.spacing.u2))
        HorizontalDivider()

        // Three rows in fixed order: month, journeys, cost. Labels are resource ids resolved here;
        // values are passed as they are.
        NlpChargesSummarySection(
            listOf(
                NlpChargesSummarySectionUiModel(
                    stringResource(contract.monthUsageTrackingSection.monthLabel),
                    contract.monthUsageTrackingSection.monthValue
                ),
                NlpChargesSummarySectionUiModel(
                    stringResource(contract.monthUsageTrackingSection.journeysLabel),
                    contract.monthUsageTrackingSection.journeysValue
                ),
                NlpChargesSummarySectionUiModel(
                    stringResource(contract.monthUsageTrackingSection.costLabel),
                    contract.monthUsageTrackingSection.costValue
                ),
            )
        )
        HorizontalDivider()
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.u2))

        // Tracking rows use the badge variant, which also shows a start icon and notification dot,
        // while help rows below only show a title and end icon.
        trackingSection(
            sections = listOf(
                contract.usageTrackingButtonSection,
                contract.invoicesAndReceiptsButtonSection
            )
        )
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.u2))

        helpSection(
            sections = listOf(
                contract.myContractButtonSection,
                contract.myPersonalDataButtonSection,
                contract.helpAndContactButtonSection
            )
        )
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.u2))
    }
}


/**
 * The retry button becomes the primary action and cancel the tertiary one.
 */
@Composable
private fun error(error: NlpManagementUiState.Error) {
    TicketsInformationScreen(
        iconRes = error.image,
        title = error.title,
        description = error.description,
        primaryButton = error.retryBtn,
        tertiaryButton = error.cancelBtn
    )
}

@Composable
private fun loading(loading: NlpManagementUiState.Loading) {
    // The box fills the screen and places the loading content at the vertical centre of its start
    // edge.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.CenterStart
    ) {
        TicketsLoadingScreen(
            LoadingUiState(
                title = loading.title,
                description = loading.description
            ),
            MaterialTheme.colorScheme.onSurface
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun suspendedPreview() {
    RatpTheme {
    }
}

@Composable
private fun SharedFlow<UiEvent>.processEvent(actions: NlpManagementContractNavigationActions) {
    val context = LocalContext.current
    // Keyed on Unit, so one collector runs for the life of this composition; collectLatest cancels
    // handling of an earlier event still suspended when a newer one arrives.
    LaunchedEffect(Unit) {
        collectLatest {
            when (it) {
                UiEvent.NavigateBack -> actions.navigateBack()
                UiEvent.NavigateToMyPersonalData -> actions.toMyPersonalData()
                UiEvent.NavigateToHelpAndContact -> {
                    actions.toHelpAndContact()
                    Toast.makeText(context, "not implemented in NlpManagementContractNavigationActions", Toast.LENGTH_SHORT).show()
                }

                UiEvent.NavigateToInvoicesAndReceipts -> actions.toInvoicesAndReceipts()
                UiEvent.NavigateToLogin -> actions.toLogin()
                is UiEvent.NavigateToExternalWebview -> {
                    // Opening a web view needs a Context, so the one captured from the composition
                    // is passed with the event's url.
                    actions.openExternalWebview(context, it.url)
                }

                UiEvent.NavigateToSubscription -> actions.toSubscription()
                UiEvent.NavigateToUseTracking -> actions.toUsageTracking()
                UiEvent.NavigateToWriteContract -> actions.toWriteContract()
            }
        }
    }
}

@Composable
private fun trackingSection(
    sections: List<NlpManagementContractContentUiState.ButtonSection>,
) {
    Surface {
        Column {
            // This top divider sits above the first row; with an empty list it is the only thing
            // drawn.
            HorizontalDivider()
            // The index tells the divider whether the row is last: with the two tracking rows,
            // index 1 equals lastIndex 1, so only the second row gets the last-row divider.
            sections.forEachIndexed { index, section ->
                NlpManagementContractButtonWithBadgeSection(
                    section.startIcon,
                    section.startIconNotificationDot,
                    stringResource(section.titleId),
                    section.endIcon,
                    section.action
                )
                ListHorizontalDivider(index == sections.lastIndex)
            }
        }
    }
}

@Composable
private fun helpSection(
    sections: List<NlpManagementContractContentUiState.ButtonSection>,
) {
    Surface {
        Column {
            HorizontalDivider()
            // Same layout as the tracking section; with the three help rows, indices 0 and 1 pass
            // false and index 2 passes true.
            sections.forEachIndexed { index, section ->
                NlpManagementContractConsultButtonSection(
                    stringResource(section.titleId),
                    section.endIcon,
                    section.action
                )
                ListHorizontalDivider(index == sections.lastIndex)
            }
        }
    }
}
