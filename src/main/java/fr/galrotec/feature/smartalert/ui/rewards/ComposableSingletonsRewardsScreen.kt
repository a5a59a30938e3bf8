/*
 * Holds two fixed composables: one takes a Brush and draws a ShimmerRewardItem with it, the other
 * draws a black15 horizontal divider.
 */
package fr.galrotec.feature.smartalert.ui.rewards

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush

import fr.galrotec.designcompose.theme.SmartAlertColor

internal object ComposableSingletonsRewardsScreen {
    /**
     * The brush comes from the caller rather than being built here, and the plain Modifier adds no
     * layout changes.
     */
    internal val `lambda-1`: @Composable (Brush) -> Unit = { brush -> ShimmerRewardItem(brush = brush, modifier = Modifier) }
    internal val `lambda-2`: @Composable () -> Unit = { HorizontalDivider(color = SmartAlertColor.black15) }
}
