/*
 * Fills a ConstraintLayout scope with a top bar and optional ad, a header that follows the sheet,
 * and a sheet area holding the scan button and the map bottom sheet. Measurements flow back out
 * through the passed mutable states. The header's height goes to sheetHeightPx, the sheet's height
 * to scanButtonBottomOffsetPx, and the sheet's drag fraction to sheetProgress. sheetProgress in
 * turn drives the header's alpha and how far the scan button is lifted. After each composition a
 * SideEffect takes a clone of the constraint container. The first clone seeds both constraint-set
 * states, and later clones are sent to the channel.
 */
package fr.galrotec.feature.aroundme.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import fr.galrotec.designcompose.components.RssTopBar
import fr.galrotec.designcompose.components.TopBarIcon
import fr.galrotec.designcompose.components.TopBarSearchBar
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.container.MapBottomSheet
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.ui.components.AroundMeScanButton
import fr.galrotec.feature.aroundme.viewmodel.AroundMeHomeViewModel
import fr.galrotec.library.advertising.ui.component.AdaptiveAd
import kotlinx.coroutines.channels.Channel
import kotlin.math.roundToInt

@Composable
internal fun ConstraintLayoutScope.ConstraintLayoutContent(
    contentComposed: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    constraintSetChannel: Channel<RawConstraintSet>,
    constraintSetState: MutableState<RawConstraintSet?>,
    currentConstraintSetState: MutableState<RawConstraintSet?>,
    density: Density,
    sheetCollapsedHeight: Dp,
    sheetOffset: State<Float>,
    sheetProgress: MutableFloatState,
    onAction: (AroundMeHomeViewModel.UiAction) -> Unit,
    uiState: AroundMeHomeViewModel.AroundMeHomeUiState,
    sheetHeightPx: MutableState<Float>,
    scanQuery: String,
    scanButtonBottomOffsetPx: MutableIntState,
) {
    // The state is assigned on every run of this content, so readers can take it as a sign that
    // the content was composed.
    contentComposed.value = Unit
    // Only an unset source is switched to Content, so a source that is already recorded is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears the scope's previous constraint state before new refs are created, so each run
    // rebuilds the constraints from scratch.
    reset()
    val (topBar, sheet, bar) = createRefs()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .constrainAs(topBar) {
                top.linkTo(parent.top)
                linkTo(parent.start, parent.end)
            },
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AroundMeHomeTopBar(
            onSearchClick = { onAction(AroundMeHomeViewModel.UiAction.OnSearchClicked) },
            onCloseClick = { onAction(AroundMeHomeViewModel.UiAction.OnCloseClicked) },
            modifier = Modifier.padding(end = MaterialTheme.spacing.u2),
        )
        // The ad is added only when the state carries a banner; otherwise the column holds just
        // the top bar.
        uiState.adaptiveBanner?.let { AdaptiveAd(it) }
    }

    // This header follows the sheet: it is shifted by sheetOffset after layout, fades with
    // sheetProgress, and reports its own height for the sheet's use.
    Column(
        modifier = Modifier
            .onGloballyPositioned { coordinates ->
                val sheetCollapsedHeightPx = with(density) { sheetCollapsedHeight.toPx() }
                val measuredHeightPx = coordinates.size.height.toFloat()
                // The stored height is never below the collapsed sheet height: with 48.dp
                // collapsed at density 2 (96 px) and a measured 80 px, 96 px is kept.
                val newHeightPx = maxOf(measuredHeightPx, sheetCollapsedHeightPx)
                // Changes of 1 px or less are ignored, so small layout jitter does not write the
                // state again and wake its readers.
                if (kotlin.math.abs(sheetHeightPx.value - newHeightPx) > 1f) {
                    sheetHeightPx.value = newHeightPx
                }
            }
            .offset { IntOffset(0, sheetOffset.value.toInt()) }
            .graphicsLayer { alpha = sheetProgress.floatValue }
            .constrainAs(bar) {
                // The header is pinned to the parent's top; its visible position comes from the
                // offset modifier applied before this constraint.
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        RssTopBar(
            theme = Theme.RSS,
            title = R.string.around_me_title,
            icon = TopBarIcon(
                icon = R.drawable.design_ic_clear,
                contentDescription = R.string.common_close,
                action = { onAction(AroundMeHomeViewModel.UiAction.OnCloseClicked) },
            ),
        )
        TopBarSearchBar(
            placeholderId = R.string.aroundme_search_field_hint,
            title = false,
            onClick = { onAction(AroundMeHomeViewModel.UiAction.OnSearchClicked) },
        )
    }

    Box(
        modifier = Modifier.constrainAs(sheet) {
            // The sheet area starts below the header and reaches the parent's bottom, and
            // fillToConstraints sizes its height to exactly that gap.
            top.linkTo(bar.bottom)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            height = Dimension.fillToConstraints
        },
    ) {
        AroundMeScanButton(
            onScanClicked = { onAction(AroundMeHomeViewModel.UiAction.OnScanClicked(scanQuery)) },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .offset {
                    // The button is lifted by the sheet height scaled by progress. With a 600 px
                    // sheet at fraction 0.25, it moves up 150 px; at 0, it rests at the bottom.
                    val translationPx = (sheetProgress.floatValue * scanButtonBottomOffsetPx.intValue).roundToInt()
                    IntOffset(0, -translationPx)
                },
        )
        // The sheet is declared after the button, so the Box draws it on top. Its measured height
        // feeds the button's lift.
        MapBottomSheet(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onSizeChanged { size ->
                    scanButtonBottomOffsetPx.intValue = size.height
                },
            onFractionChange = { fraction -> sheetProgress.floatValue = fraction },
            onDetentChange = { detent ->
                onAction(AroundMeHomeViewModel.UiAction.OnSheetDetentChanged(detent))
            },
        ) {
            // composeContent is a ColumnScope extension declared in MapBottomSheetContent, so the
            // instance is brought in as a receiver and the sheet's ColumnScope is the other one.
            with(
                MapBottomSheetContent(
                    sheetState = uiState,
                    uiEventHandler = onAction,
                ),
            ) {
                composeContent()
            }
        }
    }

    // Stores the first constraint set; once both states are filled, later sets go to the channel.
    SideEffect {
        // Takes a clone of the container as the set built by this composition.
        val constraintSet = RawConstraintSet(containerObject.clone())
        if (constraintSetState.value != null && currentConstraintSetState.value != null) {
            // trySend does not suspend, which suits a SideEffect that runs outside any coroutine.
            constraintSetChannel.trySend(
                element = constraintSet,
            )
        } else {
            constraintSetState.value = constraintSet
            // Both states now hold the same set, so later compositions take the channel path.
            currentConstraintSetState.value = constraintSetState.value
        }
    }
}
