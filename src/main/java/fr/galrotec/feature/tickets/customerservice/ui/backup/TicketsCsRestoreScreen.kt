/*
 * Jetpack Compose screens for the customer-service card restore flow. Each public screen takes one
 * CsSaveRestoreCardUiState variant and an updateTopBar callback. It hands the state's action bar
 * to the parent once, sends system back to that same action, and then draws its content.
 * CsPhoneToRestoreSuccess stacks the two card builders, one for contract lists and one for the
 * from/to supports, in a lazy list. The private top bar, scaffold and content functions build
 * fixed sample states whose handlers do nothing. None of these composables keeps state of its own:
 * the caller supplies the state and owns the top bar.
 */
package fr.galrotec.feature.tickets.customerservice.ui.backup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TicketsContractUiModel
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.DetailedInformationType
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.customerservice.ui.backup.model.CsSaveRestoreCardUiState
import fr.galrotec.library.core.model.TextContent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.feature.tickets.component.LoadingUiState
import fr.galrotec.feature.tickets.component.TicketsContractsHeaderSupportDetailedInformation
import fr.galrotec.feature.tickets.component.TicketsContractsHeaderSupportInformation
import fr.galrotec.feature.tickets.component.TicketsContractsHeaderTitle
import fr.galrotec.feature.tickets.component.TicketsContractsHeaderTitleClickable
import fr.galrotec.feature.tickets.component.TicketsContractsList
import fr.galrotec.feature.tickets.component.TicketsInformationCard
import fr.galrotec.feature.tickets.component.TicketsInformationScreen
import fr.galrotec.feature.tickets.component.TicketsLoadingScreen
import fr.galrotec.feature.tickets.customerservice.ui.component.TicketsCsSubTitle
import fr.galrotec.feature.tickets.customerservice.ui.component.TicketsCsTitle

/**
 * Sample top bar with the IDFM theme, the assistance title and a back icon whose click does
 * nothing.
 */
@Composable
@Suppress("LongMethod")
private fun RestoreScreenTopBar() {
    TicketsTopBar(
        theme = Theme.IDFM,
        titleRes = R.string.tickets_assistance_title,
        navigationState = TopBarIconUiState.Back(
            onClick = {},
        ),
    )
}

/**
 * Sample body that shows a fixed RestoreInformationUiState through CsRestoreCardInformation. The
 * scaffold padding keeps it from sitting under the top bar. The close icon, the button and
 * updateTopBar are all no-ops, so nothing reacts to taps.
 */
@Composable
@Suppress("LongMethod")
private fun RestoreScreenContent(paddingValues: PaddingValues) {
    Box(modifier = Modifier.padding(paddingValues)) {
        CsRestoreCardInformation(
            uiState = CsSaveRestoreCardUiState.RestoreInformationUiState(
                actionBar = TopBarIconUiState.Close(
                    onClick = {},
                ),
                headerTitle = R.string.tickets_cs_save_contracts_demat_header,
                icon = R.drawable.ic_iphone,
                title = R.string.tickets_cs_block_phone_content_question_answer_yes_title,
                description = R.string.tickets_cs_save_contracts_summary_information_phone_descr,
                primaryButton = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        text = TextContent.TextResource(resourceId = R.string.common_close),
                    ),
                    onClick = {},
                ),
            ),
            updateTopBar = {},
        )
    }
}

/**
 * Joins RestoreScreenTopBar and RestoreScreenContent; Scaffold passes the content lambda the
 * padding that the top bar takes up.
 */
@Composable
@Suppress("LongMethod")
private fun RestoreScreenScaffold() {
    Scaffold(
        topBar = { RestoreScreenTopBar() },
        content = { RestoreScreenContent(paddingValues = it) },
    )
}

/**
 * Sample supports card with a non-null BLOCKED from-status, so its top row takes the detailed
 * branch that shows a status.
 */
@Composable
private fun FoundedSupportsCardPreview() {
    CsPhoneToRestoreFoundedSupportsCard(
        fromTitle = "from title",
        fromDescription = "fromDescription",
        toCalypsoId = "toCalypsoId",
        fromStatusType = DetailedInformationType.BLOCKED,
        toSupportStatusType = DetailedInformationType.CURRENT,
    )
}

@Composable
private fun ContractsListCardPreview() {
    // One sample contract, not greyed out and with no expandable notice.
    CsPhoneToRestoreContractsListCard(
        header = "header",
        contracts = listOf(
            TicketsContractUiModel(
                image = R.drawable.ic_tickets_navigo_jour,
                title = "Forfait Paris-Visite 1 jour",
                subTitle = "Toutes zones (1-5)",
                detailLine1 = "Jusqu'à",
                detailLine2 = "La 1re validation",
                isGrayedOut = false,
                expandableInformation = null,
            ),
        ),
    )
}

/**
 * Same top bar as RestoreScreenTopBar, used by the from-another-phone sample scaffold.
 */
@Composable
@Suppress("LongMethod")
private fun FromAnotherPhoneTopBarContent() {
    TicketsTopBar(
        theme = Theme.IDFM,
        titleRes = R.string.tickets_assistance_title,
        navigationState = TopBarIconUiState.Back(
            onClick = {},
        ),
    )
}

/**
 * Assembles the from-another-phone sample: this top bar plus FromAnotherPhoneContentView, which
 * receives the scaffold padding.
 */
@Composable
@Suppress("LongMethod")
private fun FromAnotherPhoneScaffold() {
    Scaffold(
        topBar = { FromAnotherPhoneTopBarContent() },
        content = { paddingValues -> FromAnotherPhoneContentView(paddingValues) },
    )
}

/**
 * Sample success state with one contract in each list, so CsPhoneToRestoreSuccess draws both list
 * cards. The unrecoverable header becomes clickable because unRecoverableAction is non-null.
 */
@Composable
@Suppress("LongMethod")
private fun FromAnotherPhoneContentView(paddingValues: PaddingValues) {
    Box(modifier = Modifier.padding(paddingValues)) {
        // The recoverable entry is not greyed out and the unrecoverable one is. All click handlers
        // are empty.
        CsPhoneToRestoreSuccess(
            uiState = CsSaveRestoreCardUiState.Contracts.ToSaveRestoreUiState(
                actionBar = TopBarIconUiState.Back(
                    onClick = {},
                ),
                headerTitle = R.string.tickets_cs_save_contracts_demat_header,
                recoverableHeaderTitle = "recoverableHeaderTitle",
                recoverableData = listOf(
                    TicketsContractUiModel(
                        image = R.drawable.ic_tickets_navigo_jour,
                        title = "Forfait Navigo jour",
                        subTitle = "Toutes zones (1-5)",
                        detailLine1 = "Jusqu'au",
                        detailLine2 = "31 mai 2025",
                        isGrayedOut = false,
                        expandableInformation = null,
                    ),
                ),
                unRecoverableHeaderTitle = "unRecoverableHeaderTitle",
                unRecoverableData = listOf(
                    TicketsContractUiModel(
                        image = R.drawable.ic_tickets_navigo_jour,
                        title = "Forfait Paris-Visite 1 jour",
                        subTitle = "Toutes zones (1-5)",
                        detailLine1 = "Jusqu'à",
                        detailLine2 = "La 1re validation",
                        isGrayedOut = true,
                        expandableInformation = null,
                    ),
                ),
                unRecoverableAction = {},
                otherCalypsoTitle = "otherCalypsoTitle",
                otherCalypsoDescription = "otherCalypsoDescription",
                otherCardStatus = DetailedInformationType.BLOCKED,
                currentCalypsoId = "currentCalypsoId",
                currentCardStatus = DetailedInformationType.CURRENT,
                primaryButton = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        text = TextContent.TextResource(resourceId = R.string.tickets_cs_block_phone_content_card_to_restore_button),
                    ),
                    onClick = {},
                ),
            ),
            updateTopBar = {},
        )
    }
}

/**
 * Card listing contracts under one header. A non-null onHeaderClick gives a clickable header and
 * null gives a plain one; the two checks are exact opposites, so exactly one header is drawn. An
 * empty list still draws the header and divider, which is why CsPhoneToRestoreSuccess skips empty
 * lists.
 */
@Composable
fun CsPhoneToRestoreContractsListCard(
    contracts: List<TicketsContractUiModel>,
    header: String,
    onHeaderClick: (() -> Unit)? = null,
) {
    // The same shape is used for clipping and for the card itself, so the content inside is cut to
    // the card's corners.
    val shape = MaterialTheme.shapes.extraSmall
    Card(
        modifier = Modifier.clip(shape),
        shape = shape,
    ) {
        Surface {
            Column {
                if (onHeaderClick != null) {
                    TicketsContractsHeaderTitleClickable(title = header) { onHeaderClick() }
                }
                if (onHeaderClick == null) {
                    TicketsContractsHeaderTitle(title = header)
                }
                // Default Material divider spanning the card width, between the header and the
                // contract rows.
                HorizontalDivider()
                TicketsContractsList(contracts)
            }
        }
    }
}

/**
 * Card showing the support the contracts come from, above the support they go to. fromStatusType
 * is optional: with a status such as BLOCKED the top row shows it, and with null the row falls
 * back to title and subtitle only. The bottom row always carries a status.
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
                if (fromStatusType != null) {
                    TicketsContractsHeaderSupportDetailedInformation(
                        title = fromTitle,
                        subTitle = fromDescription,
                        type = fromStatusType
                    )
                }
                if (fromStatusType == null) {
                    TicketsContractsHeaderSupportInformation(
                        title = fromTitle,
                        subTitle = fromDescription
                    )
                }
                // Inset by spacing.u2 on each side, so unlike the divider in the contracts card it
                // stops short of the card edges.
                HorizontalDivider(
                    modifier = Modifier
                        .padding(horizontal = MaterialTheme.spacing.u2)
                )
                // Target row with a fixed title; toCalypsoId is passed as the format argument of
                // tickets_home_demat_calypso to build the subtitle.
                TicketsContractsHeaderSupportDetailedInformation(
                    title = stringResource(id = R.string.tickets_cs_block_phone_content_card_to_restore_to_phone),
                    subTitle = stringResource(id = R.string.tickets_home_demat_calypso, toCalypsoId),
                    type = toSupportStatusType,
                )
            }
        }
    }
}

/**
 * Success screen for restoring from another phone. From top to bottom it shows the title,
 * subtitle, recoverable contracts, unrecoverable contracts, the from/to supports card and the
 * primary button. Each list card appears only when its list is non-empty. With no recoverable and
 * one unrecoverable contract, for example, the list has five items instead of six.
 */
@Composable
fun CsPhoneToRestoreSuccess(
    uiState: CsSaveRestoreCardUiState.Contracts.ToSaveRestoreUiState,
    updateTopBar: (TopBarIconUiState) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on Unit, so the action bar is handed to the parent once, when this enters composition.
    // A later uiState with another actionBar is not sent again while this stays composed.
    LaunchedEffect(Unit) {
        updateTopBar(uiState.actionBar)
    }
    // System back runs the same action as the top bar icon, so both ways of leaving behave alike.
    BackHandler {
        uiState.actionBar.action.invoke()
    }
    // Items are spaced by spacing.u2 and centred horizontally, and the u1 horizontal padding keeps
    // them off the screen edges.
    LazyColumn(
        modifier = modifier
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
        if (uiState.recoverableData.isNotEmpty()) {
            item {
                CsPhoneToRestoreContractsListCard(
                    contracts = uiState.recoverableData,
                    header = uiState.recoverableHeaderTitle,
                )
            }
        }
        // Only the unrecoverable card gets a header action, so only its header is clickable.
        if (uiState.unRecoverableData.isNotEmpty()) {
            item {
                CsPhoneToRestoreContractsListCard(
                    contracts = uiState.unRecoverableData,
                    header = uiState.unRecoverableHeaderTitle,
                    onHeaderClick = uiState.unRecoverableAction
                )
            }
        }
        item {
            CsPhoneToRestoreFoundedSupportsCard(
                fromTitle = uiState.otherCalypsoTitle,
                fromDescription = uiState.otherCalypsoDescription,
                fromStatusType = uiState.otherCardStatus,
                toCalypsoId = uiState.currentCalypsoId,
                toSupportStatusType = uiState.currentCardStatus
            )
        }
        // Full-width box so the button is centred across the list width.
        item {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // Rebuilt from the state's content and onClick but always with the PRIMARY_IDFM
                // theme, so any theme set in uiState.primaryButton is not used here. Bottom
                // padding u3 leaves space under the last item.
                RssButton(
                    uiModel = RssButtonUiModel(
                        content = uiState.primaryButton.content,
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
 * Summary shown when the card is blacklisted. It uses the same one-time top bar push and back
 * handling as the other screens, then shows image, title, description and primary button in the
 * shared information screen.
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
        iconRes = uiState.image,
        title = uiState.title,
        description = uiState.description,
        primaryButton = uiState.primaryButton,
    )
}

/**
 * Error screen. The state's secondaryButton fills the information screen's tertiary button slot,
 * and the primary button is passed unchanged.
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
        iconRes = uiState.image,
        title = uiState.title,
        description = uiState.description,
        primaryButton = uiState.primaryButton,
        tertiaryButton = uiState.secondaryButton,
    )
}

/**
 * Information step: the title above an information card that holds the description text and the
 * primary button. The card's top padding of spacing.u2 separates it from the title.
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
            button = uiState.primaryButton
        ) {
            Text(stringResource(id = uiState.description))
        }
    }
}

/**
 * Loading step: copies the state's title and description into a LoadingUiState. It fills the
 * screen, aligns the content to the centre-start and draws it in the onPrimary colour.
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
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.CenterStart,
    ) {
        TicketsLoadingScreen(
            uiState = LoadingUiState(title = uiState.title, description = uiState.description),
            color = MaterialTheme.colorScheme.onPrimary,
        )
    }
}

/**
 * Summary after a successful restore, built like CsRestoreCardBlacklistedSummary but from the
 * Restored state.
 */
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
        iconRes = uiState.image,
        title = uiState.title,
        description = uiState.description,
        primaryButton = uiState.primaryButton,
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
