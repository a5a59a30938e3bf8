/*
 * Fills provider lists into route mode options. It fetches providers once from
 * ItinerariesProvidersRepository on the io context. It copies that list into every
 * MspBikeModeOption and MspKickscooterModeOption and passes each other option through as it is. A
 * failed provider fetch is logged and treated as an empty list, so invoke always returns a success
 * Result.
 */
package fr.galrotec.data.itineraries.usecases

import fr.galrotec.domain.itineraries.model.Provider
import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.repository.ItinerariesProvidersRepository
import fr.galrotec.domain.itineraries.usecase.PatchRouteModeOptionsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext
import timber.log.Timber

class PatchRouteModeOptionsUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val itinerariesProvidersRepository: ItinerariesProvidersRepository,
) : PatchRouteModeOptionsUseCase {

    /**
     * A failure is logged with Timber and replaced by an empty list, so bike and kickscooter
     * options then carry no providers.
     */
    private suspend fun fetchProviders(): List<Provider> = itinerariesProvidersRepository
        .getItinerariesProviders()
        .onFailure(Timber::e)
        .getOrDefault(emptyList())


    override suspend fun invoke(options: List<RouteModeOption>): Result<List<RouteModeOption>> =
        withContext(coroutineContextProvider.io) {
            val providers = fetchProviders()
            Result.success(options.map {
                // This when is an expression with no else branch, so a new RouteModeOption subtype
                // must be handled here before the code compiles.
                when (it) {
                    is RouteModeOption.AccessibilityOption,
                    is RouteModeOption.TransitRerFilter,
                    is RouteModeOption.TransitTransilienFilter,
                    is RouteModeOption.TransitMetroFilter,
                    is RouteModeOption.TransitTramFilter,
                    is RouteModeOption.TransitCableFilter,
                    is RouteModeOption.TransitBusFilter,
                    is RouteModeOption.PersonalBikeModeOption,
                    is RouteModeOption.MspModeOption -> it

                    is RouteModeOption.MspBikeModeOption -> it.copy(providers = providers)
                    is RouteModeOption.MspKickscooterModeOption -> it.copy(providers = providers)
                }
            })
        }
}
