/*
 * Returns a painter that starts animating its vector right after first composition. The remembered
 * atEnd flag survives recomposition and drives rememberAnimatedVectorPainter. The effect flips it
 * once, so the painter animates from the initial state to the opposite one.
 */
package fr.galrotec.designcompose.utils

import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun rememberInfiniteAnimatedVectorPainter(
    animatedImageVector: AnimatedImageVector,
    initialAnimatingValue: Boolean,
): Painter {
    // With true, the painter starts on the end frame, and the flip then animates it back toward
    // the start.
    var atEnd by remember { mutableStateOf(initialAnimatingValue) }
    val painter = rememberAnimatedVectorPainter(
        animatedImageVector = animatedImageVector,
        atEnd = atEnd
    )

    // Flips the target state once on first composition to start the animation.
    LaunchedEffect(Unit) { atEnd = !atEnd }

    return painter
}
