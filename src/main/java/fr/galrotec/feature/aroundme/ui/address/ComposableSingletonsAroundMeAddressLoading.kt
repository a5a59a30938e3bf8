/*
 * Provides a shared composable lambda that draws a shimmering placeholder bar with rounded
 * corners, so callers can pass it as slot content.
 */
package fr.galrotec.feature.aroundme.ui.address

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.components.ShimmerBox
import fr.galrotec.designcompose.theme.SmartAlertColor

val `loadingLambda`: @Composable () -> Unit = { shimmerPlaceholder() }

@Composable
private fun `shimmerPlaceholder`() {
    // The bar is 40 dp tall and takes 0.4 of the parent's width (144 dp in a 360 dp wide parent),
    // with its corners clipped to the theme's extraLarge shape.
    ShimmerBox(
        modifier =
            Modifier
                .height(height = 40.dp)
                .clip(MaterialTheme.shapes.extraLarge)
                .fillMaxWidth(fraction = 0.4F),
        color = SmartAlertColor.black04,
    )
}
