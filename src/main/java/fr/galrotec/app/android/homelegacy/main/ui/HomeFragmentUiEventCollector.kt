package fr.galrotec.app.android.homelegacy.main.ui

import fr.galrotec.app.android.homelegacy.main.viewmodel.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collecteur traitant les UiEvent du fragment.
 * Utilise when exhaustif pour maintenir la sécurité de type stricte.
 */
class HomeFragmentUiEventCollector(
    private val fragment: HomeFragment,
) : FlowCollector<HomeViewModel.UiEvent> {
    
    override suspend fun emit(event: HomeViewModel.UiEvent) {
        collectUiEvent(event)
    }
    
    /**
     * The when is returned as an expression, so a new UiEvent subtype fails compilation until
     * handled here.
     */
    fun collectUiEvent(event: HomeViewModel.UiEvent): Unit =
        when (event) {
            is HomeViewModel.UiEvent.OnTriggerRating -> {
                fragment.showRatingTrigger(event.trigger)
            }
        }
}
