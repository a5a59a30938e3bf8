/*
 * Offset block that lifts content upwards by the Dp height held in a shared state, converted to
 * whole pixels with the given density.
 */
package fr.galrotec.feature.aroundme.ui.home

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

internal class OffsetProvider(private val state: State<Dp>) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset = computeOffset(density)

    fun computeOffset(density: Density): IntOffset {
        // A negative y moves content up: 20.dp at density 3 gives y = -60.
        return IntOffset(x = 0, y = -with(density) { readDpState(state).roundToPx() })
    }
}
