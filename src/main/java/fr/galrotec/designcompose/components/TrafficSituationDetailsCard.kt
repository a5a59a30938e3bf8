/*
 * Draws a tappable card row for a traffic situation: the title, a status icon and a trailing
 * arrow, on the model's background colour and clipped to the theme's small shape. A preview
 * renders it inside RatpTheme with a sample model.
 */
package fr.galrotec.designcompose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.R
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.getTextContent
import fr.galrotec.library.core.model.TextContent

/**
 * Traffic situation or message card used for details purpose.
 *
 * @param uiModel The [TrafficSituationCardUiModel] to display.
 * @param onClick The click callback used to process an event.
 * @param modifier The [Modifier] to be applied to this [TrafficSituationDetailsCard].
 */
@Composable
fun TrafficSituationDetailsCard(
    uiModel: TrafficSituationCardUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clip comes before background and clickable, so both the fill and the click ripple follow the
    // rounded shape. Padding comes last, so the padded area is still coloured and clickable.
    Row(
        modifier = modifier
            .clip(shape = MaterialTheme.shapes.small)
            .background(color = uiModel.backgroundColor)
            .clickable { onClick() }
            .padding(all = MaterialTheme.spacing.u2),
        horizontalArrangement = Arrangement.spacedBy(space = MaterialTheme.spacing.u1),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the title all width left after the two fixed-size images, which keeps
        // them at the end of the row.
        Text(
            modifier = Modifier.weight(weight = 1f),
            text = uiModel.title.getTextContent(),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis
        )
        // The null content description makes the status icon decorative, so accessibility tools
        // skip it.
        Image(
            modifier = Modifier.size(size = MaterialTheme.spacing.u2),
            painter = painterResource(id = uiModel.icon),
            contentDescription = null
        )
        // Shown for every model, with the outline tint.
        Icon(
            painter = painterResource(id = R.drawable.design_ic_arrow_right),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.outline
        )
    }
}

@Preview(
    group = "Traffic Situation",
    name = "Details Card",
    showBackground = true
)
@Composable
internal fun TrafficSituationDetailsCardPreview() {
    // The card reads spacing, shapes and colours from MaterialTheme, so the preview wraps it in
    // the app theme.
    RatpTheme {
        // Uses a long title to show how the text behaves beside the two icons.
        TrafficSituationDetailsCard(
            uiModel = TrafficSituationCardUiModel(
                backgroundColor = Color.Unspecified,
                title = TextContent.TextString("Interruption totale dans les deux sens, réponse approfondie"),
                icon = R.drawable.design_ic_normal_blue,
            ),
            onClick = {}
        )
    }
}
