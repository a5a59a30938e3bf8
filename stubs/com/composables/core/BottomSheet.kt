// Stand-in for com.composables:core (Compose Unstyled, not served by the registry): a sheet at the bottom of its container that the user drags between the state's detents.
package com.composables.core

import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

@Composable
fun BottomSheet(
    state: BottomSheetState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    BoxWithConstraints(Modifier.fillMaxSize()) {
        val density = LocalDensity.current
        val containerHeightPx = constraints.maxHeight
        var sheetHeightPx by remember { mutableIntStateOf(0) }
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .offset { IntOffset(0, containerHeightPx - state.offset.roundToInt()) }
                .onSizeChanged { size ->
                    sheetHeightPx = size.height
                    val containerHeight = with(density) { containerHeightPx.toDp() }
                    val sheetHeight = with(density) { size.height.toDp() }
                    val anchors = DraggableAnchors {
                        state.detents.forEach { detent ->
                            val height = detent.calculateDetentHeight(containerHeight, sheetHeight)
                            detent at with(density) { height.toPx() }.coerceIn(0f, size.height.toFloat())
                        }
                    }
                    state.draggableState.updateAnchors(anchors, state.targetDetent)
                }
                .anchoredDraggable(
                    state = state.draggableState,
                    orientation = Orientation.Vertical,
                    enabled = enabled,
                    reverseDirection = true,
                )
                .then(modifier),
        ) {
            content()
        }
    }
}
