package fr.galrotec.feature.aroundme.ui.home

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

/*
 * Reads and writes of the home sheet's states, shared by the layout callbacks of this package.
 */

internal fun readFloatState(state: MutableFloatState): Float = state.floatValue

internal fun writeFloatState(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

internal fun readIntState(state: MutableIntState): Int = state.intValue

internal fun writeIntState(state: MutableIntState, value: Int) {
    state.intValue = value
}

internal fun readDpState(state: State<Dp>): Dp = state.value

internal fun writeDpState(state: MutableState<Dp>, value: Dp) {
    state.value = value
}
