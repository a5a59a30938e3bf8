/*
 * Builds a Compose outline from one path made of two subpaths. The first is a rounded rectangle
 * filling the whole size, and the second is an arc drawn on the right edge, centred vertically.
 */
package fr.galrotec.feature.smartalert.ui.rewards

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Rounded rectangle with an additional arc on its right edge, vertically centred.
 */
class RewardImageShape(
    private val cornerRadius: Dp,
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path()
        // Only the corner radius can be configured; the arc radius and height are fixed dp values
        // converted to pixels.
        val cornerRadiusPx = with(density) { cornerRadius.toPx() }
        val arcRadiusPx = with(density) { 13.dp.toPx() }
        val arcHeightPx = with(density) { 36.dp.toPx() }
        path.reset()
        val left = 0f
        val top = 0f
        val right = size.width
        val bottom = size.height
        path.addRoundRect(RoundRect(left, top, right, bottom, cornerRadiusPx, cornerRadiusPx))
        // The arc band is centred on the height; for example, with a height of 100px and an arc
        // height of 36px, it runs from 32 to 68.
        val arcTop = (bottom / 2) - (arcHeightPx / 2)
        val arcBottom = (bottom / 2) + (arcHeightPx / 2)
        path.moveTo(right, arcTop)
        // The oval is 3 radii wide, spanning from r left of the edge to 2r right of it. Starting
        // at 90° and sweeping 180° clockwise (y grows downward) traces its left half from bottom
        // to top. Because forceMoveTo is false, a straight line joins it to the moveTo point.
        path.arcTo(
            rect = Rect(
                left = right - arcRadiusPx,
                top = arcTop,
                right = right + arcRadiusPx * 2,
                bottom = arcBottom,
            ),
            startAngleDegrees = 90f,
            sweepAngleDegrees = 180f,
            forceMoveTo = false,
        )
        // This closes the arc's subpath back to (right, arcTop).
        path.close()
        return Outline.Generic(path)
    }
}
