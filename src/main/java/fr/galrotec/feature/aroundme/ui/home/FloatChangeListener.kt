/*
 * Callback that stores each float it receives into the shared mutable float state through
 * writeFloatState.
 */
package fr.galrotec.feature.aroundme.ui.home

import androidx.compose.runtime.MutableFloatState

internal class FloatChangeListener(private val state: MutableFloatState) : (Float) -> Unit {
    override fun invoke(value: Float) {
        setFloatState(value)
    }

    fun setFloatState(value: Float) {
        writeFloatState(state, value)
    }
}
