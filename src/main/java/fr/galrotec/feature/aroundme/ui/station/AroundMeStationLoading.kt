/*
 * Draws the loading state of a station bottom sheet: a header that keeps only its close action, a
 * divider, then three shimmer placeholder rows stacked from the top start. The preview renders it
 * inside the app theme.
 */
package fr.galrotec.feature.aroundme.ui.station

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.components.BottomSheetHeader
import fr.galrotec.designcompose.components.BottomSheetHeaderDivider
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.transit.views.ShimmerTransit

@Composable
fun AroundMeStationLoading(
    onCloseClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Leading and bottom slots are passed as empty lambdas, so only the close action stays
        // interactive while data loads.
        BottomSheetHeader(
            onCloseClick,
            leadingContent = {},
            bottomContent = {},
        )

        BottomSheetHeaderDivider()

        ShimmerTransit()
        ShimmerTransit()
        // The last placeholder row is drawn without its default setting
        ShimmerTransit(false)
    }
}

@Preview(showBackground = true, name = "Station Loading", group = "Around Me")
@Composable
fun AroundMeStationLoadingPreview() {
    RatpTheme {
        AroundMeStationLoading(onCloseClick = {})
    }
}
