/*
 * Renders a customer-service question as a card, with a caller-supplied description slot on top
 * and a vertical list of labelled radio rows built from RadioButtonResIdUiModel items below it.
 * The section holds no selection state of its own. The caller passes the current choice in and
 * receives each click through onItemSelected, so the rows only reflect what the caller stores. A
 * row shows as selected when its model equals the passed choice, and a null choice leaves every
 * row unselected. Spacing between rows is derived from the first label's measured text layout,
 * which feeds back through a remembered state.
 */
package fr.galrotec.feature.tickets.customerservice.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.model.RadioButtonResIdUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing

@Composable
fun CsRequestRadioButtonSection(
    ticketRequest: RadioButtonResIdUiModel?,
    onItemSelected: (RadioButtonResIdUiModel) -> Unit,
    items: List<RadioButtonResIdUiModel>,
    modifier: Modifier = Modifier,
    descriptionContent: @Composable () -> Unit
) {
    // The same shape is used for both the clip and the Card shape, so the content is cut to the
    // card's corners.
    val cardShapeExtraSmall = MaterialTheme.shapes.extraSmall
    Card(
        modifier = modifier.clip(cardShapeExtraSmall),
        shape = cardShapeExtraSmall
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Description of selected radio button
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = MaterialTheme.spacing.u1),
                contentAlignment = Alignment.TopStart
            ) {
                // Whatever the caller supplies is drawn full width above the rows, with u1 spacing
                // below it.
                descriptionContent()
            }
            // "RadioButton" list
            RadioSelectorList(
                items = items,
                ticketsRequestModel = ticketRequest,
                onItemSelected = onItemSelected
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
fun PreviewCsRequestRadioButtonCard() {
    RatpTheme(Theme.IDFM) {
        // The selected model is a separate instance from the list's YES item, so YES renders as
        // selected only if RadioButtonResIdUiModel compares by value.
        CsRequestRadioButtonSection(
            modifier = Modifier,
            ticketRequest = RadioButtonResIdUiModel("YES", R.string.common_yes, {}),
            onItemSelected = {},
            items = listOf(
                RadioButtonResIdUiModel("YES", R.string.common_yes, {}),
                RadioButtonResIdUiModel("NO", R.string.common_no, {}),
            ),
            descriptionContent = {
                Text(
                    text = stringResource(R.string.tickets_cs_write_card_bought),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        )
    }
}

@Composable
fun RadioSelectorList(
    items: List<RadioButtonResIdUiModel>,
    ticketsRequestModel: RadioButtonResIdUiModel?,
    onItemSelected: (RadioButtonResIdUiModel) -> Unit,
    enabled: Boolean = true,
) {
    // Only the first row's text writes its layout here.
    val firstRowLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    // Example: if the first label wraps to two lines, rows are spaced by u0_75, otherwise by 0.dp.
    // On the first composition no layout is stored yet, so spacing starts at 0.dp and changes only
    // after the first text layout writes the state and triggers recomposition. Wrapping in later
    // rows has no effect.
    val spaceHeight =
        if (firstRowLayoutResult.value != null
            && firstRowLayoutResult.value!!.lineCount > 1
        ) {
            MaterialTheme.spacing.u0_75
        } else {
            0.dp
        }

    Column(
        verticalArrangement = Arrangement.spacedBy(spaceHeight),
        horizontalAlignment = Alignment.Start
    ) {
        items.forEachIndexed { index, model ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickable {
                        // The row and its radio button run the same logic. When enabled, the
                        // caller's selection callback runs first and then the model's own action.
                        // When disabled, clicks do nothing.
                        if (enabled) {
                            onItemSelected(model)
                            model.action.invoke()
                        }
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Selection is decided by equality with the caller's model, so a null
                // ticketsRequestModel leaves every row unselected.
                RadioButton(
                    selected = model == ticketsRequestModel,
                    onClick = {
                        if (enabled) {
                            onItemSelected(model)
                            model.action.invoke()
                        }
                    },
                )
                Text(
                    text = stringResource(model.labelResId),
                    style = MaterialTheme.typography.bodySmall,
                    onTextLayout = { textLayoutResult ->
                        if (index == 0) {
                            // Each new layout replaces the stored one, so a width change that
                            // rewraps the first label updates the spacing.
                            firstRowLayoutResult.value = textLayoutResult
                        }
                    },
                )
            }
        }
    }
}
