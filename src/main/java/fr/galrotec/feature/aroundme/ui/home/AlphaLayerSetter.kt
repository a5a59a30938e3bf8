/*
 * Graphics-layer block that fully shows or fully hides content, depending on whether a shared
 * float state passes a threshold.
 */
package fr.galrotec.feature.aroundme.ui.home

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class AlphaLayerSetter(private val state: MutableFloatState) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        applyAlpha(graphicsLayer)
    }

    fun applyAlpha(graphicsLayer: GraphicsLayerScope) {
        // The switch is binary rather than a fade: a read value of 0.5 gives alpha 0, and 0.51
        // gives alpha 1.
        graphicsLayer.alpha = if (readFloatState(state) > 0.5f) 1f else 0f
    }
}
