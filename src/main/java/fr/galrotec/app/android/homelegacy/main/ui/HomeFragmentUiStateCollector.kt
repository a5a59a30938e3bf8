/*
 * Applies each UiState emitted by the home view model to the fragment's Smart Alert views. The
 * badge, tooltip and reward visibilities are recomputed from every state. When the tooltip flag is
 * set or a reward is present, the fragment's matching show method is also called.
 */
package fr.galrotec.app.android.homelegacy.main.ui

import fr.galrotec.app.android.homelegacy.main.viewmodel.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collecteur appliquant chaque UiState aux vues du fragment.
 */
class HomeFragmentUiStateCollector(
    private val fragment: HomeFragment,
) : FlowCollector<HomeViewModel.UiState> {
    
    override suspend fun emit(state: HomeViewModel.UiState) {
        collectUiState(state)
    }
    
    fun collectUiState(uiState: HomeViewModel.UiState) {
        // Afficher/masquer le badge du programme Smart Alert
        fragment.binding.badgeSmartAlertProgram.visibility = if (uiState.isBadgeDisplayed) {
            android.view.View.VISIBLE
        } else {
            android.view.View.GONE
        }
        
        // Afficher/masquer le tooltip
        val showTooltip = uiState.isToolTipSmartAlertDisplayed
        fragment.binding.smartAlertTooltip.visibility = if (showTooltip) {
            android.view.View.VISIBLE
        } else {
            android.view.View.GONE
        }
        
        // Visibility is set before showSmartAlertTooltip runs, and the call repeats for every
        // state that keeps the flag true.
        if (showTooltip) {
            fragment.showSmartAlertTooltip()
        }
        
        // Afficher/masquer la récompense
        fragment.binding.smartAlertReward.visibility = if (uiState.smartAlertReward != null) {
            android.view.View.VISIBLE
        } else {
            android.view.View.GONE
        }
        
        // A null reward only hides the view, while a non-null reward is passed to
        // showSmartAlertReward.
        uiState.smartAlertReward?.let { smartAlertReward ->
            fragment.showSmartAlertReward(smartAlertReward)
        }
    }
}
