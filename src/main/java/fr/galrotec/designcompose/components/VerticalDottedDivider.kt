package fr.galrotec.designcompose.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StampedPathEffectStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.RatpTheme

/**
 * A standard vertical dotted divider, generally used to separate two contents
 *
 * @param color the [Color] to be used to draw the dotted pattern on the divider
 * @param modifier the [Modifier] to apply to this layout
 * @param width the thickness of the divider with 1.dp by default
 */
@Composable
fun VerticalDottedDivider(
    color: Color,
    modifier: Modifier = Modifier,
    width: Dp = 1.dp
) = Canvas(
    modifier = modifier
        .fillMaxHeight()
        .width(width = width)
) {
    // The stamp is a square centred on the origin with half-side `width`, so it is 2 × width wide.
    // It repeats every 6 × width. At 1.dp that is a 2dp dot every 6dp, leaving a 4dp gap.
    // Translate keeps the dots unrotated.
    val pathEffect = PathEffect.stampedPathEffect(
        shape = Path().apply { addRect(rect = Rect(center = Offset.Zero, radius = width.toPx())) },
        advance = width.toPx() * 6,
        phase = 0f,
        style = StampedPathEffectStyle.Translate
    )
    // The line runs along x = 0 for the full canvas height, and the stamped squares are drawn
    // along it.
    drawLine(
        color = color,
        start = Offset.Zero,
        end = Offset(x = 0f, y = size.height),
        strokeWidth = width.toPx(),
        pathEffect = pathEffect
    )
}

@Preview(
    group = "Divider",
    name = "Vertical Dotted Divider",
    showBackground = true
)
@Composable
internal fun VerticalDottedDividerPreview() = RatpTheme {
    // fillMaxHeight needs a bounded height, so the preview sets 100dp.
    VerticalDottedDivider(
        modifier = Modifier.height(height = 100.dp),
        color = MaterialTheme.colorScheme.outline
    )
}
