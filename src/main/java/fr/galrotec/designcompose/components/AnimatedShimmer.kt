/*
 * Produces a looping shimmer brush. An infinite transition moves a value from 0 to 1000 every
 * second, and that value sets the end point of a diagonal gradient built from one color at several
 * alphas. AnimatedShimmer passes the brush to a caller lambda, and ShimmerBox uses it as a Box
 * background.
 */
package fr.galrotec.designcompose.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import fr.galrotec.designcompose.theme.SmartAlertColor

private const val shimmerDurationMillis = 1000
private const val highAlpha = 0.6f
private const val lowAlpha = 0.2f

@Composable
fun AnimatedShimmer(
    color: Color = SmartAlertColor.black30,
    alphas: List<Float> = listOf(highAlpha, lowAlpha, highAlpha),
    contentLoading: @Composable ((Brush) -> Unit),
) {
    // Each alpha yields one gradient stop, so the default list gives bright, dim, bright along the
    // diagonal.
    val colors = alphas.map { color.copy(alpha = it) }
    val transition = rememberInfiniteTransition(label = "infinite transition")
    // The default repeat mode restarts each cycle at 0.
    val scale by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = shimmerDurationMillis,
                easing = FastOutSlowInEasing
            )
        ),
        label = "scaleAnimation"
    )

    // At scale 500 the gradient spans from (0,0) to (500,500).
    val brush = Brush.linearGradient(
        colors,
        start = Offset.Zero,
        end = Offset(scale, scale)
    )
    contentLoading(brush)
}

@Composable
fun ShimmerBox(
    modifier: Modifier,
    color: Color = SmartAlertColor.black15,
) {
    AnimatedShimmer(color = color) { brush ->
        Box(modifier = modifier.background(brush))
    }
}
