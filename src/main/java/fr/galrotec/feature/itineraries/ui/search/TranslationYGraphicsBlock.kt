/*
 * graphicsLayer block that shifts a layer vertically by the pixel value in a shared float state;
 * reading the state inside the block updates the layer without recomposition.
 */
package fr.galrotec.feature.itineraries.ui.search

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope

private class TranslationYGraphicsBlock(
    private val resultsOffset: MutableFloatState,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        applyTranslationY(graphicsLayer)
    }

    private fun applyTranslationY(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.translationY = resultsOffset.floatValue
    }
}
