/*
 * Renders the bottom sheet body by reading the current roadmap UI state and passing it to
 * RoadmapScreenContent. UiActions are routed to the view model, and content clicks become a
 * PartialPeek detent request.
 */
package fr.galrotec.feature.itineraries.ui.roadmap

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import fr.galrotec.designcompose.view.container.BottomSheetDetent
import fr.galrotec.feature.itineraries.viewmodel.RoadmapViewModel

internal class SheetContent(
    private val model: RoadmapViewModel,
    private val onDetentChange: ((BottomSheetDetent) -> Unit)?,
    private val state: State<RoadmapViewModel.RoadmapUiState>,
) {

    @Composable
    fun renderSheet() {
        // Reading state.value inside the composable subscribes this scope, so each new
        // RoadmapUiState triggers a recomposition. Both callbacks are remembered, keyed on model
        // and onDetentChange.
        val uiState = state.value
        RoadmapScreenContent(
            roadmapState = uiState,
            onAction = remember(model) { ActionForwarder(model = model) },
            onContentClick = remember(onDetentChange) { PeekDetentCallback(onDetentChange = onDetentChange) },
        )
    }
}
