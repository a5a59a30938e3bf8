/*
 * Animates a three-stop diagonal gradient across any composable as a background that keeps
 * sweeping. The element's measured size is kept in remembered state, set by onGloballyPositioned
 * after layout. That size sets both the animation range and the gradient's span, so the sweep
 * scales with the element.
 */
package com.garlano.designsystem.atoms.shimmer

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize

private const val SHIMMER_DURATION_MS = 1000

/**
 * Draws a light band that sweeps across the element from left to right, over and over.
 */
fun Modifier.shimmerEffect(): Modifier = composed {
    // Zero until the first layout, so at first the range is 0 to 0 and nothing moves; the size
    // callback then recomposes with real numbers.
    var size by remember { mutableStateOf(IntSize.Zero) }
    val transition = rememberInfiniteTransition(label = "shimmer")
    // For a 100 px wide element the band start runs from -200 to 200 over 1000 ms. The band is one
    // width long, so it begins fully off the left edge and ends fully past the right.
    val startOffsetX by transition.animateFloat(
        initialValue = -2f * size.width,
        targetValue = 2f * size.width,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = SHIMMER_DURATION_MS, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "shimmerOffset",
    )
    // The middle stop is darker than the two equal edge stops. Clamp tiling, the default, fills
    // everything outside the band with the edge colour.
    background(
        brush = Brush.linearGradient(
            colors = listOf(Color(0xFFB8B5B5), Color(0xFF8F8B8B), Color(0xFFB8B5B5)),
            start = Offset(startOffsetX, 0f),
            end = Offset(startOffsetX + size.width, size.height.toFloat()),
        ),
    ).onGloballyPositioned { size = it.size }
}
