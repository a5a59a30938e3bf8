package fr.galrotec.designcompose.view.loaders

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.theme.SmartAlertColor

/**
 * A circular loading view.
 *
 * @param color The color of the progress indicator.
 * @param trackColor The color of the progress indicator's track.
 * @param diameter Size of the indicator
 * @param strokeWidth Stroke width for the progress arc and track
 */
@Composable
fun CircularLoader(
    modifier: Modifier = Modifier,
    color: Color = SmartAlertColor.urbanBlue,
    trackColor: Color = SmartAlertColor.black04,
    diameter: Dp? = null,
    strokeWidth: Dp = 2.dp
) {
    // A null diameter makes the loader fill all available space. Otherwise it gets a fixed square
    // size.
    val actualModifier = diameter?.let { modifier.size(it) } ?: modifier.fillMaxSize()

    CircularProgressIndicator(
        // The track is drawn as a full circle behind the progress arc
        modifier = actualModifier.drawBehind {
            val width = size.width
            // Half the stroke is subtracted so the ring stays inside the bounds. With a 24dp
            // diameter and a 2dp stroke, the radius is 11dp and the outer edge lands at 12dp.
            drawCircle(
                radius = width / 2 - strokeWidth.toPx() / 2,
                style = Stroke(strokeWidth.toPx()),
                color = trackColor
            )
        },
        color = color,
        strokeWidth = strokeWidth
    )
}

@Preview(name = "Circular loader", group = "Loaders", showBackground = true)
@Composable
fun CircularLoaderPreview() {
    CircularLoader(color = SmartAlertColor.urbanBlue, diameter = 24.dp)
}
