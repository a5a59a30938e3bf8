/*
 * Lays out the roadmap screen in a constraint layout: back and share buttons pinned to the top
 * corners, a full-width top bar, and a box below the bar that holds the bottom sheet and a
 * feedback button. Each composition clears the scope, creates four fresh references and attaches
 * constraints to them. A side effect then snapshots the scope's constraints into a raw constraint
 * set. The first snapshot is stored in pendingSet and appliedSet, and later ones are sent through
 * the channel. The topBarOffset float goes to the sheet through a setter and is also read for the
 * top bar and the feedback visibility.
 */
package fr.galrotec.feature.itineraries.ui.roadmap

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import fr.galrotec.designcompose.components.RssTopBar
import fr.galrotec.designcompose.components.TopBarIcon
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.ui.roadmap.components.RoadmapBottomSheet
import fr.galrotec.feature.itineraries.viewmodel.RoadmapViewModel
import kotlinx.coroutines.channels.Channel

/**
 * Called like a composable function; the held states and the channel come from the code that
 * builds it, so that code receives the constraint sets produced here.
 */
internal class RoadmapScreenConstraintLayoutContent(
    private val readyState: MutableState<Unit>,
    private val sourceRef: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val pendingSet: MutableState<RawConstraintSet?>,
    private val appliedSet: MutableState<RawConstraintSet?>,
    private val onBack: () -> Unit,
    private val topPadding: Dp,
    private val viewModel: RoadmapViewModel,
    private val topBarOffset: MutableFloatState,
    private val offsetState: State<Dp>,
    private val onSheetStateChanged: (Float) -> Unit,
    private val onSheetAction: (String) -> Unit,
    private val uiState: State<RoadmapViewModel.RoadmapUiState>,
) {
    @Composable
    operator fun invoke() {
        // Written on every run; since the type is Unit, only the write matters, not the value.
        readyState.value = Unit
        // Only an Unknown source is replaced, so a source recorded earlier is left as it is.
        if (sourceRef.value == CompositionSource.Unknown) {
            sourceRef.value = CompositionSource.Content
        }
        // Clears references and constraints left from the previous pass, so the refs created next
        // and the snapshot taken in the side effect describe only this composition.
        with(scope) { reset() }

        // Destructuring order fixes which ref is which.
        val (topBar, sheetContainer, roadmapBackButton, roadmapShareButton) = scope.createRefs()

        RoadmapTopButton(
            containerColor = MaterialTheme.colorScheme.primary,
            icon = R.drawable.design_ic_nav_arrow,
            iconTint = MaterialTheme.colorScheme.onPrimary,
            accessibility = R.string.common_accessibility_btn_back,
            onClick = onBack,
            modifier = with(scope) {
                // Padding comes before constrainAs, so the button sits topPadding below the top
                // while its start stays linked to the parent start; the unkeyed remember keeps one
                // constraint lambda across recompositions.
                Modifier.padding(
                    top = topPadding,
                ).constrainAs(
                    ref = roadmapBackButton,
                    constrainBlock = remember { { start.linkTo(parent.start) } },
                )
            },
        )

        RoadmapTopButton(
            containerColor = MaterialTheme.colorScheme.surface,
            icon = R.drawable.ic_share,
            iconTint = MaterialTheme.colorScheme.onSurfaceVariant,
            accessibility = R.string.roadmap_share_accessibility,
            onClick = remember(viewModel) {
                // Keyed on viewModel, so a new handler is made only when the view model instance
                // changes.
                ShareClickHandler(model = viewModel)
            },
            modifier = with(scope) {
                Modifier.padding(
                    top = topPadding,
                ).constrainAs(
                    ref = roadmapShareButton,
                    constrainBlock = remember { { end.linkTo(parent.end) } },
                )
            },
        )

        RssTopBar(
            theme = Theme.RSS,
            title = R.string.route_roadmap_title,
            startIcon = TopBarIcon(
                icon = R.drawable.design_ic_nav_arrow,
                contentDescription = R.string.common_accessibility_btn_back,
                action = onBack,
            ),
            endIcon = TopBarIcon(
                icon = R.drawable.ic_share,
                contentDescription = R.string.roadmap_share_accessibility,
                action = remember(viewModel) {
                    TopBarShareHandler(model = viewModel)
                },
            ),
            offset = readTopBarOffset(topBarOffset),
            modifier = with(scope) {
                // Modifier.offset moves the bar without changing its measured size, so the sheet
                // linked to its bottom does not follow the offset; the start and end links centre
                // the bar across the parent.
                Modifier.offset(y = readOffsetDp(offsetState)).constrainAs(
                    ref = topBar,
                    constrainBlock = remember { { start.linkTo(parent.start); end.linkTo(parent.end) } },
                )
            },
        )

        Box(
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = sheetContainer,
                    constrainBlock = remember(topBar) { { top.linkTo(topBar.bottom) } },
                )
            },
            contentAlignment = Alignment.TopStart,
        ) {
            // Wraps topBarOffset and is passed to the sheet as its top bar properties provider;
            // remember keeps one instance across recompositions.
            val topBarPropertiesProvider = remember { FloatStateSetter(topBarOffset) }
            RoadmapBottomSheet(
                onSheetStateChanged = onSheetStateChanged,
                topBarPropertiesProvider = topBarPropertiesProvider,
                content = {
                    SheetContent(
                        model = viewModel,
                        onDetentChange = onSheetAction,
                        state = uiState,
                    )
                },
            )

            // Visible only for a Success state with showFeedback true while the top bar offset
            // reads exactly 1f. For example, Success with showFeedback true at offset 0.6f stays
            // hidden, and any non-Success state hides it because the safe cast yields null.
            AnimatedVisibility(
                visible = (readUiState(uiState) as? RoadmapViewModel.RoadmapUiState.Success)
                    ?.showFeedback == true && readTopBarOffset(topBarOffset) == 1f,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(MaterialTheme.spacing.u1_5),
                enter = fadeIn(),
                exit = fadeOut(),
                content = { FeedbackFabContent(viewModel) },
            )
        }

        SideEffect {
            // Cloning copies the container object, so the next reset does not alter a set that has
            // already been handed out.
            val set = RawConstraintSet(scope.containerObject.clone())
            // While either state is still null, the set is stored directly. Once both hold a set,
            // each new one is offered to the channel; trySend never suspends, so a set the channel
            // cannot accept is dropped.
            if (pendingSet.value != null && appliedSet.value != null) {
                channel.trySend(set)
            } else {
                pendingSet.value = set
                // appliedSet receives the same object as pendingSet, so both start from one
                // snapshot.
                appliedSet.value = pendingSet.value
            }
        }
    }
}
