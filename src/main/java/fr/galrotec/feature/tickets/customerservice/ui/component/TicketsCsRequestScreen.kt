/*
 * Renders a customer-service request screen as a lazy vertical list with two items: a title, then
 * a card. The title text, the card header label, the card's button and its theme flag come from
 * CsRequestUiState. The card body is whatever composable the caller passes in. CsRequestScreen
 * builds the list, and addScreenItems adds the title before the card. Small private composables
 * fill the card's header and information slots.
 */
package fr.galrotec.feature.tickets.customerservice.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.feature.tickets.component.TicketsCsCardContainer

@Composable
fun CsRequestScreen(
    uiState: CsRequestUiState,
    modifier: Modifier = Modifier,
    descriptionContent: @Composable () -> Unit,
) {
    // The column adds u1 horizontal padding around every item, and spacedBy puts a u2 gap between
    // the title and the card.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = MaterialTheme.spacing.u1, vertical = 0.dp),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
    ) {
        addScreenItems(uiState, descriptionContent)
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewCsMissingContractRequestScreenContent() {
    // The preview pairs Theme.IDFM with isIdfmTheme = true so the theme and the card flag agree,
    // and the empty descriptionContent leaves the card body blank.
    RatpTheme(theme = Theme.IDFM) {
        CsRequestScreen(
            uiState = CsRequestUiState(
                screenTitleResId = R.string.tickets_cs_missing_contracts_section_title,
                cardTitleResId = R.string.tickets_missing_contracts_input_description,
                button = RssButtonUiModel(RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_validate)), onClick = {}),
                isIdfmTheme = true,
            ),
            descriptionContent = {},
        )
    }
}

private fun LazyListScope.addScreenItems(
    uiState: CsRequestUiState,
    descriptionContent: @Composable () -> Unit,
) {
    // The items are added in call order, so the title always sits above the card.
    item { ScreenTitle(uiState) }
    item { RequestCardItem(uiState, descriptionContent) }
}

@Composable
private fun LazyItemScope.ScreenTitle(uiState: CsRequestUiState) {
    // This u1 padding stacks on the column's own u1, so the title is inset twice as far as the
    // card.
    TicketsCsTitle(
        title = stringResource(id = uiState.screenTitleResId),
        modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u1, vertical = 0.dp)
    )
}

@Composable
private fun LazyItemScope.RequestCardItem(
    uiState: CsRequestUiState,
    descriptionContent: @Composable () -> Unit,
) {
    // The card is the last item, so its bottom padding of u2 leaves space below it at the end of
    // the list.
    TicketsCsCardContainer(
        button = uiState.button,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = MaterialTheme.spacing.u2),
        isIdfm = uiState.isIdfmTheme,
        header = { CardHeader(uiState) },
        informationContent = { CardContent(descriptionContent) },
    )
}

@Composable
private fun CardHeader(uiState: CsRequestUiState) {
    // The resource id is resolved to text during composition, so a change of locale or
    // configuration updates the label.
    TicketsCsHeader(label = stringResource(id = uiState.cardTitleResId))
}

@Composable
private fun CardContent(descriptionContent: @Composable () -> Unit) {
    // The caller's content is invoked unchanged inside the card's information slot.
    descriptionContent()
}
