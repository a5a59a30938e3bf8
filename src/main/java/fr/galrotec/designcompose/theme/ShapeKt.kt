package fr.galrotec.designcompose.theme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

/**
 * Radii rise with the size step, from 4 dp to 24 dp. The top(), bottom(), start() and end()
 * helpers zero two corners of these; start and end follow layout direction, so they swap sides in
 * right-to-left layouts.
 */
val ratpShapes =
    Shapes(
        extraSmall = RoundedCornerShape(4.dp),
        small = RoundedCornerShape(8.dp),
        medium = RoundedCornerShape(12.dp),
        large = RoundedCornerShape(16.dp),
        extraLarge = RoundedCornerShape(24.dp),
    )

// Keeps the rounded top corners and squares the bottom ones.
fun CornerBasedShape.top() =
    copy(bottomEnd = CornerSize(0.dp), bottomStart = CornerSize(0.dp))

// Keeps the rounded bottom corners and squares the top ones.
fun CornerBasedShape.bottom() =
    copy(topStart = CornerSize(0.dp), topEnd = CornerSize(0.dp))

// Keeps the rounded start corners and squares the end ones.
fun CornerBasedShape.start() =
    copy(topEnd = CornerSize(0.dp), bottomEnd = CornerSize(0.dp))

// Keeps the rounded end corners and squares the start ones.
fun CornerBasedShape.end() =
    copy(topStart = CornerSize(0.dp), bottomStart = CornerSize(0.dp))
