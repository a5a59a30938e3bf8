/*
 * Reads the tooltip-displayed boolean preference on the provider's io context and returns its
 * value as the use case result.
 */
package fr.galrotec.data.itineraries.usecases

import fr.galrotec.data.itineraries.ItinerariesDataModule
import fr.galrotec.domain.itineraries.usecase.ShouldShowModeOptionTooltipUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.prefs.BooleanPreference
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * The qualifier picks out the tooltip flag among the BooleanPreference bindings declared in the
 * itineraries data module.
 */
internal class ShouldShowModeOptionTooltipUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    @ItinerariesDataModule.TooltipModeOptionDisplayed
    private val tooltipModeOptionDisplayed: BooleanPreference
) : ShouldShowModeOptionTooltipUseCase {
    override suspend operator fun invoke() = withContext(coroutineContextProvider.io) {
        // The stored value is returned as is, with no negation.
        tooltipModeOptionDisplayed.get()
    }
}
