/*
 * Marks the route-search feedback tooltip as already shown by writing true into the boolean
 * preference injected under the feedback-displayed qualifier.
 */
package fr.galrotec.data.itineraries.usecases

import fr.galrotec.data.itineraries.ItinerariesDataModule
import fr.galrotec.domain.itineraries.usecase.RouteSearchNeverDisplayFeedbackTooltipUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.prefs.BooleanPreference
import javax.inject.Inject
import kotlinx.coroutines.withContext

class RouteSearchNeverDisplayFeedbackTooltipUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    @ItinerariesDataModule.TooltipItineraryResultFeedbackDisplayed
    private val tooltipFeedbackDisplayed: BooleanPreference
) : RouteSearchNeverDisplayFeedbackTooltipUseCase {

    override suspend operator fun invoke() {
        // The write runs on the provider's IO context rather than the caller's, and invoke
        // suspends until it returns.
        withContext(coroutineContextProvider.io) {
            tooltipFeedbackDisplayed.set(true)
        }
    }
}
