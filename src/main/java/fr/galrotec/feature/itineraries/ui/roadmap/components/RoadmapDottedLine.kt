/*
 * Draws a vertical column of round dots by sizing a Canvas to the dot thickness and stroking one
 * dashed line down its full height.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun RoadmapDottedLine(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurface,
    thickness: Dp = 4.dp,
    spacing: Dp = 6.dp
) {
    // Only the width is set here, so the caller's modifier must supply the height that the line
    // runs down.
    Canvas(
        modifier = modifier
            .width(width = thickness)
    ) {
        drawDottedLine(
            thickness = thickness,
            spacing = spacing,
            color = color
        )
    }
}

private fun DrawScope.drawDottedLine(
    thickness: Dp,
    spacing: Dp,
    color: Color,
) {
    // The zero-length dashes become dots through the round caps below; with the defaults, 4dp dots
    // repeat every 10dp, leaving 6dp gaps.
    val effect =
        PathEffect.dashPathEffect(floatArrayOf(0f, (thickness + spacing).toPx()), 0f)
    // The line is centred in the width and starts half a thickness down, so the first dot's round
    // cap stays inside the canvas.
    drawLine(
        color = color,
        start = Offset((thickness / 2).toPx(), (thickness / 2).toPx()),
        end = Offset((thickness / 2).toPx(), size.height),
        strokeWidth = thickness.toPx(),
        cap = StrokeCap.Round,
        pathEffect = effect
    )
}
