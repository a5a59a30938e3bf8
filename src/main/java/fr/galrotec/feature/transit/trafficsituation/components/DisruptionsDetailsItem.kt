/*
 * Renders one traffic disruption as a card: a tinted header with the title and a status icon,
 * above an inset surface panel holding the details. The panel shows the affected line, the message
 * parsed from HTML, the publish date and an information link, and the line, date and link appear
 * only when their model field is non-null. All content comes from a DisruptionsDetailsItemUiModel,
 * and the item keeps no state of its own. A preview renders the item with sample models from a
 * preview parameter provider.
 */
package fr.galrotec.feature.transit.trafficsituation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import fr.galrotec.designcompose.components.BusinessModeLineIcon
import fr.galrotec.designcompose.components.InfoMessage
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.getTextContent
import fr.galrotec.feature.transit.trafficsituation.model.DisruptionsDetailsItemUiModel

/**
 * Taps are handled only by the information link row, which calls onClick when one was supplied;
 * the rest of the card is not clickable.
 */
@Composable
fun DisruptionsDetailsItem(
    disruption: DisruptionsDetailsItemUiModel,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    // The outer column paints the disruption-specific background colour, which shows as the header
    // band and as a thin frame around the inner panel.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .background(disruption.backgroundColor, shape = MaterialTheme.shapes.extraSmall)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.spacing.u2)
        ) {
            // Weight 1f lets the title take all width left over after the icon, so the icon sits
            // at the end and a long title wraps instead of pushing it out.
            Text(
                text = disruption.title.getTextContent(),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.weight(1f)
            )
            // A null content description makes the icon decorative, so screen readers skip it.
            Image(
                painterResource(disruption.titleDisruptionIcon),
                contentDescription = null,
                modifier = Modifier.size(MaterialTheme.spacing.u2),
            )
        }
        // Modifier order matters here: the horizontal and bottom padding come before the surface
        // background, leaving a u0_5 border of the outer colour on the left, right and bottom. The
        // last padding comes after the background, so it spaces the content inside the panel.
        // There is no top padding, so the panel meets the header row directly.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.spacing.u0_5)
                .padding(bottom = MaterialTheme.spacing.u0_5)
                .background(MaterialTheme.colorScheme.surface, shape = MaterialTheme.shapes.extraSmall)
                .padding(MaterialTheme.spacing.u2)
        ) {
            disruption.lineDetails?.let { line ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clearAndSetSemantics {
                            // clearAndSetSemantics drops the children's semantics, so
                            // accessibility announces only the icon's description and not the
                            // visible mode-and-code text.
                            contentDescription = line.lineIcon.contentDescription
                        }) {

                    BusinessModeLineIcon(
                        line.businessMode,
                        line.lineIcon,
                        backgroundDrawableRes = line.lineDisruptionIcon
                    )
                    // Combines the localised mode name and the line code with a space, giving text
                    // such as "Metro 4".
                    Text(
                        text = "${stringResource(line.businessMode.displayName)} ${line.lineCode}",
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.weight(1f)
                    )
                }
            }
            // fromHtml turns markup in the message into styled AnnotatedString spans, so tags
            // appear as formatting and not as raw text.
            Text(
                text = AnnotatedString.fromHtml(disruption.message.getTextContent()),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall
            )
            // The date is limited to one line with an ellipsis, so a long label cannot grow the
            // card.
            disruption.publishDateLabel?.let { text ->
                Text(
                    text = text,
                    color = SmartAlertColor.black60,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            disruption.informationLinkTitle?.let { text ->
                InfoMessage(
                    text,
                    Modifier
                        .fillMaxWidth()
                        .clickable { onClick?.invoke() }
                )
            }
        }
    }
}

@Preview(
    name = "Details Item",
    showBackground = true,
    group = "Traffic Situation"
)
@Composable
fun DisruptionsDetailsItemPreview(@PreviewParameter(DisruptionsDetailsItemPreviewProvider::class) uiModel: DisruptionsDetailsItemUiModel) {
    // Wrapping the item in the app theme lets its MaterialTheme values resolve in the preview.
    RatpTheme {
        DisruptionsDetailsItem(uiModel, onClick = {})
    }
}
