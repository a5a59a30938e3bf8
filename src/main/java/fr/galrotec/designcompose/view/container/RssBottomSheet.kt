/*
 * Wraps a library BottomSheet with three stop positions: a minimum peek and a partial peek, each a
 * ratio of the container height, plus fully expanded. The sheet starts at the partial peek and is
 * animated to it once. Its offset feeds two derived states. One is a 0..1 fraction of the measured
 * sheet height, reported to onFractionChanged and used to hide the drag handle. The other is a dp
 * height that sizes the inner column, so the content area follows the sheet; onHeightChanged
 * reports that column's pixel height.
 */
package fr.galrotec.designcompose.view.container

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import com.composables.core.BottomSheet
import com.composables.core.DragIndication
import com.composables.core.SheetDetent
import com.composables.core.rememberBottomSheetState
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.theme.top

/**
 * A bottom sheet container that renders a content block inside a sheet with minimum, partial and
 * fully expanded detents.
 */
@Composable
fun RssBottomSheet(
    modifier: Modifier = Modifier,
    partialPeekRatio: Float = 0.5f,
    minimumPeekRatio: Float = 0.2f,
    onHeightChanged: ((Int) -> Unit)? = null,
    onFractionChanged: ((Float) -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Keyed on the ratio, so a new detent is built only when the ratio changes. For example, a
    // 2000 px container with ratio 0.5 stops at 1000 px.
    val partialPeekHeight = remember(partialPeekRatio){
        SheetDetent("PartialPeek") { containerHeight, _ -> containerHeight * partialPeekRatio }
    }
    // Same scheme as the partial peek; with the default 0.2, a 2000 px container stops at 400 px.
    val minimumPeekHeight = remember(minimumPeekRatio){
        SheetDetent("MinimumPeek") { containerHeight, _ -> containerHeight * minimumPeekRatio }
    }
    // Detents are listed from lowest to highest, and the sheet opens at the partial peek.
    val sheetState = rememberBottomSheetState(
        initialDetent = partialPeekHeight,
        detents = listOf(
            minimumPeekHeight,
            partialPeekHeight,
            SheetDetent.FullyExpanded
        )
    )

    // Keyed on Unit, so it runs only when the composable enters composition. Later ratio changes
    // do not restart it.
    LaunchedEffect(Unit) {
        sheetState.animateTo(partialPeekHeight)
    }

    // Pixel height of the sheet as last measured; it stays 0 until the first layout pass.
    var sheetHeightPx by remember { mutableFloatStateOf(0f) }
    // Sheet offset relative to the measured sheet height, clamped to 0..1
    val offsetFraction by remember {
        // Before measurement the fraction is forced to 0, which avoids dividing by zero. For
        // example, an offset of 600 over a height of 2000 gives 0.3, and any ratio above 1 is
        // clamped to 1.
        derivedStateOf {
            if (sheetHeightPx == 0f) 0f
            else (sheetState.offset / sheetHeightPx).coerceIn(0f, 1f)
        }
    }
    // rememberUpdatedState lets the effect below call the newest callback, without restarting,
    // when the caller passes a new lambda.
    val latestOffsetFraction by rememberUpdatedState(onFractionChanged)
    // Restarts on every distinct fraction, so the callback receives each new value; a null
    // callback is skipped.
    LaunchedEffect(offsetFraction) {
        latestOffsetFraction?.invoke(offsetFraction)
    }
    val density = LocalDensity.current
    // Converts the sheet offset from pixels to dp with the density captured here. The value is
    // recomputed as the offset changes.
    val heightDp by remember {
        derivedStateOf {
            with(density) { sheetState.offset.toDp() }
        }
    }
    val shape = MaterialTheme.shapes.small.top()
    val shadow = Shadow(
        radius = MaterialTheme.spacing.u0_75,
        color = MaterialTheme.colorScheme.onBackground,
        alpha = .35f
    )
    // dropShadow comes before clip, so the shadow is drawn outside the clipped outline. The
    // surface background is then painted inside the clipped shape.
    val backgroundModifier = Modifier
        .fillMaxSize()
        .dropShadow(shape, shadow)
        .clip(MaterialTheme.shapes.small.top())
        .background(MaterialTheme.colorScheme.surface)
    // The size listener sits after the background modifiers and before the caller's modifier. It
    // records the sheet's measured height, which offsetFraction divides by.
    BottomSheet(
        state = sheetState,
        modifier = backgroundModifier
            .onSizeChanged { size ->
                sheetHeightPx = size.height.toFloat()
            }.then(modifier)
    ) {
        // The column's height tracks the sheet offset in dp, so the size it reports to
        // onHeightChanged changes as the sheet moves.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(heightDp)
                .onSizeChanged { size ->
                    onHeightChanged?.invoke(size.height)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = MaterialTheme.spacing.u1)
                    .height(MaterialTheme.spacing.u0_5),
                contentAlignment = Alignment.Center
            ) {
                // The handle fades out only when the fraction reaches exactly 1, and fades back in
                // as soon as it drops below.
                this@Column.AnimatedVisibility(
                    visible = offsetFraction != 1f,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    DragIndication(
                        modifier = Modifier
                            .background(
                                color = MaterialTheme.colorScheme.outline,
                                shape = MaterialTheme.shapes.extraSmall
                            )
                            .width(MaterialTheme.spacing.u5)
                            .height(MaterialTheme.spacing.u0_5)
                    )
                }
            }
            // Caller content follows the handle inside the same ColumnScope, so it can use
            // column-scoped modifiers.
            content()
        }
    }
}

/**
 * Shows the sheet in a full-size Box with 0.6 and 0.3 ratios and two lines of sample text.
 */
@Preview(name = "Bottom Sheet", group = "Bottom Sheet")
@Composable
fun RssBottomSheetPreview(){
    RatpTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            RssBottomSheet(
                partialPeekRatio = .6f,
                minimumPeekRatio = .3f,
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1)
                ) {
                    Text(
                        text = "Bottom Sheet",
                        style = MaterialTheme.typography.titleMedium
                    )
                    Text(
                        text = "This is the content of the bottom sheet.",
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}

/**
 * Content lambda that adds nothing below the drag handle.
 */
private val emptySheetContent: @Composable ColumnScope.() -> Unit = {}

/**
 * Sheet with default ratios and no content, showing only the handle and background.
 */
private val rssBottomSheetPreviewContent = @Composable { RssBottomSheet(content = emptySheetContent) }
