/*
 * Applies each UI state emitted by the home view model to the fragment's smart alert views. It
 * sets the visibility of the badge, shows the tooltip when it is flagged, and shows the reward
 * panel only when a reward is present.
 */
package fr.galrotec.app.android.home.main.ui

import androidx.core.view.isVisible
import fr.galrotec.app.android.home.main.viewmodel.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(
    private val fragment: HomeFragment,
) : FlowCollector<HomeViewModel.UiState> {
    override suspend fun emit(value: HomeViewModel.UiState) {
        collectUiState(value)
    }

    private suspend fun collectUiState(uiState: HomeViewModel.UiState) {
        fragment.binding.badgeSmartAlertProgram.isVisible = uiState.isBadgeDisplayed
        fragment.binding.smartAlertTooltip.isVisible = uiState.isToolTipSmartAlertDisplayed
        if (uiState.isToolTipSmartAlertDisplayed) {
            fragment.showSmartAlertTooltip()
        }
        // A null reward hides the panel, and the let below then skips filling it.
        fragment.binding.smartAlertReward.isVisible = uiState.smartAlertReward != null
        uiState.smartAlertReward?.let { fragment.showSmartAlertReward(it) }
    }
}
