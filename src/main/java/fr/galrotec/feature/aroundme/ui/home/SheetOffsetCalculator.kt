/*
 * Offset block that combines a shared float state and a shared integer height state into an upward
 * pixel offset.
 */
package fr.galrotec.feature.aroundme.ui.home

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class SheetOffsetCalculator(
    private val floatState: MutableFloatState,
    private val intState: MutableIntState
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset = computeSheetOffset(density)

    // Shifts upwards by the fraction (capped at half) of the measured height.
    fun computeSheetOffset(density: Density): IntOffset {
        // Only the top of the range is capped, so a fraction of 0.8 becomes 0.5.
        val fraction = readFloatState(floatState).coerceAtMost(0.5f)
        val cardHeight = readIntState(intState)
        // toInt truncates toward zero: 0.3 of 101 px is 30.3, giving y = -30.
        return IntOffset(x = 0, y = -(fraction * cardHeight).toInt())
    }
}
