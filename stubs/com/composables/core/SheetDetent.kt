// Stand-in for com.composables:core (Compose Unstyled, not served by the registry): a named sheet stop whose visible height comes from the container and sheet heights.
package com.composables.core

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class SheetDetent(
    val identifier: String,
    val calculateDetentHeight: (containerHeight: Dp, sheetHeight: Dp) -> Dp,
) {
    override fun equals(other: Any?): Boolean = other is SheetDetent && other.identifier == identifier

    override fun hashCode(): Int = identifier.hashCode()

    override fun toString(): String = "SheetDetent($identifier)"

    companion object {
        val FullyExpanded = SheetDetent("fully-expanded") { _, sheetHeight -> sheetHeight }
        val Hidden = SheetDetent("hidden") { _, _ -> 0.dp }
    }
}
