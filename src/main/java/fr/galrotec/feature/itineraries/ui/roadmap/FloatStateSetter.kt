/*
 * Wraps a MutableFloatState as a (Float) -> Unit, so any float callback can write its floatValue
 * directly.
 */
package fr.galrotec.feature.itineraries.ui.roadmap

import androidx.compose.runtime.MutableFloatState

internal class FloatStateSetter(
    private val state: MutableFloatState,
) : (Float) -> Unit {

    override fun invoke(value: Float) {
        state.floatValue = value
    }
}
