/*
 * Draws a full-width placeholder bar in which a darker band sweeps from left to right without end
 * while content loads. An infinite transition animates a horizontal offset, and each new value
 * rebuilds a gradient brush positioned at that offset.
 */
package fr.galrotec.feature.itineraries.ui.result.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp

import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

@Composable
fun ShimmerLoadingBar(
    modifier: Modifier = Modifier,
    height: Dp = MaterialTheme.spacing.u1,
    durationMillis: Int = 600,
) {
    // Light, dark, light, so the darker middle stop forms the moving band.
    val shimmerColors = listOf(
        SmartAlertColor.black04,
        SmartAlertColor.black15,
        SmartAlertColor.black04,
    )

    val transition = rememberInfiniteTransition()
    // The offset runs linearly from -500 to 1000 pixels over durationMillis, then jumps back to
    // -500 (Restart). Reading its value during composition recomposes the bar on every frame.
    val translateAnim = transition.animateFloat(
        initialValue = -500f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                easing = LinearEasing
            ),
            RepeatMode.Restart
        )
    )

    // The gradient is horizontal and 500 px wide: at -500 it covers -500..0, fully left of the
    // bar. Outside the gradient, the default clamp fills with the edge colour black04.
    val brush = Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(translateAnim.value, 0f),
        end = Offset(translateAnim.value + 500f, 0f)
    )

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .background(brush)
    )
}
