package fr.galrotec.feature.transit.views

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

/**
 * Renders a mission code chip for a next-stop row.
 *
 * Displays the mission code inside a small bordered box.
 *
 * @param text The mission code to display (e.g. `"802"`).
 * @param modifier Optional [Modifier] applied to the underlying [Text] composable.
 * @param bold Whether text should be bold.
 */
@Composable
fun TransitNextStopMissionCode(
    text: String,
    modifier: Modifier = Modifier,
    bold: Boolean = false
) {
    // Modifier order matters here: the border comes before the padding, so it is drawn around the
    // padded box. Swapping them would draw the border tight against the text, with the padding
    // outside it.
    Text(
        modifier = modifier
            .border(0.5.dp, SmartAlertColor.black70)
            .padding(horizontal = MaterialTheme.spacing.u0_5, vertical = 2.dp),
        text = text,
        color = SmartAlertColor.black70,
        fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
        style = MaterialTheme.typography.labelSmall,
        maxLines = 1,
        softWrap = false,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * Previews [TransitNextStopMissionCode].
 */
@Composable
@Preview(showBackground = true, group = "Next stop mission code", name = "Transit")
fun TransitNextStopMissionCodePreview() {
    // Uses a short sample code to check the chip's border and padding at its usual size.
    RatpTheme {
        TransitNextStopMissionCode(text = "802")
    }
}
