/*
 * Draws a customer service introduction screen as a scrolling column with a screen title on top
 * and one card below it. The card holds a header label, content the caller passes in, and the
 * primary button. All text and the button come from a CsIntroductionUiState. A preview renders the
 * screen under the IDFM theme.
 */
package fr.galrotec.feature.tickets.customerservice.ui.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import fr.galrotec.designcompose.R as DesignComposeR
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.feature.tickets.component.TicketsCsCardContainer

@Composable
fun CsIntroductionScreen(
    state: CsIntroductionUiState,
    modifier: Modifier = Modifier,
    descriptionContent: @Composable () -> Unit,
) {
    // The caller's modifier comes first in the chain, so the full size and the u1 side padding are
    // added on top of whatever the caller set.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = MaterialTheme.spacing.u1),
    ) {
        item {
            // The screen title uses headerResId, while titleResId labels the card header below, so
            // the two ids are used the other way round from their names.
            TicketsCsTitle(title = stringResource(id = state.headerResId))
        }
        item {
            // The card gets u2 spacing above and below it. Its description is whatever composable
            // the caller supplies, drawn unchanged.
            TicketsCsCardContainer(
                header = {
                    TicketsCsHeader(label = stringResource(state.titleResId))
                },
                informationContent = {
                    descriptionContent()
                },
                button = state.primaryButton,
                isIdfm = state.isIdfmTheme,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.spacing.u2)
                    .padding(bottom = MaterialTheme.spacing.u2),
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewCsMissingContractIntroductionScreenContent() {
    // The theme is IDFM and isIdfmTheme is true, so the surrounding theme and the card's flag
    // agree. The click handler and the description are empty, so the preview shows only the title,
    // the header and the button.
    RatpTheme(theme = Theme.IDFM) {
        CsIntroductionScreen(
            state = CsIntroductionUiState(
                headerResId = R.string.ticketing_title_customer_service,
                titleResId = R.string.ticketing_customer_service_sub_title_before_missing_contract_step,
                primaryButton = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_continue)),
                    onClick = {},
                ),
                isIdfmTheme = true,
            ),
            modifier = Modifier.fillMaxSize(),
            descriptionContent = {},
        )
    }
}
