package fr.galrotec.feature.tickets.customerservice.ui.backup

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TicketsContractUiModel
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.DetailedInformationType
import fr.galrotec.feature.tickets.component.LoadingUiState
import fr.galrotec.feature.tickets.component.TicketsContractsHeaderSupportDetailedInformation
import fr.galrotec.feature.tickets.component.TicketsContractsHeaderSupportInformation
import fr.galrotec.feature.tickets.component.TicketsContractsHeaderTitle
import fr.galrotec.feature.tickets.component.TicketsContractsHeaderTitleClickable
import fr.galrotec.feature.tickets.component.TicketsContractsList
import fr.galrotec.feature.tickets.component.TicketsInformationCard
import fr.galrotec.feature.tickets.component.TicketsInformationScreen
import fr.galrotec.feature.tickets.component.TicketsLoadingScreen
import fr.galrotec.feature.tickets.customerservice.ui.backup.model.CsSaveRestoreCardUiState
import fr.galrotec.feature.tickets.customerservice.ui.component.TicketsCsSubTitle
import fr.galrotec.feature.tickets.customerservice.ui.component.TicketsCsTitle

/**
 * Card listing contracts under one header. The header is clickable only when onHeaderClick is
 * given.
 */
@Composable
fun CsPhoneToRestoreContractsListCard(
    contracts: List<TicketsContractUiModel>,
    header: String,
    onHeaderClick: (() -> Unit)? = null,
) {
    // The Card is clipped with its own shape so content cannot draw past the rounded corners.
    val shape = MaterialTheme.shapes.extraSmall
    Card(
        modifier = Modifier.clip(shape),
        shape = shape,
    ) {
        Surface {
            Column {
                // The two checks are exclusive: exactly one header variant is drawn.
                if (onHeaderClick != null) {
                    TicketsContractsHeaderTitleClickable(title = header) { onHeaderClick() }
                }
                if (onHeaderClick == null) {
                    TicketsContractsHeaderTitle(title = header)
                }
                HorizontalDivider()
                TicketsContractsList(contracts)
            }
        }
    }
}

/**
 * Card pairing the support found elsewhere ("from") with the current phone support ("to").
 */
@Composable
fun CsPhoneToRestoreFoundedSupportsCard(
    fromTitle: String,
    fromDescription: String,
    fromStatusType: DetailedInformationType?,
    toCalypsoId: String,
    toSupportStatusType: DetailedInformationType,
) {
    val shape = MaterialTheme.shapes.extraSmall
    Card(
        modifier = Modifier.clip(shape),
        shape = shape,
    ) {
        Surface {
            Column {
                // With a status, fromDescription is shown as status text. Without one, the same
                // string is shown as a plain support number.
                if (fromStatusType != null) {
                    TicketsContractsHeaderSupportDetailedInformation(
                        cardTitle = fromTitle,
                        cardStatus = fromDescription,
                        status = fromStatusType
                    )
                }
                if (fromStatusType == null) {
                    TicketsContractsHeaderSupportInformation(
                        title = fromTitle,
                        supportNumber = fromDescription
                    )
                }
                HorizontalDivider(
                    modifier = Modifier
                        .padding(horizontal = MaterialTheme.spacing.u2)
                )
                // The target support is always shown with its status. toCalypsoId fills the format
                // argument of the string resource.
                TicketsContractsHeaderSupportDetailedInformation(
                    cardTitle = stringResource(id = R.string.tickets_cs_block_phone_content_card_to_restore_to_phone),
                    cardStatus = stringResource(id = R.string.tickets_home_demat_calypso, toCalypsoId),
                    status = toSupportStatusType,
                )
            }
        }
    }
}

/**
 * Restore screen listing recoverable and unrecoverable contracts, the two supports and the primary
 * action.
 */
@Composable
fun CsPhoneToRestoreSuccess(
    uiState: CsSaveRestoreCardUiState.Contracts.ToSaveRestoreUiState,
    updateTopBar: (TopBarIconUiState) -> Unit,
) {
    // Keyed on Unit, so this runs once when the screen enters composition. A later uiState pushed
    // into the same call does not update the top bar again.
    LaunchedEffect(Unit) {
        updateTopBar(uiState.actionBar)
    }
    // System back runs the same action as the top bar icon, so both exits behave alike.
    // BackHandler keeps the latest lambda, so a newer uiState's action is used.
    BackHandler {
        uiState.actionBar.action.invoke()
    }
    LazyColumn(
        modifier = Modifier
            .wrapContentSize()
            .padding(horizontal = MaterialTheme.spacing.u1),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        item {
            TicketsCsTitle(title = stringResource(id = uiState.headerTitle))
        }
        item {
            TicketsCsSubTitle(subtitle = stringResource(id = uiState.headerDescription))
        }
        // An empty list omits its card entirely rather than showing a header over no contracts.
        if (uiState.recoverableData.isNotEmpty()) {
            item {
                CsPhoneToRestoreContractsListCard(
                    contracts = uiState.recoverableData,
                    header = uiState.recoverableHeaderTitle,
                )
            }
        }
        // Only this card passes a click action. If unRecoverableAction is null, its header falls
        // back to plain text.
        if (uiState.unRecoverableData.isNotEmpty()) {
            item {
                CsPhoneToRestoreContractsListCard(
                    contracts = uiState.unRecoverableData,
                    header = uiState.unRecoverableHeaderTitle,
                    onHeaderClick = uiState.unRecoverableAction
                )
            }
        }
        // The supports card is always shown, even when both contract lists are empty.
        item {
            CsPhoneToRestoreFoundedSupportsCard(
                fromTitle = uiState.otherCalypsoTitle,
                fromDescription = uiState.otherCalypsoDescription,
                fromStatusType = uiState.otherCardStatus,
                toCalypsoId = uiState.currentCalypsoId,
                toSupportStatusType = uiState.currentCardStatus
            )
        }
        item {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                RssButton(
                    button = RssButtonUiModel(
                        title = uiState.primaryButton.content,
                        onClick = uiState.primaryButton.onClick,
                        theme = RssButtonThemeUiModel.PRIMARY_IDFM
                    ),
                    modifier = Modifier.padding(bottom = MaterialTheme.spacing.u3)
                )
            }
        }
    }
}

/**
 * Same top bar and back wiring as the other states, with only a primary button.
 */
@Composable
fun CsRestoreCardBlacklistedSummary(
    uiState: CsSaveRestoreCardUiState.Summary.BlackListed,
    updateTopBar: (TopBarIconUiState) -> Unit,
) {
    LaunchedEffect(Unit) {
        updateTopBar(uiState.actionBar)
    }
    BackHandler {
        uiState.actionBar.action.invoke()
    }
    TicketsInformationScreen(
        image = uiState.image,
        title = uiState.title,
        titleDescription = uiState.description,
        isCentered = true,
        uiModelButtonPrimary = uiState.primaryButton,
    )
}

/**
 * The only state here that passes a secondary button.
 */
@Composable
fun CsRestoreCardError(
    uiState: CsSaveRestoreCardUiState.Error,
    updateTopBar: (TopBarIconUiState) -> Unit,
) {
    LaunchedEffect(Unit) {
        updateTopBar(uiState.actionBar)
    }
    BackHandler {
        uiState.actionBar.action.invoke()
    }
    TicketsInformationScreen(
        image = uiState.image,
        title = uiState.title,
        titleDescription = uiState.description,
        isCentered = true,
        uiModelButtonPrimary = uiState.primaryButton,
        uiModelButtonSecondary = uiState.secondaryButton,
    )
}

/**
 * Texts here are resource ids resolved at composition, unlike the Summary states, which pass their
 * values straight through.
 */
@Composable
fun CsRestoreCardInformation(
    uiState: CsSaveRestoreCardUiState.RestoreInformationUiState,
    updateTopBar: (TopBarIconUiState) -> Unit,
) {
    LaunchedEffect(Unit) {
        updateTopBar(uiState.actionBar)
    }
    BackHandler {
        uiState.actionBar.action.invoke()
    }
    Column(
        modifier = Modifier
            .wrapContentSize()
            .padding(horizontal = MaterialTheme.spacing.u1),

        ) {
        TicketsCsTitle(title = stringResource(id = uiState.headerTitle))
        TicketsInformationCard(
            modifier = Modifier.padding(top = MaterialTheme.spacing.u2),
            uiModelButtonPrimary = uiState.primaryButton
        ) {
            Text(stringResource(id = uiState.description))
        }
    }
}

/**
 * Shows title and description while the restore runs. Back still triggers the top bar action.
 */
@Composable
fun CsRestoreCardLoading(
    uiState: CsSaveRestoreCardUiState.Loading,
    updateTopBar: (TopBarIconUiState) -> Unit,
) {
    LaunchedEffect(Unit) {
        updateTopBar(uiState.actionBar)
    }
    BackHandler {
        uiState.actionBar.action.invoke()
    }
    // Fills the screen so the loading content is placed from the start edge, vertically centred.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.CenterStart,
    ) {
        TicketsLoadingScreen(
            loadingUiState = LoadingUiState(title = uiState.title, description = uiState.description),
            color = MaterialTheme.colorScheme.onPrimary,
        )
    }
}

@Composable
fun CsRestoreCardRestoredSummary(
    uiState: CsSaveRestoreCardUiState.Summary.Restored,
    updateTopBar: (TopBarIconUiState) -> Unit,
) {
    LaunchedEffect(Unit) {
        updateTopBar(uiState.actionBar)
    }
    BackHandler {
        uiState.actionBar.action.invoke()
    }
    TicketsInformationScreen(
        image = uiState.image,
        title = uiState.title,
        titleDescription = uiState.description,
        isCentered = true,
        uiModelButtonPrimary = uiState.primaryButton,
    )
}

@Preview(showBackground = true)
@Composable
private fun CsPhoneToRestoreContractsListCardPreview() {
    RatpTheme(Theme.IDFM) {
    }
}

@Preview(showBackground = true)
@Composable
private fun CsPhoneToRestoreFoundedSupportsCardPreview() {
    RatpTheme(Theme.IDFM) {
    }
}

@Preview(showBackground = true)
@Composable
private fun CsPhoneToRestoreSuccessPreview() {
    RatpTheme(Theme.IDFM) {
    }
}

@Preview(showBackground = true)
@Composable
private fun CsRestoreCardInformationPreview() {
    RatpTheme(Theme.IDFM) {
    }
}
