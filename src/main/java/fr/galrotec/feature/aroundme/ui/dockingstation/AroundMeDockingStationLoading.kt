/*
 * Shows a loading skeleton for a docking-station bottom sheet, built from shimmer blocks that hold
 * the place of the real content. The public composable stacks a sheet header whose title and
 * button slots are filled with placeholders, a header divider, then three identical info-row
 * placeholders. The helper composables only read theme values and hold no state, so the layout
 * depends only on the caller's modifier and close callback.
 */
package fr.galrotec.feature.aroundme.ui.dockingstation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.components.BottomSheetHeader
import fr.galrotec.designcompose.components.BottomSheetHeaderDivider
import fr.galrotec.designcompose.components.ShimmerBox
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

/**
 * The caller's modifier is applied only to the outer Column, which is painted with the surface
 * color so the skeleton hides whatever lies behind it.
 */
@Composable
fun AroundMeDockingStationLoading(
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The close action stays wired to the caller's callback, so the sheet can be dismissed
        // while data is still loading.
        BottomSheetHeader(
            onCloseClick = onCloseClick,
            leadingContent = {
                previewLoadingSkeleton()
            },
            bottomContent = {
                previewShimmerButton()
            },
        )

        BottomSheetHeaderDivider()

        DockingStationInfoShimmer()

        DockingStationInfoShimmer()

        // Only the last of the three rows drops its divider, so the list ends without a trailing
        // line.
        DockingStationInfoShimmer(
            showDivider = false,
        )
    }
}

/**
 * Wrapping the preview in RatpTheme supplies the spacing, shapes and colors that the placeholders
 * read from MaterialTheme.
 */
@Preview(group = "Around Me", name = "Docking Station Loading")
@Composable
internal fun AroundMeDockingStationLoadingPreview() {
    RatpTheme {
        previewLoading()
    }
}

/**
 * One info-row placeholder: a wide bar on the left and a small block on the right, pushed to
 * opposite edges by SpaceBetween, with an optional divider below.
 */
@Composable
private fun DockingStationInfoShimmer(
    showDivider: Boolean = true,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.spacing.u2,
                    top = MaterialTheme.spacing.u1,
                    end = MaterialTheme.spacing.u2,
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 0.5 fraction applies to the width the Row allows inside its u2 start and end
            // padding, so the bar scales with screen width rather than using a fixed size.
            ShimmerBox(
                modifier = Modifier
                    .height(height = 18.dp)
                    .fillMaxWidth(fraction = 0.5f)
                    .clip(MaterialTheme.shapes.large),
            )

            ShimmerBox(
                modifier = Modifier
                    .size(width = 50.dp, height = 24.dp)
                    .clip(MaterialTheme.shapes.extraSmall),
                color = SmartAlertColor.black09,
            )
        }

        if (showDivider) {
            // The divider has a start inset but no end padding, so it runs to the right edge of
            // the sheet.
            HorizontalDivider(
                modifier = Modifier
                    .padding(
                        start = MaterialTheme.spacing.u2,
                        top = MaterialTheme.spacing.u1_5,
                    )
                    .fillMaxWidth(),
            )
        }
    }
}

/**
 * Placeholder of the header's title: a 160 by 14 dp bar above two 20 dp circles.
 */
@Composable
private fun previewLoadingSkeleton() {
    Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1_5)) {
        ShimmerBox(Modifier.size(160.dp, 14.dp).clip(MaterialTheme.shapes.large))
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5)) {
            ShimmerBox(Modifier.size(20.dp).clip(CircleShape))
            ShimmerBox(Modifier.size(20.dp).clip(CircleShape), SmartAlertColor.black04)
        }
    }
}

/**
 * Placeholder of the itinerary button: a 132 by 40 dp block in the extra-large shape.
 */
@Composable
private fun previewShimmerButton() {
    ShimmerBox(Modifier.size(132.dp, 40.dp).clip(MaterialTheme.shapes.extraLarge), SmartAlertColor.black04)
}

@Composable
private fun previewLoading() {
    // The close callback is empty because a preview has no sheet to dismiss.
    AroundMeDockingStationLoading(onCloseClick = {})
}
