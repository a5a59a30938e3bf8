/*
 * Renders one roadmap segment's description as small grey text in a vertically centred row,
 * followed by a map icon in the same grey when the complex style flag is set; the preview shows
 * the icon variant inside the app theme.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.itineraries.R

@Composable
internal fun RoadmapSegmentDescription(
    description: String,
    isComplexStyle: Boolean,
    modifier: Modifier = Modifier,
) {
    // The bottom padding sits outside the row and separates this line from what follows, while the
    // spacedBy gap appears only when the icon is present, since it is placed between children.
    Row(
        modifier = modifier
            .padding(bottom = MaterialTheme.spacing.u4),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_75),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = description,
            modifier = Modifier
                .padding(
                    vertical = MaterialTheme.spacing.u0_75,
                ),
            color = SmartAlertColor.black60,
            style = MaterialTheme.typography.bodySmall,
        )

        // With isComplexStyle false the row holds only the text; the icon's null content
        // description makes accessibility services skip it and read just the description.
        if (isComplexStyle) {
            Icon(
                painter = painterResource(id = R.drawable.ic_map),
                contentDescription = null,
                tint = SmartAlertColor.black60,
            )
        }
    }
}

@Preview(name = "Segment Description", showBackground = true, group = "Roadmap")
@Composable
fun RoadmapSegmentDescriptionPreview() {
    RatpTheme {
        RoadmapSegmentDescription(
            description = "Direction Gare de Lyon",
            isComplexStyle = true,
        )
    }
}
