package fr.galrotec.feature.transit.views

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.transit.helpers.TransitNextStopLabelProvider
import fr.galrotec.feature.transit.model.NextStopsLabel

/**
 * Renders the label of a next stop.
 *
 * Displays either a plain text, or a text built from a string resource.
 *
 * @param label The [NextStopsLabel] to display.
 * @param modifier Optional [Modifier] applied to the underlying [Text] composable.
 * @param color [Color] of the text. Defaults to [MaterialTheme.colorScheme.onSurface].
 * @param bold Whether text should be bold.
 *
 * ### Variants
 * - [NextStopsLabel.Text] — plain string used as-is.
 * - [NextStopsLabel.TextWithResource] — a `@StringRes` formatted with the label's text.
 * - [NextStopsLabel.TextResource] — a `@StringRes` used without format arguments.
 */
@Composable
fun TransitNextStopLabel(
    label: NextStopsLabel,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurface,
    bold: Boolean = false
) {
    // Every variant goes through TransitNextStopText, so all labels share one single-line caption
    // style. A label matching none of the branches renders nothing.
    when (label) {
        is NextStopsLabel.Text -> TransitNextStopText(label.text, modifier, color, bold)
        is NextStopsLabel.TextWithResource -> TransitNextStopText(stringResource(label.id, label.text), modifier, color, bold)
        is NextStopsLabel.TextResource -> TransitNextStopText(stringResource(label.id), modifier, color, bold)
    }
}

/**
 * Previews [TransitNextStopLabel] with labels from [TransitNextStopLabelProvider].
 */
@Composable
@Preview(showBackground = true, group = "Next stops label", name = "Transit")
fun TransitNextStopLabelPreview(
    @PreviewParameter(provider = TransitNextStopLabelProvider::class) label: NextStopsLabel
) {
    // The theme wrapper lets the MaterialTheme colors and typography used by the label resolve to
    // the app theme instead of Material defaults.
    RatpTheme {
        TransitNextStopLabel(label = label)
    }
}

/**
 * Renders a single-line caption text, ellipsized when too long.
 */
@Composable
fun TransitNextStopText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurface,
    bold: Boolean = false
) {
    // Setting maxLines to 1 with softWrap off keeps the caption on one line whatever its length,
    // so the row height stays fixed. Text that doesn't fit is cut with an ellipsis at the end.
    Text(
        modifier = modifier,
        text = text,
        color = color,
        fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
        style = MaterialTheme.typography.bodySmall,
        maxLines = 1,
        softWrap = false,
        overflow = TextOverflow.Ellipsis
    )
}
