/*
 * Draws a bottom-sheet loading placeholder: a header with only a close action, a divider, then
 * shimmering shapes laid out like content, a row with a small circle and a bar, another divider,
 * and a centred pill. Nothing here holds state; onCloseClick goes straight to the header, so the
 * sheet can be closed while loading.
 */
package fr.galrotec.feature.aroundme.ui.micromobility

import androidx.compose.foundation.background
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
import fr.galrotec.designcompose.components.BottomSheetHeader
import fr.galrotec.designcompose.components.BottomSheetHeaderDivider
import fr.galrotec.designcompose.components.ShimmerBox
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

@Composable
fun AroundMeMicromobilityLoading(onCloseClick: () -> Unit, modifier: Modifier = Modifier) {

    // The caller's modifier comes before the background, so any padding the caller adds sits
    // outside the painted surface.
    Column(
        modifier = modifier.background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The empty leading slot leaves the close button as the header's only content.
        BottomSheetHeader(
            leadingContent = {},
            onCloseClick = onCloseClick
        )
        BottomSheetHeaderDivider()
        // Padding is set only at the start and top, so the row runs to the right edge.
        Row(
            Modifier.fillMaxWidth().padding(start = MaterialTheme.spacing.u2, top = MaterialTheme.spacing.u2),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 20 dp circle that uses ShimmerBox's default colour, unlike the two shapes below.
            ShimmerBox(
                modifier = Modifier
                    .size(20.dp)
                    .clip(CircleShape)
            )

            // Takes half of the width offered to it inside the row.
            ShimmerBox(
                modifier = Modifier
                    .height(18.dp)
                    .fillMaxWidth(.5f)
                    .clip(MaterialTheme.shapes.medium),
                color = SmartAlertColor.black04
            )
        }

        HorizontalDivider(
            modifier = Modifier.padding(top = MaterialTheme.spacing.u2, bottom = MaterialTheme.spacing.u2)
        )
        // Unlike the full-width rows above, this fixed 164 by 40 dp shape is centred by the
        // column's horizontal alignment.
        ShimmerBox(
            modifier = Modifier
                .size(164.dp, 40.dp)
                .clip(MaterialTheme.shapes.extraLarge),
            color = SmartAlertColor.black04
        )
    }
}

@Composable
@Preview(group = "AroundMe", name = "MicromobilityLoading")
fun AroundMeMicromobilityLoadingPreview() {
    // Wrapped in the app theme so the MaterialTheme spacing and shapes used above resolve.
    RatpTheme {
        AroundMeMicromobilityLoading(onCloseClick = {})
    }
}
