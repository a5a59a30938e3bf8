package fr.galrotec.designcompose.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The date field's trailing icon: a train front over a small clock face, drawn on a 24 grid.
 */
val TrainSchedule: ImageVector = ImageVector.Builder(
    name = "TrainSchedule",
    defaultWidth = 24.dp,
    defaultHeight = 24.dp,
    viewportWidth = 24f,
    viewportHeight = 24f,
).path(fill = SolidColor(Color.Black)) {
    // Train body
    moveTo(4f, 3f)
    horizontalLineTo(14f)
    verticalLineTo(15f)
    horizontalLineTo(4f)
    close()
    // Wheels
    moveTo(5f, 16f)
    horizontalLineTo(8f)
    verticalLineTo(18f)
    horizontalLineTo(5f)
    close()
    moveTo(10f, 16f)
    horizontalLineTo(13f)
    verticalLineTo(18f)
    horizontalLineTo(10f)
    close()
    // Clock
    moveTo(15f, 14f)
    horizontalLineTo(21f)
    verticalLineTo(20f)
    horizontalLineTo(15f)
    close()
}.build()
