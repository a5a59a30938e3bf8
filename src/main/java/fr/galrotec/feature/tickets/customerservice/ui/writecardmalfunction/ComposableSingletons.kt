/*
 * Holds ready-made composable lambdas that draw the pass write malfunction start screen in three
 * fixed states. Each state uses three lambdas. One draws the top bar with a back icon. One takes
 * the Scaffold's PaddingValues and turns them into Modifier.padding, so the start screen content
 * is laid out inside the space the Scaffold leaves around its top bar. The third is a Scaffold
 * that joins the other two. The three states differ only in the card explanation and in whether
 * the verify button is enabled: no explanation with verify disabled, the purchase explanation with
 * verify enabled, and the no purchase explanation with verify disabled. Every click callback is an
 * empty lambda, so back, radio choices, the explanation link and verify do nothing here, and no
 * state comes from a running view model.
 */
package fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import fr.galrotec.designcompose.model.RadioButtonResIdUiModel
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.customerservice.viewmodel.writecardmalfunction.TicketsCsPassWriteMalfunctionStartViewModel
import fr.galrotec.library.core.model.TextContent

/**
 * As a Kotlin object, its lambda properties are created once, on first access, and the same
 * instances are then reused every time they are composed. In each Scaffold lambda, the top bar and
 * content must come from the same group so that the matching state is shown. The radio options are
 * keyed "YES" and "NO". In the purchase case, CardExplanation sets a title and a check label and
 * passes null for the highlight, content description and click. The no purchase case does the
 * reverse: it drops the title and check label and sets a description, highlight, content
 * description and empty click.
 */
internal object ComposableSingletons {

    // Shared composable lambdas of the pass write malfunction start route
    internal object TicketsCsPassMalfunctionStartRoute {

        /** Top bar with a back icon, used by the Scaffold without explanation. */
        internal val `lambda$-1682617535`: @Composable () -> Unit = {
            TicketsTopBar(
                Theme.IDFM,
                R.string.tickets_troubleshooting_form_title,
                TopBarIconUiState.Back(onClick = {}),
            )
        }

        /** Start screen content without explanation and with a disabled verify button. */
        internal val `lambda$-1343319988`: @Composable (PaddingValues) -> Unit = { paddingValues: PaddingValues ->
            CsPassWriteMalfunctionStartScreen(
                TicketsCsPassWriteMalfunctionStartViewModel.UiState(
                    R.string.tickets_troubleshooting_load_title,
                    R.string.tickets_cs_write_card_header,
                    R.string.tickets_cs_write_card_bought,
                    listOf(
                        RadioButtonResIdUiModel("YES", R.string.common_yes, {}),
                        RadioButtonResIdUiModel("NO", R.string.common_no, {}),
                    ),
                    button = RssButtonUiModel(
                        RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_verify)),
                        onClick = {},
                        enabled = false,
                    ),
                ),
                Modifier.padding(paddingValues),
            )
        }

        /** Scaffold with [`lambda$-1682617535`] and [`lambda$-1343319988`]. */
        internal val `lambda$-1582613635`: @Composable () -> Unit = {
            Scaffold(
                topBar = `lambda$-1682617535`,
                content = `lambda$-1343319988`,
            )
        }

        /** Top bar with a back icon, used by the Scaffold with the purchase explanation. */
        internal val `lambda$-362242256`: @Composable () -> Unit = {
            TicketsTopBar(
                Theme.IDFM,
                R.string.tickets_troubleshooting_form_title,
                TopBarIconUiState.Back(onClick = {}),
            )
        }

        /** Start screen content with the purchase explanation and an enabled verify button. */
        internal val `lambda$1592932933`: @Composable (PaddingValues) -> Unit = { paddingValues: PaddingValues ->
            CsPassWriteMalfunctionStartScreen(
                TicketsCsPassWriteMalfunctionStartViewModel.UiState(
                    R.string.tickets_troubleshooting_load_title,
                    R.string.tickets_cs_write_card_header,
                    R.string.tickets_cs_write_card_bought,
                    listOf(
                        RadioButtonResIdUiModel("YES", R.string.common_yes, {}),
                        RadioButtonResIdUiModel("NO", R.string.common_no, {}),
                    ),
                    TicketsCsPassWriteMalfunctionStartViewModel.UiState.CardExplanation(
                        R.string.tickets_cs_write_card_purchase_title,
                        R.string.tickets_cs_write_card_purchase_check_receipt_label,
                        null,
                        null,
                        null,
                        R.string.tickets_cs_write_card_purchase_check_label,
                    ),
                    RssButtonUiModel(
                        RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_verify)),
                        onClick = {},
                        enabled = true,
                    ),
                ),
                Modifier.padding(paddingValues),
            )
        }

        /** Scaffold with [`lambda$-362242256`] and [`lambda$1592932933`]. */
        internal val `lambda$-1853360780`: @Composable () -> Unit = {
            Scaffold(
                topBar = `lambda$-362242256`,
                content = `lambda$1592932933`,
            )
        }

        /** Top bar with a back icon, used by the Scaffold with the no purchase explanation. */
        internal val `lambda$-1815731328`: @Composable () -> Unit = {
            TicketsTopBar(
                Theme.IDFM,
                R.string.tickets_troubleshooting_form_title,
                TopBarIconUiState.Back(onClick = {}),
            )
        }

        /** Start screen content with the no purchase explanation and a disabled verify button. */
        internal val `lambda$2126664139`: @Composable (PaddingValues) -> Unit = { paddingValues: PaddingValues ->
            CsPassWriteMalfunctionStartScreen(
                TicketsCsPassWriteMalfunctionStartViewModel.UiState(
                    R.string.tickets_troubleshooting_load_title,
                    R.string.tickets_cs_write_card_header,
                    R.string.tickets_cs_write_card_bought,
                    listOf(
                        RadioButtonResIdUiModel("YES", R.string.common_yes, {}),
                        RadioButtonResIdUiModel("NO", R.string.common_no, {}),
                    ),
                    TicketsCsPassWriteMalfunctionStartViewModel.UiState.CardExplanation(
                        null,
                        R.string.tickets_cs_write_card_no_purchase,
                        R.string.tickets_cs_write_card_no_purchase_highlight,
                        "descriptionContentDescription",
                        {},
                        null,
                    ),
                    RssButtonUiModel(
                        RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_verify)),
                        onClick = {},
                        enabled = false,
                    ),
                ),
                Modifier.padding(paddingValues),
            )
        }

        /** Scaffold with [`lambda$-1815731328`] and [`lambda$2126664139`]. */
        internal val `lambda$-201263940`: @Composable () -> Unit = {
            Scaffold(
                topBar = `lambda$-1815731328`,
                content = `lambda$2126664139`,
            )
        }
    }
}
