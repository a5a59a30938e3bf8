/*
 * Layout callback that stores the composable's height in pixels in a shared float state, so other
 * code can offset by it.
 */
package fr.galrotec.feature.itineraries.ui.search

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates

private class WidthMeasureCallback(
    private val barOffset: MutableFloatState,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        captureWidth(coordinates)
    }

    private fun captureWidth(coordinates: LayoutCoordinates) {
        // Every call replaces the stored value; a 56 px tall element stores 56f.
        barOffset.floatValue = coordinates.size.height.toFloat()
    }
}
