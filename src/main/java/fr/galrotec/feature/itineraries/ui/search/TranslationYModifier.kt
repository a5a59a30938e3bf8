/*
 * graphicsLayer block reading an offset from MutableFloatState in the layer phase, so offset
 * changes move the layer without relayout or recomposition.
 */
package fr.galrotec.feature.itineraries.ui.search

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope

private class TranslationYModifier(
    private val resultsOffset: MutableFloatState,
) : (GraphicsLayerScope) -> Unit {
    /**
     * Applies the stored offset as the layer's vertical translation.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        applyTranslationY(graphicsLayer)
    }

    private fun applyTranslationY(graphicsLayer: GraphicsLayerScope) {
        with(graphicsLayer) {
            // The value is in pixels; for example 120f draws the content 120 px lower while its
            // measured bounds stay in place.
            translationY = resultsOffset.floatValue
        }
    }
}
