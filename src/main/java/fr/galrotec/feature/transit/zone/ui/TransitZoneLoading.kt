/*
 * Draws a loading placeholder for the transit zone bottom sheet: a header whose title is a shimmer
 * bar, a divider, a short shimmer bar, then three shimmer transit rows. Only the close callback is
 * live, and it is passed straight to the header; the preview renders the screen inside the app
 * theme.
 */
package fr.galrotec.feature.transit.zone.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.components.BottomSheetHeader
import fr.galrotec.designcompose.components.BottomSheetHeaderDivider
import fr.galrotec.designcompose.components.ShimmerBox
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.transit.views.ShimmerTransit

@Composable
fun TransitZoneLoading(onCloseClick: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The close button stays usable while loading, and the title slot is a shimmer bar
        // spanning 60% of the available width.
        BottomSheetHeader(
            onCloseClick = onCloseClick,
            leadingContent = { ShimmerBox(Modifier.fillMaxWidth(fraction = 0.6f)) },
        )
        BottomSheetHeaderDivider()

        // Placeholder bar 26 dp tall and 40% wide, inset by the theme's spacing units.
        ShimmerBox(
            Modifier
                .padding(
                    horizontal = MaterialTheme.spacing.u2,
                    vertical = MaterialTheme.spacing.u1,
                )
                .height(26.dp)
                .fillMaxWidth(fraction = 0.4f)
        )

        ShimmerTransit()
        ShimmerTransit()
        // The third row is called with false, while the first two use the default argument.
        ShimmerTransit(false)
    }
}

@Preview(group = "Transit", name = "Zone Loading", showBackground = true)
@Composable
fun TransitZoneLoadingPreview() {
    RatpTheme {
        TransitZoneLoading(onCloseClick = {})
    }
}
