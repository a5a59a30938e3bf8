/*
 * Copies non-null floats from a flow into a Compose state holder.
 */
package com.garlano.ui.screens.logs

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

private class FloatStateCollector(private val state: MutableState<Float>) : FlowCollector<Float?> {
    override suspend fun emit(value: Float?) {
        // Nulls are dropped, so the previous value stays.
        if (value != null) {
            state.value = value
        }
    }
}
