/*
 * Records the current app version code in the integer preference injected under the result-option
 * qualifier, on the provider's IO context, to mark the result-option tooltip as handled.
 */
package fr.galrotec.data.itineraries.usecases

import fr.galrotec.data.itineraries.ItinerariesDataModule
import fr.galrotec.domain.itineraries.usecase.RouteSearchNeverDisplayOptionTooltipUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.prefs.IntPreference
import javax.inject.Inject
import kotlinx.coroutines.withContext

class RouteSearchNeverDisplayOptionTooltipUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val appConfig: AppConfig,
    @ItinerariesDataModule.TooltipItineraryResultOptionDisplayed
    private val tooltipOptionDisplayed: IntPreference
) : RouteSearchNeverDisplayOptionTooltipUseCase {

    override suspend operator fun invoke() {
        withContext(coroutineContextProvider.io) {
            // The version code is stored instead of a flag, so the value names the build that
            // wrote it; each call overwrites the previous value.
            tooltipOptionDisplayed.set(appConfig.versionCode)
        }
    }
}
