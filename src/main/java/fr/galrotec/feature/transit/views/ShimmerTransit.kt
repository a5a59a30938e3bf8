/*
 * Draws a loading-style placeholder row made of shimmer shapes. It lays out two 24dp circles side
 * by side, followed by a column holding two full-width 21dp bars and an optional divider under
 * them. The preview renders it inside the app theme with the divider shown.
 */
package fr.galrotec.feature.transit.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.components.ShimmerBox
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

@Composable
fun ShimmerTransit(
    showDivider: Boolean = true,
) {
    // The row is padded at start, top and end but not at the bottom. Its spacedBy gap separates
    // the circles from each other and from the column. Top alignment keeps the circles level with
    // the first bar instead of centring them on the taller column.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = MaterialTheme.spacing.u2,
                top = MaterialTheme.spacing.u1_5,
                end = MaterialTheme.spacing.u2,
            ),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
        verticalAlignment = Alignment.Top,
    ) {
        ShimmerBox(
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape),
        )
        // This circle passes an explicit color while the first one keeps ShimmerBox's default, so
        // the two circles can be told apart.
        ShimmerBox(
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape),
            color = SmartAlertColor.black04,
        )
        // This start padding adds to the row's spacedBy gap, so the bars sit further from the
        // circles than the circles sit from each other.
        Column(
            modifier = Modifier.padding(start = MaterialTheme.spacing.u0_5),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ShimmerBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(21.dp)
                    .clip(MaterialTheme.shapes.small),
            )
            // Padding comes before height and clip, so the top gap stays outside the 21dp bar and
            // only the bar itself is clipped and shaded.
            ShimmerBox(
                modifier = Modifier
                    .padding(top = MaterialTheme.spacing.u0_5)
                    .fillMaxWidth()
                    .height(21.dp)
                    .clip(MaterialTheme.shapes.small),
            )
            // The divider sits inside the column, so it starts under the bars rather than under
            // the circles.
            if (showDivider) {
                HorizontalDivider(
                    modifier = Modifier
                        .padding(top = MaterialTheme.spacing.u1_5)
                        .fillMaxWidth(),
                )
            }
        }
    }
}

@Preview(group = "Transit", name = "Shimmer", showBackground = true)
@Composable
fun ShimmerTransitPreview() {
    RatpTheme { ShimmerTransit() }
}
