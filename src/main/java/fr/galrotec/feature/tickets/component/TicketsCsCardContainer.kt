/*
 * Draws a ticket card as a clipped surface holding a vertical stack: an optional header slot, an
 * optional information slot, a divider and a tertiary button at the bottom. Callers pass the slots
 * as composable lambdas along with a button model. The container rebuilds that model, so the
 * button's size and theme are fixed here, with the theme picked by the isIdfm flag. A preview
 * shows a sample card under the IDFM theme.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel

@Preview(group = "Tickets - Cards", name = "Tickets card information")
@Composable
fun PreviewTicketsCustomInformationCard() {
    RatpTheme(theme = Theme.IDFM) {
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.u2))
        TicketsCsCardCompose(title = TicketsListCardTypeUiModel.TICKETS_LIST, isIdfm = true) {
            // The preview content is three lines of filler text, padded only at the top and start,
            // with one spacing unit between lines.
            Column(
                modifier = Modifier
                    .padding(top = MaterialTheme.spacing.u1)
                    .padding(start = MaterialTheme.spacing.u1),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1)
            ) {
                Text(text = addPreviewLorem(10), style = MaterialTheme.typography.bodyMedium)
                Text(text = addPreviewLorem(20), style = MaterialTheme.typography.bodyMedium)
                Text(text = addPreviewLorem(15), style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

@Composable
fun TicketsCsCardContainer(
    button: RssButtonUiModel,
    modifier: Modifier,
    isIdfm: Boolean = true,
    header: @Composable (() -> Unit)? = null,
    informationContent: @Composable (() -> Unit)? = null
) {
    // The modifier is clipped to the same extraSmall shape that the surface draws, so children are
    // drawn inside those corners.
    Surface(
        modifier = modifier.clip(shape = MaterialTheme.shapes.extraSmall),
        shape = MaterialTheme.shapes.extraSmall
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null header adds no box and no padding. The header box has no bottom padding, so
            // the gap below it comes from the information box's top padding.
            header?.let {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = MaterialTheme.spacing.u2)
                        .padding(horizontal = MaterialTheme.spacing.u2),
                    contentAlignment = Alignment.TopStart,
                ) {
                    it()
                }
            }
            // The information box is padded by u2 on every side. When both slots are null, only
            // the divider and the button remain.
            informationContent?.let {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(MaterialTheme.spacing.u2),
                    contentAlignment = Alignment.TopStart,
                ) {
                    it()
                }
            }
            HorizontalDivider()
            // Only content, onClick, enabled and loading are taken from the caller's model. Any
            // size or theme set there is replaced by BIG and a tertiary theme, which is the IDFM
            // variant when isIdfm is true, as it is by default.
            RssButton(
                uiModel = RssButtonUiModel(
                    content = button.content,
                    size = RssButtonSizeUiModel.BIG,
                    theme = if (isIdfm) RssButtonThemeUiModel.TERTIARY_IDFM else RssButtonThemeUiModel.TERTIARY,
                    onClick = button.onClick,
                    enabled = button.enabled,
                    loading = button.loading
                )
            )
        }
    }
}
