/*
 * Draws a loading placeholder for a store list item as three rounded bars stacked top-left, 56,
 * 200 and 264 dp wide. All three bars are filled with the one brush the caller passes in, so a
 * single gradient, animated or fixed, tints them alike. The preview supplies a fixed linear
 * gradient that takes black30 from 60% to 20% and back to 60% alpha.
 */
package fr.galrotec.feature.smartalert.ui.stores

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

@Preview(showBackground = true)
@Composable
fun PreviewShimmerStoreItem() {
    ShimmerStoreItem(
        brush =
            Brush.linearGradient(
                listOf(
                    SmartAlertColor.black30.copy(alpha = .6f),
                    SmartAlertColor.black30.copy(alpha = .2f),
                    SmartAlertColor.black30.copy(alpha = .6f),
                ),
            ),
    )
}

@Composable
fun ShimmerStoreItem(brush: Brush, modifier: Modifier = Modifier) {
    // Padding comes before fillMaxWidth in the chain, so the bars are laid out inside a u2 inset
    // on every side of the full width.
    Column(
        modifier = modifier
            .padding(MaterialTheme.spacing.u2)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Clipping before background means the brush is painted only inside the large rounded
        // shape; in the other order the fill would stay rectangular.
        Box(
            modifier = Modifier
                .size(width = 56.dp, height = 24.dp)
                .clip(MaterialTheme.shapes.large)
                .background(brush),
        )
        // The same u0_75 gap separates each pair of bars.
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.u0_75))
        // The two lower bars take their height from spacing.u2 rather than a fixed dp, so they
        // follow the theme's spacing scale.
        Box(
            modifier = Modifier
                .size(width = 200.dp, height = MaterialTheme.spacing.u2)
                .clip(MaterialTheme.shapes.large)
                .background(brush),
        )
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.u0_75))
        Box(
            modifier = Modifier
                .size(width = 264.dp, height = MaterialTheme.spacing.u2)
                .clip(MaterialTheme.shapes.large)
                .background(brush),
        )
    }
}
