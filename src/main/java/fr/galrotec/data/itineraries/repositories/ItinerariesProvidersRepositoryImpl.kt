/*
 * Fetches the itinerary providers from the API and maps each one to a domain Provider with the
 * injected ColorProvider, returning the list as a Result.
 */
package fr.galrotec.data.itineraries.repositories

import fr.galrotec.data.itineraries.converters.toDomain
import fr.galrotec.domain.itineraries.model.Provider
import fr.galrotec.domain.itineraries.repository.ItinerariesProvidersRepository
import fr.galrotec.library.api.bff.generated.apis.ItinerariesGetProvidersApi
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.core.domain.ColorProvider
import javax.inject.Inject

class ItinerariesProvidersRepositoryImpl @Inject constructor(
    private val api: ItinerariesGetProvidersApi,
    private val colorProvider: ColorProvider,
) : ItinerariesProvidersRepository {

    override suspend fun getItinerariesProviders(): Result<List<Provider>> =
        api.getProvidersV1().toResult().mapCatching { data ->
            data.map { it.toDomain(colorProvider = colorProvider) }
        }
}
