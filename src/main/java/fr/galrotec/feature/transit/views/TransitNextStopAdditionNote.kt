/*
 * Renders a single line of caller-supplied text as a small label on a tinted, rounded background,
 * cutting off overflow with an ellipsis. The caller sets the text colour, which defaults to the
 * theme's onSurface colour, and can switch the text to bold. The preview shows it inside the app
 * theme with sample text.
 */
package fr.galrotec.feature.transit.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

@Composable
fun TransitNextStopAdditionNote(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurface,
    bold: Boolean = false,
) {
    // The background comes before the padding, so the tint fills the padded area and the text sits
    // u1 in from each side and 2dp from top and bottom. The caller's modifier comes first, so any
    // size or margin it adds lies outside the tinted shape.
    Text(
        modifier = modifier
            .background(
                color = SmartAlertColor.urbanBlue10,
                shape = MaterialTheme.shapes.medium,
            )
            .padding(horizontal = MaterialTheme.spacing.u1, vertical = 2.dp),
        text = text,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.labelMedium,
        color = color,
        fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
    )
}

@Preview(group = "Next stop additional note", name = "Transit", showBackground = true)
@Composable
fun TransitNextStopAdditionNotePreview() {
    RatpTheme { TransitNextStopAdditionNote("Ascenseur en panne") }
}
