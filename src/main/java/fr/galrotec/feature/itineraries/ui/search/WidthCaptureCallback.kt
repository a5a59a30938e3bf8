/*
 * Layout callback that writes the composable's measured height, in pixels, into a shared float
 * state; a 300 px tall element writes 300f.
 */
package fr.galrotec.feature.itineraries.ui.search

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates

private class WidthCaptureCallback(
    private val resultsOffset: MutableFloatState,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        updateWidth(coordinates)
    }

    private fun updateWidth(coordinates: LayoutCoordinates) {
        // The Int height is converted to Float, and each call overwrites the value so it follows
        // resizes.
        resultsOffset.floatValue = coordinates.size.height.toFloat()
    }
}
