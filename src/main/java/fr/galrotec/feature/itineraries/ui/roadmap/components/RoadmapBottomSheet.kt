/*
 * Shows a draggable bottom sheet that rests at a minimum peek, a partial peek or full expansion,
 * and lets the caller move it through a handler passed to setOnDetentChange. The sheet records its
 * full measured height, and from that height and the current offset it derives a 0 to 1 progress
 * value. It reports progress to onProgressChanged and uses it to fade the drag handle. An inner
 * box sized to the offset writes its pixel height into LocalMapPadding.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.times
import com.composables.core.BottomSheet
import com.composables.core.DragIndication
import com.composables.core.SheetDetent
import com.composables.core.rememberBottomSheetState
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.theme.top
import fr.galrotec.designcompose.utils.dropShadow
import fr.galrotec.designcompose.view.container.BottomSheetDetent
import fr.galrotec.designcompose.view.container.LocalMapPadding
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Lower and upper bounds of the sheet progress; MAX_PROGRESS minus progress also gives the drag
 * handle's alpha.
 */
const val MIN_PROGRESS: Float = 0f
const val MAX_PROGRESS: Float = 1f

/**
 * A generic Roadmap Bottom sheet
 */
@Composable
fun RoadmapBottomSheet(
    modifier: Modifier = Modifier,
    setOnDetentChange: ((BottomSheetDetent) -> Unit) -> Unit,
    partialPeekFraction: Float = 0.5f,
    minimumPeekFraction: Float = 0.2f,
    onProgressChanged: ((Float) -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // Update the provided padding with the sheet height
    val mapPadding = LocalMapPadding.current

    // Store the sheet height
    val sheetHeight = remember { mutableIntStateOf(0) }

    // The detent handler is not a suspend function, so animations are launched in this
    // composition-bound scope.
    val scope = rememberCoroutineScope()

    // Define the sheet detent
    val partialPeekDetent = SheetDetent("PartialPeek") { containerHeight, sheetHeight ->
        partialPeekFraction * containerHeight
    }
    // With the default fraction of 0.2 and a container height of 2000 px, this detent rests at 400
    // px.
    val minimumPeekDetent = SheetDetent("MinimumPeek") { containerHeight, sheetHeight ->
        minimumPeekFraction * containerHeight
    }

    // Create the sheet's state
    val sheetDetents = listOf(minimumPeekDetent, partialPeekDetent, SheetDetent.FullyExpanded)
    // The sheet first opens at the partial peek.
    val sheetState = rememberBottomSheetState(initialDetent = partialPeekDetent, detents = sheetDetents)

    // Keyed on Unit, so the handler is registered once, and it keeps the sheet state and detents
    // from the first composition.
    LaunchedEffect(Unit) {
        setOnDetentChange {
            // Maps each external detent to a sheet detent, with Collapsed going to Hidden.
            val detentTarget = when (it) {
                BottomSheetDetent.Collapsed -> SheetDetent.Hidden
                BottomSheetDetent.MinimumPeek -> minimumPeekDetent
                BottomSheetDetent.PartialPeek -> partialPeekDetent
                BottomSheetDetent.FullyExpanded -> SheetDetent.FullyExpanded
            }
            if (sheetState.currentDetent != detentTarget) {
                // Do not animate the detent if its already in the sheet state
                scope.launch {
                    sheetState.animateTo(detentTarget)
                }
            }
        }
    }

    // Create a value to track sheet progress
    val sheetProgress = remember {
        // Progress stays at 0 until the offset passes partialPeekFraction of the full height, then
        // grows linearly. Example: for a height of 1000 and a fraction of 0.5, the threshold is
        // 500, and an offset of 750 gives 250 / 500 = 0.5. The zero-height check avoids dividing
        // before the first measurement.
        derivedStateOf {
            val visibleSheetHeight = partialPeekFraction * sheetHeight.intValue
            if (sheetHeight.intValue == 0 || sheetState.offset < visibleSheetHeight) MIN_PROGRESS
            else (sheetState.offset - visibleSheetHeight) /
                    (sheetHeight.intValue - visibleSheetHeight)
        }
    }
    // Reading the value here makes this function recompose on progress changes, so the callback
    // can fire repeatedly with the same value.
    onProgressChanged?.invoke(sheetProgress.value)

    val sheetOffsetDp = with(LocalDensity.current) { sheetState.offset.toDp() }

    // The sheet fills its container, so onSizeChanged stores the full height used as the progress
    // denominator; the caller's modifier is applied last.
    BottomSheet(
        state = sheetState,
        modifier = Modifier
            .fillMaxSize()
            .dropShadow()
            .clip(MaterialTheme.shapes.small.top())
            .background(MaterialTheme.colorScheme.surface)
            .onSizeChanged { sheetHeight.intValue = it.height }
            .then(modifier),
    ) {
        // Because its height follows the offset, the measured height is the visible sheet area,
        // and it replaces the map padding on each resize.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(sheetOffsetDp)
                .onSizeChanged { mapPadding.update { value -> it.height } },
            contentAlignment = Alignment.TopStart,
        ) {
            content()
            // Drawn after the content, so it sits on top; it is opaque up to the partial peek and
            // invisible when fully expanded.
            DragIndication(
                modifier = Modifier
                    .alpha(MAX_PROGRESS - sheetProgress.value)
                    .padding(top = MaterialTheme.spacing.u1)
                    .background(MaterialTheme.colorScheme.outline, MaterialTheme.shapes.extraSmall)
                    .width(MaterialTheme.spacing.u5)
                    .height(MaterialTheme.spacing.u0_5)
                    .align(Alignment.TopCenter)
            )
        }
    }
}
