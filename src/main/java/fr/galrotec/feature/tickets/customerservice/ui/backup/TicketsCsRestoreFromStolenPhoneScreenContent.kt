package fr.galrotec.feature.tickets.customerservice.ui.backup

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.galrotec.designcompose.theme.spacing
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsContractsHeaderSupportInformation
import fr.galrotec.feature.tickets.component.TicketsContractsList
import fr.galrotec.feature.tickets.component.TicketsInformationCard
import fr.galrotec.feature.tickets.customerservice.model.BlacklistCardsUiModel
import fr.galrotec.feature.tickets.customerservice.ui.backup.model.CsSaveRestoreCardUiState
import fr.galrotec.feature.tickets.customerservice.ui.component.TicketsCsSubTitle
import fr.galrotec.feature.tickets.customerservice.ui.component.TicketsCsTitle
import fr.galrotec.feature.tickets.customerservice.viewmodel.backup.TicketsCsRestoreFromStolenPhoneViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Usable only inside lazy list items. The gap follows the theme's u2 spacing.
 */
@Composable
private fun LazyItemScope.buildSpacerItem() {
    Spacer(modifier = Modifier.height(MaterialTheme.spacing.u2))
}

@Composable
fun CsRestoreStolenPhoneScreenContent(
    uiFlow: StateFlow<TicketsCsRestoreFromStolenPhoneViewModel.UiState>,
    updateTopBar: (TopBarIconUiState) -> Unit,
    modifier: Modifier,
) {
    // Collection pauses while the lifecycle is below STARTED, so the screen shows the last value
    // it received.
    val uiState = uiFlow.collectAsStateWithLifecycle().value
    // Only the first non-null field is rendered, so this order sets priority: loading wins over
    // error, error over empty, and so on. If every field is null, nothing is drawn.
    when {
        uiState.isLoading != null -> {
            CsRestoreCardLoading(
                uiState = uiState.isLoading,
                updateTopBar = updateTopBar,
            )
        }
        uiState.isError != null -> {
            CsRestoreCardError(
                uiState = uiState.isError,
                updateTopBar = updateTopBar,
            )
        }
        uiState.isEmpty != null -> {
            CsRestoreCardInformation(
                uiState = uiState.isEmpty,
                updateTopBar = updateTopBar,
            )
        }
        uiState.successRestoredCard != null -> {
            CsRestoreCardRestoredSummary(
                uiState = uiState.successRestoredCard,
                updateTopBar = updateTopBar,
            )
        }
        uiState.cardToRestore != null -> {
            CsPhoneToRestoreSuccess(
                uiState = uiState.cardToRestore,
                updateTopBar = updateTopBar,
            )
        }
        uiState.successBlacklistCard != null -> {
            CsRestoreCardBlacklistedSummary(
                uiState = uiState.successBlacklistCard,
                updateTopBar = updateTopBar,
            )
        }
        uiState.savedCards != null -> {
            CsPhonesToBlacklistSuccess(
                state = uiState.savedCards,
                updateTopBar = updateTopBar,
            )
        }
    }
}

@Composable
private fun CsBlackListCard(model: BlacklistCardsUiModel) {
    Card(
        modifier =
            Modifier
                .clip(MaterialTheme.shapes.extraSmall),
        shape = MaterialTheme.shapes.extraSmall,
    ) {
        Surface {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TicketsContractsHeaderSupportInformation(
                    title = stringResource(R.string.common_android),
                    subtitle = stringResource(R.string.tickets_home_demat_calypso, model.calypsoId),
                )

                HorizontalDivider()
                TicketsContractsList(model.contracts)
                // The arguments are positional, so their order must match the RssButtonUiModel
                // constructor.
                RssButton(
                    RssButtonUiModel(
                        model.sectionButton.content,
                        RssButtonSizeUiModel.BIG,
                        RssButtonThemeUiModel.TERTIARY_IDFM,
                        model.sectionButton.onClick,
                        model.sectionButton.enabled,
                        model.sectionButton.loading,
                    ),
                    modifier = Modifier.fillMaxWidth().padding(vertical = MaterialTheme.spacing.u1),
                )
            }
        }
    }
}

@Composable
private fun CsPhonesToBlacklistSuccess(
    state: CsSaveRestoreCardUiState.Contracts.ToBlacklistUiState,
    updateTopBar: (TopBarIconUiState) -> Unit,
) {
    // Keyed on Unit, this runs once each time this branch enters composition. A later change to
    // actionBar in the same state will not update the top bar.
    LaunchedEffect(key1 = Unit) { updateTopBar(state.actionBar) }
    // System back runs the same action as the top bar icon, so both exits behave the same.
    BackHandler { state.actionBar.action() }
    LazyColumn(
        modifier =
            Modifier
                .wrapContentSize()
                .padding(horizontal = MaterialTheme.spacing.u1),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
    ) {
        item {
            TicketsCsTitle(title = stringResource(state.headerTitle))
        }

        // The subtitle row exists only when a description resource is set.
        state.headerDescription?.let {
            item {
                TicketsCsSubTitle(subtitle = stringResource(it))
            }
        }

        // A null list adds no rows, and so does an empty one. Each row is keyed only by its index.
        state.data?.let { phones ->
            items(phones.size) { index ->
                CsBlackListCard(phones[index])
            }
        }

        state.showHasBlockedCards?.let { data ->
            item {
                // This top padding adds to the list's u2 spacing, so the card sits further from
                // the item above it than other items do.
                TicketsInformationCard(
                    primaryButton = data.primaryButton,
                    modifier = Modifier.padding(top = MaterialTheme.spacing.u2),
                ) {
                    Text(text = stringResource(data.description))
                }
            }
        }
        // This trailing spacer leaves a bottom margin after the last item, on top of the u2 gap
        // spacedBy adds before it.
        item {
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.u1))
        }
    }
}
