/*
 * Fixed composable lambdas for a missing-contract summary screen: a top bar with a back icon, the
 * summary content filled with sample resources, and a scaffold that joins the two. The scaffold
 * hands its inner padding to the content lambda, which applies it as a modifier so the content is
 * laid out below the top bar. Each lambda is an internal @JvmField top-level value, so every use
 * gets the same instance instead of a new lambda per call.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryScreenUiState
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryUiState
import fr.galrotec.library.core.model.TextContent

/**
 * The back icon's click handler is empty, so tapping it does nothing.
 */
@JvmField
internal val missingContractSummaryTopBar: @Composable () -> Unit =
    {
        TicketsTopBar(
            Theme.IDFM,
            R.string.tickets_cs_title,
            TopBarIconUiState.Back(onClick = { }),
        )
    }

// Sample summary content whose actions do nothing
@JvmField
internal val missingContractSummaryContent: @Composable (PaddingValues) -> Unit =
    { paddingValues ->
        TicketsCsMissingContractSummaryScreen(
            state = CsMissingContractSummaryScreenUiState(
                title = R.string.tickets_cs_missing_contracts_section_header,
                content = CsMissingContractSummaryUiState(
                    title = R.string.tickets_cs_missing_contracts_section_title,
                    cardIcon = R.drawable.img_tickets_on_phone_warning,
                    cardTitle = R.string.tickets_missing_contracts_summary_changed_phone_sim_not_found_here_or_lost_title,
                    cardDescription = R.string.tickets_missing_contracts_summary_changed_phone_sim_not_found_here_description_s_e,
                    cardArguments = "descriptionArgs",
                    infoBoxDescription = R.string.tickets_missing_contracts_summary_changed_phone_sim_not_found_here_description_hce_warning,
                    button = RssButtonUiModel(
                        text = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_finish)),
                        onClicked = { },
                    ),
                ),
            ),
            modifier = Modifier.padding(paddingValues),
        )
    }

/**
 * Refers to the top bar and content values declared above, which are already set when this one is
 * built because top-level properties are initialized in declaration order.
 */
@JvmField
internal val missingContractSummaryScaffold: @Composable () -> Unit =
    {
        Scaffold(
            topBar = missingContractSummaryTopBar,
            content = missingContractSummaryContent,
        )
    }
