/*
 * Holds fixed Compose content for three customer-service screens in the tickets feature: a list of
 * contracts offered for saving, a summary shown after a save, and an empty result with a close
 * button. Each screen is a Material 3 Scaffold whose top bar and content come from stored
 * @Composable lambda properties. Each Scaffold is in turn wrapped in a scaffoldLambda property, so
 * a caller can draw a whole screen with a no-argument call. Content functions pad a Box with the
 * Scaffold's PaddingValues and pass a hand-built CsSaveRestoreCardUiState to the matching card
 * composable. Every click handler those states reference is a private function with an empty body,
 * so the screens render but taps change nothing.
 */
package fr.galrotec.feature.tickets.customerservice.ui.backup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TicketsContractUiModel
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.customerservice.ui.backup.model.CsSaveRestoreCardUiState
import fr.galrotec.library.core.model.TextContent

/**
 * Members are private functions plus internal lambda properties, and only the properties are
 * reachable from the rest of the module. Because the object is a singleton, each lambda is created
 * once and the same instance is handed to Compose on every recomposition.
 */
@Suppress("TooManyFunctions")
internal object ComposableSingletonsTicketsCsSaveContractsRouteKt {

    // Lambda implementations

    @Suppress("UnusedParameter", "UNUSED_PARAMETER", "UnusedPrivateMember")
    @Composable
    private fun composeContractsContent(@Suppress("UNUSED_PARAMETER") paddingValues: PaddingValues) {
        // Applying the Scaffold's padding keeps the card below the top bar; without it the card
        // would start at the top edge and be drawn under the bar.
        Box(
            modifier = Modifier.padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            // Builds the to-save state inline: two identical contract rows, the phone-variant
            // title and a description from the phone-variant helper on ToSaveUiState, with back,
            // save and cancel pointing at the empty handlers below.
            CsCardsFoundedSuccess(
                uiState = CsSaveRestoreCardUiState.Contracts.ToSaveUiState(
                    onBackAction = TopBarIconUiState.Back(
                        onClick = ::onFoundBackClick
                    ),
                    titleRes = R.string.tickets_cs_save_contracts_summary_header_phone,
                    description = CsSaveRestoreCardUiState.Contracts.ToSaveUiState.getDescription(
                        isPhoneType = true
                    ),
                    contracts = listOf(
                        TicketsContractUiModel(
                            icon = R.drawable.ic_tickets_navigo_jour,
                            title = "Forfait Navigo jour",
                            zone = "Toutes zones (1-5)",
                            subtitle = "Jusqu'au",
                            end = "31 mai 2025",
                            false,
                            null
                        ),
                        TicketsContractUiModel(
                            icon = R.drawable.ic_tickets_navigo_jour,
                            title = "Forfait Navigo jour",
                            zone = "Toutes zones (1-5)",
                            subtitle = "Jusqu'au",
                            end = "31 mai 2025",
                            false,
                            null
                        )
                    ),
                    onSaveAction = ::onFoundSaveClick,
                    onCancelAction = ::onFoundCancelClick
                ),
                onCardAction = ::onFoundCardAction,
                modifier = Modifier
            )
        }
    }

    /**
     * The back, save and cancel callbacks wired into the to-save state have empty bodies, so
     * firing them leaves the screen as it is.
     */
    private fun onFoundBackClick() {
    }

    private fun onFoundSaveClick() {
    }

    private fun onFoundCancelClick() {
    }

    /**
     * Receives the top-bar icon state the card reports back; the parameter is not read.
     */
    private fun onFoundCardAction(it: TopBarIconUiState) {}

    @Suppress("UnusedParameter", "UNUSED_PARAMETER", "UnusedPrivateMember")
    @Composable
    private fun composeSnackbar() {
        // Takes its host state from the LocalSnackbarHostState composition local at this point in
        // the tree, so it shows snackbars queued on whatever state that local resolves to.
        SnackbarHost(hostState = LocalSnackbarHostState.current)
    }

    @Suppress("UnusedParameter", "UNUSED_PARAMETER", "UnusedPrivateMember")
    @Composable
    private fun composeContractsTopBar() {
        // Back-arrow bar with the assistance title. composeTopBarTitle and composeCloseTopBar
        // build the same bar and differ only in which empty back handler they reference.
        TicketsTopBar(
            theme = Theme.IDFM,
            titleRes = R.string.tickets_assistance_title,
            navigationState = TopBarIconUiState.Back(onClick = ::onContractsTopBarBackClick)
        )
    }

    private fun onContractsTopBarBackClick() {
    }

    @Suppress("UnusedParameter", "UNUSED_PARAMETER", "UnusedPrivateMember")
    @Composable
    private fun composeTopBarTitle() {
        TicketsTopBar(
            theme = Theme.IDFM,
            titleRes = R.string.tickets_assistance_title,
            navigationState = TopBarIconUiState.Back(onClick = ::onTopBarTitleBackClick)
        )
    }

    private fun onTopBarTitleBackClick() {
    }

    @Suppress("UnusedParameter", "UNUSED_PARAMETER", "UnusedPrivateMember")
    @Composable
    private fun composeSavedContent(@Suppress("UNUSED_PARAMETER") paddingValues: PaddingValues) {
        // Same padded, top-start Box as the to-save content, so the saved card also starts just
        // under the top bar.
        Box(
            modifier = Modifier.padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            // Saved summary with a single contract row and a close icon instead of a back arrow.
            // Its information text comes from the phone-variant helper, and one primary button is
            // labelled from the common_understood string resource.
            CsCardSuccessfullySaved(
                uiState = CsSaveRestoreCardUiState.Summary.Saved(
                    onCloseAction = TopBarIconUiState.Close(
                        onClick = ::onSavedCloseClick
                    ),
                    headerTitleRes = R.string.tickets_cs_save_contracts_summary_header_phone,
                    contracts = listOf(
                        TicketsContractUiModel(
                            icon = R.drawable.ic_tickets_navigo_jour,
                            title = "Forfait Navigo jour",
                            zone = "Toutes zones (1-5)",
                            subtitle = "Jusqu'au",
                            end = "31 mai 2025",
                            false,
                            null
                        )
                    ),
                    information = CsSaveRestoreCardUiState.Summary.Saved.getInformationUiModel(
                        isPhoneType = true
                    ),
                    primaryAction = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(
                            text = TextContent.TextResource(
                                id = R.string.common_understood
                            )
                        ),
                        onClick = ::onSavedUnderstoodClick
                    )
                ),
                onCardAction = ::onSavedCardAction,
                modifier = Modifier
            )
        }
    }

    /**
     * Close, understood and card-action callbacks for the saved summary are all empty.
     */
    private fun onSavedCloseClick() {
    }

    private fun onSavedUnderstoodClick() {
    }

    private fun onSavedCardAction(it: TopBarIconUiState) {}

    @Suppress("UnusedParameter", "UNUSED_PARAMETER", "UnusedPrivateMember")
    @Composable
    private fun composeContractsScaffold() {
        // Uses the unsuffixed lambda pair, which yields the two-contract to-save screen.
        Scaffold(
            topBar = topBarLambda,
            content = contentLambda
        )
    }

    @Suppress("UnusedParameter", "UNUSED_PARAMETER", "UnusedPrivateMember")
    @Composable
    private fun composeSavedScaffold() {
        // Uses the _1 pair, which yields the saved summary screen.
        Scaffold(
            topBar = topBarLambda_1,
            content = contentLambda_1
        )
    }

    @Suppress("UnusedParameter", "UNUSED_PARAMETER", "UnusedPrivateMember")
    @Composable
    private fun composeCloseScaffold() {
        // Uses the _2 pair, which yields the empty-result screen.
        Scaffold(
            topBar = topBarLambda_2,
            content = contentLambda_2
        )
    }

    @Suppress("UnusedParameter", "UNUSED_PARAMETER", "UnusedPrivateMember")
    @Composable
    private fun composeCloseTopBar() {
        TicketsTopBar(
            theme = Theme.IDFM,
            titleRes = R.string.tickets_assistance_title,
            navigationState = TopBarIconUiState.Back(onClick = ::onCloseTopBarBackClick)
        )
    }

    private fun onCloseTopBarBackClick() {
    }

    @Suppress("UnusedParameter", "UNUSED_PARAMETER", "UnusedPrivateMember")
    @Composable
    private fun composeCloseContent(@Suppress("UNUSED_PARAMETER") paddingValues: PaddingValues) {
        Box(
            modifier = Modifier.padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            // Empty.Save carries only a close icon, the header title and one button labelled from
            // common_close; no contract list is passed, unlike the other two states.
            CsCardsNotFoundedSuccess(
                uiState = CsSaveRestoreCardUiState.Empty.Save(
                    onCloseAction = TopBarIconUiState.Close(
                        onClick = ::onCloseIconClick
                    ),
                    title = R.string.tickets_cs_save_contracts_summary_header_phone,
                    primaryAction = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(
                            text = TextContent.TextResource(
                                id = R.string.common_close
                            )
                        ),
                        onClick = ::onCloseConfirmClick
                    )
                ),
                onCardAction = ::onNotFoundCardAction,
                modifier = Modifier
            )
        }
    }

    private fun onCloseIconClick() {
    }

    /**
     * The close icon, close button and card action on the empty-result card all end in empty
     * handlers.
     */
    private fun onCloseConfirmClick() {
    }

    private fun onNotFoundCardAction(it: TopBarIconUiState) {}

    // Singleton composable lambdas

    internal val contentLambda: @Composable (PaddingValues) -> Unit = { paddingValues ->
        composeContractsContent(paddingValues)
    }

    /**
     * Suffixes pair the properties: topBarLambda and contentLambda feed scaffoldLambda, the _1
     * pair feeds scaffoldLambda_1, and the _2 pair feeds scaffoldLambda_2.
     */
    internal val topBarLambda: @Composable () -> Unit = {
        composeContractsTopBar()
    }

    /**
     * Wraps the snackbar host as a no-argument composable, the shape Scaffold's snackbar slot
     * expects.
     */
    internal val snackbarLambda: @Composable () -> Unit = {
        composeSnackbar()
    }

    /**
     * Forwards the PaddingValues that Scaffold passes to its content slot, so the saved card is
     * inset by the top bar's height.
     */
    internal val contentLambda_1: @Composable (PaddingValues) -> Unit = { paddingValues ->
        composeSavedContent(paddingValues)
    }

    /**
     * Despite the name, draws the same back-arrow bar as the other top bars, by way of
     * composeTopBarTitle.
     */
    internal val topBarLambda_1: @Composable () -> Unit = {
        composeTopBarTitle()
    }

    /**
     * Content slot of the empty-result screen; like the other content lambdas, it passes the
     * Scaffold padding straight through.
     */
    internal val contentLambda_2: @Composable (PaddingValues) -> Unit = { paddingValues ->
        composeCloseContent(paddingValues)
    }

    internal val topBarLambda_2: @Composable () -> Unit = {
        composeCloseTopBar()
    }

    /**
     * Scaffold bodies read topBarLambda and contentLambda only when composed, which is after the
     * object has finished initializing, so these properties can be declared after the lambdas they
     * use.
     */
    internal val scaffoldLambda: @Composable () -> Unit = {
        composeContractsScaffold()
    }

    internal val scaffoldLambda_1: @Composable () -> Unit = {
        composeSavedScaffold()
    }

    /**
     * Empty-result screen: the close-style card under a back-arrow top bar.
     */
    internal val scaffoldLambda_2: @Composable () -> Unit = {
        composeCloseScaffold()
    }
}
