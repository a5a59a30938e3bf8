/*
 * Marks the mode-option tooltip as already shown by setting the boolean preference injected under
 * the mode-option qualifier to true.
 */
package fr.galrotec.data.itineraries.usecases

import fr.galrotec.data.itineraries.ItinerariesDataModule
import fr.galrotec.domain.itineraries.usecase.RouteSearchNeverDisplayModeTooltipUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.prefs.BooleanPreference
import javax.inject.Inject
import kotlinx.coroutines.withContext

class RouteSearchNeverDisplayModeTooltipUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    @ItinerariesDataModule.TooltipModeOptionDisplayed private val tooltipModeOptionDisplayed: BooleanPreference
) : RouteSearchNeverDisplayModeTooltipUseCase {

    override suspend fun invoke() {
        // The preference write is moved to the provider's IO context; invoke resumes only after
        // the write returns.
        withContext(coroutineContextProvider.io) {
            tooltipModeOptionDisplayed.set(true)
        }
    }
}
