/*
 * Draws a shimmering skeleton of the transit roadmap details sheet while its data is loading.
 * RoadmapTransitDetailsLoading stacks several placeholders: a centered title bar, then a row of
 * two round icons and a short text bar, then the sheet header divider.
 * RoadmapTransitNextStopsLoading then appends five stop rows below them. Nothing takes parameters
 * or holds state; sizes come from fixed dp values and MaterialTheme.spacing.
 */
package fr.galrotec.feature.itineraries.ui.transit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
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

import fr.galrotec.designcompose.components.BottomSheetHeaderDivider
import fr.galrotec.designcompose.components.ShimmerBox
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

@Composable
fun RoadmapTransitDetailsLoading() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Padding comes before fillMaxWidth(0.50f), so the bar takes half of the width left after
        // the side padding, and align then centers it in the Column.
        ShimmerBox(
            modifier = Modifier
                .padding(
                    start = MaterialTheme.spacing.u2,
                    top = MaterialTheme.spacing.u2,
                    end = MaterialTheme.spacing.u2
                )
                .height(26.dp)
                .fillMaxWidth(0.50f)
                .align(Alignment.CenterHorizontally)
        )

        // The Row wraps its content and is centered as a whole, so the 0.50f bar inside sizes
        // against the width the Row passes down, not the screen width.
        Row(
            modifier = Modifier
                .padding(
                    start = MaterialTheme.spacing.u2,
                    top = MaterialTheme.spacing.u1,
                    end = MaterialTheme.spacing.u2,
                    bottom = MaterialTheme.spacing.u2
                )
                .align(Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(
                MaterialTheme.spacing.u0_5
            ),
        ) {
            // Clipping after size rounds the 24dp square into a circle; this one keeps
            // ShimmerBox's default color while the next two set their own.
            ShimmerBox(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape),
            )
            ShimmerBox(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape),
                color = SmartAlertColor.black04
            )
            ShimmerBox(
                modifier = Modifier
                    .height(16.dp)
                    .clip(MaterialTheme.shapes.small)
                    .fillMaxWidth(0.50f),
                color = SmartAlertColor.black09
            )
        }

        BottomSheetHeaderDivider()

        // Called inside this Column so its rows stack vertically below the divider.
        RoadmapTransitNextStopsLoading()
    }
}

@Preview(
    name = "Details Loading",
    group = "Roadmap Transit",
    showBackground = true
)
@Composable
fun RoadmapTransitDetailsLoadingPreview() {
    // The skeleton reads MaterialTheme colors, shapes and spacing, so the preview renders it
    // inside RatpTheme.
    RatpTheme {
        RoadmapTransitDetailsLoading()
    }
}

/**
 * Emits its rows straight into the caller's layout with no container of its own, so they only
 * stack vertically when called from a Column as above.
 */
@Composable
fun RoadmapTransitNextStopsLoading() {

    // Five fixed rows, each followed by a divider, so a divider also sits under the last row.
    repeat(5) {
        ShimmerBox(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = MaterialTheme.spacing.u2,
                    vertical = MaterialTheme.spacing.u1_5
                )
                .height(18.dp)
        )
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u2)
        )
    }
}
