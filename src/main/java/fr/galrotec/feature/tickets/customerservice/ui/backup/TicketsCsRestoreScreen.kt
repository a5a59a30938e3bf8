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

/**
 * Top bar for the restore layout. Its back handler is empty, so tapping the icon does nothing
 * here.
 */
@Composable
@Suppress("LongMethod")
private fun RestoreScreenTopBar() {
    TicketsTopBar(
        theme = Theme.IDFM,
        title = R.string.tickets_assistance_title,
        iconUiState = TopBarIconUiState.Back(
            onClick = {},
        ),
    )
}

@Composable
@Suppress("LongMethod")
private fun RestoreScreenContent(paddingValues: PaddingValues) {
    // The Scaffold's inner padding is applied here so the card starts below the top bar instead of
    // being drawn under it.
    Box(modifier = Modifier.padding(paddingValues)) {
        // Every handler in this state is empty, so the close icon, the close button and
        // onTopBarClick have no effect in this layout.
        CsRestoreCardInformation(
            state = CsSaveRestoreCardUiState.RestoreInformationUiState(
                iconUiState = TopBarIconUiState.Close(
                    onClick = {},
                ),
                headerTitle = R.string.tickets_cs_save_contracts_demat_header,
                illustration = R.drawable.ic_iphone,
                informationAlertDescription = R.string.tickets_cs_block_phone_content_question_answer_yes_title,
                informationAlertTitle = R.string.tickets_cs_save_contracts_summary_information_phone_descr,
                model = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        content = TextContent.TextResource(id = R.string.common_close),
                    ),
                    onClick = {},
                ),
            ),
            onTopBarClick = {},
        )
    }
}

@Composable
@Suppress("LongMethod")
private fun RestoreScreenScaffold() {
    // The content lambda gets the padding measured from the top bar. It has to reach
    // RestoreScreenContent, or the card overlaps the bar.
    Scaffold(
        topBar = { RestoreScreenTopBar() },
        content = { RestoreScreenContent(paddingValues = it) },
    )
}

@Composable
private fun FoundedSupportsCardPreview() {
    // Sample strings only. BLOCKED and CURRENT are the same from/to pair used for the other and
    // current entries in FromAnotherPhoneContentView.
    CsPhoneToRestoreFoundedSupportsCard(
        fromTitle = "from title",
        fromDescription = "fromDescription",
        toCalypsoId = "toCalypsoId",
        fromCsType = DetailedInformationType.BLOCKED,
        toCsType = DetailedInformationType.CURRENT,
    )
}

@Composable
private fun ContractsListCardPreview() {
    // The last two TicketsContractUiModel arguments are positional after named ones. Kotlin
    // accepts that only while every named argument sits in its declared position, so reordering
    // them breaks the call.
    CsPhoneToRestoreContractsListCard(
        header = "header",
        contracts = listOf(
            TicketsContractUiModel(
                logoId = R.drawable.ic_tickets_navigo_jour,
                title = "Forfait Paris-Visite 1 jour",
                zone = "Toutes zones (1-5)",
                validationTitle = "Jusqu'à",
                validationDescription = "La 1re validation",
                false,
                null,
            ),
        ),
    )
}

@Composable
@Suppress("LongMethod")
private fun FromAnotherPhoneTopBarContent() {
    TicketsTopBar(
        theme = Theme.IDFM,
        title = R.string.tickets_assistance_title,
        iconUiState = TopBarIconUiState.Back(
            onClick = {},
        ),
    )
}

@Composable
@Suppress("LongMethod")
private fun FromAnotherPhoneScaffold() {
    // Same padding hand-off as RestoreScreenScaffold, so the content does not sit under the top
    // bar.
    Scaffold(
        topBar = { FromAnotherPhoneTopBarContent() },
        content = { paddingValues -> FromAnotherPhoneContentView(paddingValues) },
    )
}

@Composable
@Suppress("LongMethod")
private fun FromAnotherPhoneContentView(paddingValues: PaddingValues) {
    Box(modifier = Modifier.padding(paddingValues)) {
        // The recoverable entry passes false as the sixth argument and the unrecoverable one
        // passes true. All click handlers are empty.
        CsPhoneToRestoreSuccess(
            state = CsSaveRestoreCardUiState.Contracts.ToSaveRestoreUiState(
                iconUiState = TopBarIconUiState.Back(
                    onClick = {},
                ),
                headerTitle = R.string.tickets_cs_save_contracts_demat_header,
                recoverableHeaderTitle = "recoverableHeaderTitle",
                recoverableContracts = listOf(
                    TicketsContractUiModel(
                        logoId = R.drawable.ic_tickets_navigo_jour,
                        title = "Forfait Navigo jour",
                        zone = "Toutes zones (1-5)",
                        validationTitle = "Jusqu'au",
                        validationDescription = "31 mai 2025",
                        false,
                        null,
                    ),
                ),
                unRecoverableHeaderTitle = "unRecoverableHeaderTitle",
                unRecoverableContracts = listOf(
                    TicketsContractUiModel(
                        logoId = R.drawable.ic_tickets_navigo_jour,
                        title = "Forfait Paris-Visite 1 jour",
                        zone = "Toutes zones (1-5)",
                        validationTitle = "Jusqu'à",
                        validationDescription = "La 1re validation",
                        true,
                        null,
                    ),
                ),
                onOtherCalypsoClick = {},
                otherCalypsoTitle = "otherCalypsoTitle",
                otherCalypsoDescription = "otherCalypsoDescription",
                otherCalypsoType = DetailedInformationType.BLOCKED,
                currentCalypsoId = "currentCalypsoId",
                currentCalypsoType = DetailedInformationType.CURRENT,
                model = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        content = TextContent.TextResource(id = R.string.tickets_cs_block_phone_content_card_to_restore_button),
                    ),
                    onClick = {},
                ),
            ),
            onTopBarClick = {},
        )
    }
}
