/*
 * Draws a loading skeleton for a route result: a row of three circles and a pill, a row of two
 * bars whose widths pulse, and a half-width bar, all built from ShimmerBox. One infinite
 * transition drives a single float from 0.2 up to a peak that depends on isHighlighted. That same
 * value is used as the width fraction of both middle bars, so they grow and shrink together. A
 * preview renders the non-highlighted variant inside the app theme.
 */
package fr.galrotec.feature.itineraries.ui.result.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.components.ShimmerBox
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing

@Composable
fun ResultLoaderContent(
    isHighlighted: Boolean,
    modifier: Modifier = Modifier
) {
    // The transition is remembered across recompositions and keeps running for as long as this
    // composable stays in composition.
    val infiniteTransition = rememberInfiniteTransition()
    val minAlpha = 0.2f
    // Highlighted loaders swing further, from 0.2 to 0.4 instead of 0.2 to 0.3.
    val maxAlpha = if (isHighlighted) 0.4f else 0.3f
    val alpha =
        infiniteTransition
            .animateFloat(
                initialValue = minAlpha,
                targetValue = maxAlpha,
                animationSpec =
                    infiniteRepeatable(
                        animation =
                            tween(
                                durationMillis = 1500,
                                easing = LinearEasing
                            ),
                        repeatMode = RepeatMode.Reverse
                    )
            )
    // The background comes before the padding in the chain, so the surface color also fills the
    // padded area.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .background(color = MaterialTheme.colorScheme.surface)
                .padding(
                    horizontal = MaterialTheme.spacing.u2,
                    vertical = MaterialTheme.spacing.u1_5
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(space = MaterialTheme.spacing.u0_75),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // These are three circular placeholders of size u3, separated by the u0_75 gap from
            // the row's spacedBy.
            repeat(3) {
                ShimmerBox(
                    modifier =
                        Modifier
                            .size(MaterialTheme.spacing.u3)
                            .clip(CircleShape)
                )
            }
            // The weighted Spacer takes all leftover width, which pushes the pill to the end of
            // the row.
            Spacer(modifier = Modifier.weight(weight = 1f))
            // Its height is a fixed 30 dp rather than a spacing token.
            ShimmerBox(
                modifier =
                    Modifier
                        .fillMaxWidth(fraction = 0.2f)
                        .height(30.0.dp)
                        .clip(MaterialTheme.shapes.extraLarge)
            )
        }
        // Two placeholders whose width follows the animated fraction
        Row(
            modifier = Modifier.padding(vertical = MaterialTheme.spacing.u0_75),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // alpha.value is read during composition, so each animation frame recomposes this
            // content. With maxAlpha 0.3, the fraction goes 0.2 to 0.3 in 1500 ms, then back to
            // 0.2 in another 1500 ms, because the repeat mode is Reverse.
            ShimmerBox(
                modifier =
                    Modifier
                        .fillMaxWidth(fraction = alpha.value)
                        .height(MaterialTheme.spacing.u2)
                        .clip(MaterialTheme.shapes.extraLarge)
            )
            // The same weighted Spacer keeps the first animated bar at the start of the row and
            // the second at the end.
            Spacer(modifier = Modifier.weight(weight = 1f))
            ShimmerBox(
                modifier =
                    Modifier
                        .fillMaxWidth(fraction = alpha.value)
                        .height(MaterialTheme.spacing.u2)
                        .clip(MaterialTheme.shapes.extraLarge)
            )
        }
        // This bar stays at half width and is not animated.
        ShimmerBox(
            modifier =
                Modifier
                    .fillMaxWidth(fraction = 0.5f)
                    .height(MaterialTheme.spacing.u2)
                    .clip(MaterialTheme.shapes.extraLarge)
        )
    }
}

@Preview(showBackground = true, group = "RI", name = "Route loaders")
@Composable
fun ResultLoaderContentPreview() {
    // The theme wrapper gives the preview the colors, spacing and shapes that the content reads
    // from MaterialTheme.
    RatpTheme {
        ResultLoaderContent(isHighlighted = false)
    }
}
