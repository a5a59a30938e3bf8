/*
 * Builds an outline made of a rounded rectangle inset from the left by the notch depth, plus a
 * triangle pointing left into that gap, so the shape carries an arrow-like tab on its left side.
 * The notch sizes are fixed dp values converted with the given density, and only the corner radius
 * comes from the caller.
 */
package fr.galrotec.feature.smartalert.ui.rewards

import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

internal class NotchedRoundShape(
    private val cornerRadius: Dp
) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {

        val path = Path()

        val r = with(density) { cornerRadius.toPx() }
        val notchCenter = with(density) { 22.dp.toPx() }
        val notchHeight = with(density) { 14.dp.toPx() }
        val notchDepth = with(density) { 8.dp.toPx() }

        path.reset()

        /*
         * Rectangle arrondi décalé vers la droite
         * de la profondeur de l'encoche
         */
        path.addRoundRect(
            RoundRect(
                left = notchDepth,
                top = 0f,
                right = size.width,
                bottom = size.height,
                radiusX = r,
                radiusY = r
            )
        )

        /*
         * Encoche triangulaire sur le bord gauche
         */
        path.moveTo(notchDepth, notchCenter)
        // At density 2 the points are (16, 44), (0, 58) and (16, 72) in pixels, so the tip reaches
        // x = 0 halfway down the 28 px notch.
        path.lineTo(0f, notchCenter + notchHeight / 2)
        path.lineTo(notchDepth, notchCenter + notchHeight)
        path.close()

        // Both subpaths go into one generic outline, so a fill or clip with this shape covers the
        // rectangle and the triangle together.
        return Outline.Generic(path)
    }
}
