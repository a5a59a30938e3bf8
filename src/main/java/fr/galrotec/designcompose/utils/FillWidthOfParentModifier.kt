/*
 * Lets a child extend past its parent's horizontal bounds by a start padding on each side, centred
 * on the window rather than on the parent. The composed wrapper reads the window width, and the
 * layout step uses it to widen the child's measurement and shift its placement left. The child is
 * measured with its maximum width plus twice the padding and placed so that its centre lands on
 * the window midpoint. The node then reports the full window width as its own width.
 */
package fr.galrotec.designcompose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/**
 * composed is needed because the window width comes from a composition local, which can only be
 * read inside a composable scope.
 */
fun Modifier.slicePaddingParent(paddingStart: Dp): Modifier = composed {
    sliceLayoutModifier(paddingStart)
}

@Composable
private fun Modifier.sliceLayoutModifier(paddingStart: Dp): Modifier {
    // containerSize is in pixels, so it mixes directly with the Int pixel constraints used when
    // measuring.
    val parentWidth = LocalWindowInfo.current.containerSize.width
    val parentCenterX = parentWidth / 2
    return layout { measurable, constraints ->
        measureSliceLayout(
            parentCenterX,
            paddingStart,
            parentWidth,
            measurable,
            constraints
        )
    }
}

// Widens the child by the padding on both sides and lays it out across the whole window width.
private fun MeasureScope.measureSliceLayout(
    parentCenterX: Int,
    paddingStart: Dp,
    parentWidth: Int,
    measurable: Measurable,
    constraints: Constraints,
): MeasureResult {
    val paddingStartCorrectionPx = paddingStart.roundToPx()
    // With a 1080 px window, maxWidth 1000 and padding rounding to 32 px, x = 540 - 500 - 32 = 8,
    // and the child is measured with a maxWidth of 1064.
    val x = parentCenterX - constraints.maxWidth / 2 - paddingStartCorrectionPx
    val placeable =
        measurable.measure(
            constraints.copy(maxWidth = constraints.maxWidth + paddingStartCorrectionPx * 2)
        )
    // The reported width is the window width, whatever the incoming constraints were.
    return layout(parentWidth, placeable.height) {
        placeSlice(placeable, x, this)
    }
}

private fun placeSlice(
    placeable: Placeable,
    x: Int,
    placementScope: Placeable.PlacementScope,
) {
    // place only exists inside a PlacementScope, so the scope handed over from layout is entered
    // again here.
    with(placementScope) {
        placeable.place(x, 0)
    }
}
