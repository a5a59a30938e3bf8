// Stand-in for com.composables:core (Compose Unstyled, not served by the registry): the sheet's detents and its visible height, moved by drags and animateTo.
package com.composables.core

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.gestures.snapTo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class BottomSheetState(
    initialDetent: SheetDetent,
    val detents: List<SheetDetent>,
) {
    internal val draggableState = AnchoredDraggableState(initialDetent)

    val currentDetent: SheetDetent get() = draggableState.currentValue

    val targetDetent: SheetDetent get() = draggableState.targetValue

    val isIdle: Boolean get() = !draggableState.isAnimationRunning

    /** The visible height of the sheet in pixels, 0 until the sheet is laid out. */
    val offset: Float get() = draggableState.offset.takeUnless { it.isNaN() } ?: 0f

    suspend fun animateTo(detent: SheetDetent) {
        draggableState.animateTo(detent)
    }

    suspend fun jumpTo(detent: SheetDetent) {
        draggableState.snapTo(detent)
    }
}

@Composable
fun rememberBottomSheetState(
    initialDetent: SheetDetent,
    detents: List<SheetDetent> = listOf(SheetDetent.Hidden, SheetDetent.FullyExpanded),
): BottomSheetState = remember(detents) { BottomSheetState(initialDetent, detents) }
