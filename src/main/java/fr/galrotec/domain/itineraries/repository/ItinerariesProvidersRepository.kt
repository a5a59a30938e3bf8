package fr.galrotec.domain.itineraries.repository

import fr.galrotec.domain.itineraries.model.Provider

/**
 * Suspending call. The Object return is either the Result or the coroutine suspension marker, so
 * call it from a coroutine.
 */
interface ItinerariesProvidersRepository {
    /**
     * Fetches the list of providers for the itineraries feature.
     *
     * @return A [Result] containing a list of [Provider] objects on success, or an error if
     * the operation fails.
     */
    suspend fun getItinerariesProviders(): Result<List<Provider>>
}
