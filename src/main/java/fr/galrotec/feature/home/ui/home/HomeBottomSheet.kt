/*
 * Hosts caller content in a bottom sheet with three detents (minimum peek, partial peek and fully
 * expanded) and turns the sheet's offset into a progress value between 0 and 1. The expanded and
 * collapsed flags start animations, and onExpanded and onCollapsed run once those animations
 * finish. Detent changes are reported through onStateChanged. Progress fades in a surface-colored
 * backdrop and fades out the drag handle. The sheet's measured height is kept in sheetHeightPx and
 * feeds the progress value, the peek height given to onOffsetChanged, and the map padding.
 */
package fr.galrotec.feature.home.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.composables.core.BottomSheet
import com.composables.core.BottomSheetState
import com.composables.core.DragIndication
import com.composables.core.SheetDetent
import com.composables.core.rememberBottomSheetState

import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.theme.top
import fr.galrotec.designcompose.view.container.LocalMapPadding

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * These bounds clamp progress, which is then used directly as an alpha value.
 */
const val MAX_PROGRESS = 1f
const val MIN_PROGRESS = 0f
@Composable
internal fun HomeBottomSheet(
    expanded: Boolean,
    onExpanded: () -> Unit,
    collapsed: Boolean,
    onCollapsed: () -> Unit,
    onStateChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    dragEnabled: Boolean = true,
    peekFraction: Float = 0.33f,
    minimumPeekFraction: Float = 0.33f,
    onOffsetChanged: ((offsetDp: Dp, progress: Float) -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    val mapPadding = LocalMapPadding.current
    // This stays 0 until the first layout. The progress guard maps that case to MIN_PROGRESS, so
    // it never divides by a zero range.
    var sheetHeightPx by remember { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    // Each detent's height is a fraction of the container height. With the default 0.33 and a 900
    // px container, it sits at about 297 px.
    val partialExpandedDetent =
        SheetDetent("PartialPeek") { containerHeight, _ -> containerHeight * peekFraction }
    val minimumDetent =
        SheetDetent("MinimumPeek") { containerHeight, _ -> containerHeight * minimumPeekFraction }

    // The sheet opens at the partial peek. Detents are listed from lowest to highest.
    val sheetState = rememberBottomSheetState(
        initialDetent = partialExpandedDetent,
        detents = listOf(
            minimumDetent,
            partialExpandedDetent,
            SheetDetent.FullyExpanded,
        ),
    )

    // This re-runs on every detent change and reports true only at the fully expanded detent.
    LaunchedEffect(sheetState.currentDetent) {
        onStateChanged(sheetState.currentDetent == SheetDetent.FullyExpanded)
    }

    LaunchedEffect(expanded) {
        if (expanded) {
            // The animation runs in the composition scope rather than the effect's own scope.
            // onExpanded runs only after animateTo returns.
            scope.launch {
                sheetState.animateTo(SheetDetent.FullyExpanded)
                onExpanded()
            }
        }
    }
    LaunchedEffect(collapsed) {
        if (collapsed) {
            scope.launch {
                // Collapsing goes to the minimum peek, not to the partial peek the sheet starts
                // at.
                sheetState.animateTo(minimumDetent)
                onCollapsed()
            }
        }
    }

    // The keys rebuild the derived state whenever the offset, the measured height or the peek
    // fraction changes.
    val progress by remember(sheetState.offset, sheetHeightPx, peekFraction) {
        derivedStateOf {
            val midDetent = sheetHeightPx * peekFraction
            // Offsets below the partial peek give 0. For example, with a height of 1000 and a
            // fraction of 0.33, the threshold midDetent is 330. An offset of 665 then gives (665 −
            // 330) / 670 = 0.5, and the full height gives 1.
            if (sheetState.offset < midDetent || sheetHeightPx <= midDetent) {
                MIN_PROGRESS
            } else {
                val range = sheetHeightPx - midDetent
                ((sheetState.offset - midDetent) / range)
                    .coerceIn(MIN_PROGRESS, MAX_PROGRESS)
            }
        }
    }
    // offsetDp sets the height of the inner column, so content is laid out only within the visible
    // sheet area.
    var offsetDp = with(LocalDensity.current) { sheetState.offset.toDp() }
    // This is the partial-peek height, not the current offset. It is sent to onOffsetChanged on
    // every recomposition.
    var heightDp = with(LocalDensity.current) { (sheetHeightPx * peekFraction).toDp() }
    onOffsetChanged?.invoke(heightDp, progress)

    val surface = MaterialTheme.colorScheme.surface

    // onSizeChanged stores the sheet's measured height for the progress calculation, and the
    // caller's modifier is chained last.
    BottomSheet(
        sheetState,
        Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(1.dp).top())
            .onSizeChanged { sheetHeightPx = it.height }
            .drawBehind {
                // The backdrop is transparent at or below the partial peek and fully opaque at
                // progress 1.
                drawRect(
                    color = surface,
                    alpha = progress,
                )
            }
            .then(modifier),
        dragEnabled,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(offsetDp)
                    .padding(horizontal = MaterialTheme.spacing.u1)
                    .onSizeChanged { size -> mapPadding.update { size.height } },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(1.dp).top())
                        .background(MaterialTheme.colorScheme.surface),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The handle fades out as progress rises and is invisible when progress is 1.
                    DragIndication(
                        modifier = Modifier
                            .alpha(1 - progress)
                            .padding(top = MaterialTheme.spacing.u1)
                            .background(MaterialTheme.colorScheme.outline, MaterialTheme.shapes.extraSmall)
                            .width(MaterialTheme.spacing.u5)
                            .height(MaterialTheme.spacing.u0_5)
                            .align(Alignment.TopCenter)
                    )
                }

                // Caller content fills whatever height the column has left below the handle row.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    content()
                }
            }
        }
    )
}
