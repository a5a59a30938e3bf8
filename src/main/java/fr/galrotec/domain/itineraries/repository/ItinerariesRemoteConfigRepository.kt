package fr.galrotec.domain.itineraries.repository


/**
 * Suspending call. A failure is reported inside the returned Result.
 */
interface ItinerariesRemoteConfigRepository {
    /**
     * Fetches the FAQ URL from the remote config.
     *
     * @return [Result] containing the FAQ URL string if successful, or an error otherwise.
     */
    suspend fun getFaqUrl(): Result<String>
}
