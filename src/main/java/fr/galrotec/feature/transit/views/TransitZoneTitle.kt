/*
 * Renders a zone's display name as a compact headline label on the primary container color, with a
 * separate spoken name for accessibility, plus a themed preview. The caller's modifier is
 * extended, so its own modifiers run before the background, padding and semantics added here.
 */
package fr.galrotec.feature.transit.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.library.core.domain.models.Labels

@Composable
fun TransitZoneTitle(
    labels: Labels,
    modifier: Modifier = Modifier
) {
    val displayName = labels.displayName
    val textStyle = MaterialTheme.typography.headlineSmall
    val textColor = MaterialTheme.colorScheme.onPrimaryContainer
    val textOverflow = TextOverflow.Ellipsis

    Text(
        text = displayName,
        style = textStyle,
        color = textColor,
        overflow = textOverflow,
        maxLines = 2,
        modifier = modifier
            .background(color = MaterialTheme.colorScheme.primaryContainer)
            .padding(
                horizontal = MaterialTheme.spacing.u1,
                vertical = MaterialTheme.spacing.u0_75
            )
            .clearAndSetSemantics {
                // Clearing the child semantics means a screen reader announces only
                // accessibilityName, never the visible displayName.
                contentDescription = labels.accessibilityName
            }
    )
}

@Preview(showBackground = true, name = "Transit", group = "Zone Title")
@Composable
fun TransitZoneTitlePreview() {
    RatpTheme {
        TransitZoneTitle(Labels("Gare de Lyon", "Content Description"))
    }
}
