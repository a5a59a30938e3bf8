/*
 * Builds two fixed sample screens for restoring cards from another phone: one where cards were
 * found and one where none were. Each screen is a Scaffold whose top bar and body are kept as
 * separate lambdas, joined by the matching scaffold lambda. Each body wraps its content in a Box
 * padded by the Scaffold's inner padding. Every click handler is an empty lambda, so no screen
 * navigates or changes state.
 */
package fr.galrotec.feature.tickets.customerservice.ui.backup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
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
import fr.galrotec.feature.tickets.customerservice.model.RestoreCardsUiModel
import fr.galrotec.feature.tickets.customerservice.ui.backup.model.CsSaveRestoreCardUiState
import fr.galrotec.library.core.model.TextContent

/**
 * Reads the snackbar host state from LocalSnackbarHostState at the point where this lambda is
 * composed, so it only works under a provider of that local.
 */
internal val snackbarHostContent: @Composable () -> Unit = {
    SnackbarHost(LocalSnackbarHostState.current)
}

// Sample content shown when cards were found on another phone
internal val foundTopBarContent: @Composable () -> Unit = {
    TicketsTopBar(
        theme = Theme.IDFM,
        titleRes = R.string.tickets_assistance_title,
        navigationState = TopBarIconUiState.Back(onClick = {}),
    )
}

/**
 * The Scaffold passes its inner padding here. Applying it to the Box keeps the body below the top
 * bar instead of drawn underneath it.
 */
internal val foundBodyContent: @Composable (PaddingValues) -> Unit = { innerPadding: PaddingValues ->
    Box(modifier = Modifier.padding(innerPadding)) {
        // Holds exactly one card group with one unexpired contract and no buy button model, filled
        // with fixed literal text. Its top bar icon state is Back, matching foundTopBarContent.
        val state = CsSaveRestoreCardUiState.Contracts.FromAnotherPhoneUiState(
            topAppBarState = TopBarIconUiState.Back(onClick = {}),
            headerTitle = R.string.tickets_cs_save_contracts_demat_header,
            headerDescription = "headerDescription",
            contracts = listOf(
                RestoreCardsUiModel(
                    headerTitle = "headerTitle",
                    headerSubTitle = "headerSubTitle",
                    detailedInformationType = DetailedInformationType.BLOCKED,
                    contractActions = listOf(
                        TicketsContractUiModel(
                            iconLabel = R.drawable.ic_tickets_navigo_jour,
                            name = "Forfait Navigo jour",
                            subTitle = "Toutes zones (1-5)",
                            description = "Jusqu'au",
                            periodEnd = "31 mai 2025",
                            isExpired = false,
                            buyButtonUiModel = null,
                        ),
                    ),
                    button = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(
                            text = TextContent.TextResource(
                                value = R.string.common_close,
                            ),
                        ),
                        onClick = {},
                    ),
                    calypsoNfcNumber = "calypsoId",
                ),
            ),
        )

        // The second argument is an empty lambda, so the action it receives does nothing.
        CsCardsFromAnotherFoundedSuccess(state, {})
    }
}

/**
 * Pairs foundTopBarContent with foundBodyContent. No snackbarHost is given, so snackbarHostContent
 * is not shown on this screen.
 */
internal val foundScaffoldContent: @Composable () -> Unit = {
    Scaffold(
        topBar = foundTopBarContent,
        content = foundBodyContent,
    )
}

// Sample content shown when no card was found on another phone
internal val notFoundTopBarContent: @Composable () -> Unit = {
    TicketsTopBar(
        theme = Theme.IDFM,
        titleRes = R.string.tickets_assistance_title,
        navigationState = TopBarIconUiState.Back(onClick = {}),
    )
}

/**
 * Uses the same padding rule as foundBodyContent.
 */
internal val notFoundBodyContent: @Composable (PaddingValues) -> Unit = { innerPadding: PaddingValues ->
    Box(modifier = Modifier.padding(innerPadding)) {
        // The empty state uses a Close icon state, while notFoundTopBarContent shows Back. Each
        // form answer pairs a label string with a no-op action.
        val state = CsSaveRestoreCardUiState.Empty.RestoreFromAnother(
            topBarIconUiState = TopBarIconUiState.Close(onClick = {}),
            emptyTitle = R.string.tickets_cs_save_contracts_demat_header,
            emptyDescription = R.string.tickets_cs_block_phone_empty_descr,
            formQuestion = CsSaveRestoreCardUiState.Empty.RestoreFromAnother.FormQuestion(
                yesData = "yes" to {},
                noData = "no" to {},
                onRestoreFromAnotherPhoneFormCloseClicked = {},
            ),
        )

        // As with the found screen, the extra callback is an empty lambda.
        CsCardsNotFoundedSuccess(state, {})
    }
}

/**
 * Pairs notFoundTopBarContent with notFoundBodyContent, again without a snackbar host.
 */
internal val notFoundScaffoldContent: @Composable () -> Unit = {
    Scaffold(
        topBar = notFoundTopBarContent,
        content = notFoundBodyContent,
    )
}
