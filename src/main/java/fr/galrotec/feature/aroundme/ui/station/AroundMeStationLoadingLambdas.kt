/*
 * Supplies three stored composable lambdas for station loading placeholders: a skeleton row, a
 * single rounded shimmer box, and the full loading screen. Each val wraps a private composable, so
 * the same lambda instance is reused wherever it is passed. The loading screen gets a no-op close
 * callback, which makes it usable where no real close handling exists.
 */
package fr.galrotec.feature.aroundme.ui.station

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.components.ShimmerBox
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

internal object AroundMeStationLoadingLambdas {
    val loadingRowLambda: @Composable () -> Unit = { ShimmerRows() }
    val shimmerBoxLambda: @Composable () -> Unit = { ShimmerBoxPreview() }
    val loadingScreenLambda: @Composable () -> Unit = { StationLoadingPreview() }

    @Composable
    private fun ShimmerRows() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        ) {
            // This is the title placeholder: it is 26 dp tall and takes half of the available
            // width (0.5f).
            ShimmerBox(
                modifier =
                    Modifier
                        .height(26.dp)
                        .fillMaxWidth(0.5f),
            )
            // These are two 24 dp circular placeholders spaced u0_5 apart. Only the second one
            // overrides the color with black04; the first keeps ShimmerBox's default color.
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
            ) {
                ShimmerBox(
                    modifier =
                        Modifier
                            .size(24.dp)
                            .clip(CircleShape),
                )
                ShimmerBox(
                    modifier =
                        Modifier
                            .size(24.dp)
                            .clip(CircleShape),
                    color = SmartAlertColor.black04,
                )
            }
        }
    }

    @Composable
    private fun ShimmerBoxPreview() {
        // This is a fixed 132 by 40 dp box clipped to the theme's extraLarge shape, so its corners
        // follow the theme rather than a hard-coded radius.
        ShimmerBox(
            modifier =
                Modifier
                    .size(width = 132.dp, height = 40.dp)
                    .clip(MaterialTheme.shapes.extraLarge),
            color = SmartAlertColor.black04,
        )
    }

    @Composable
    private fun StationLoadingPreview() {
        // emptyAction is passed as a function reference, so tapping close on this screen does
        // nothing.
        AroundMeStationLoading(onCloseClick = ::emptyAction)
    }

    /**
     * This ignores the call and returns Unit. Its only use is as the close callback above.
     */
    private fun emptyAction() = Unit
}
