/*
 * Reads the itineraries FAQ URL from remote config and wraps it in a Result.
 */
package fr.galrotec.data.itineraries.repositories

import fr.galrotec.domain.itineraries.repository.ItinerariesRemoteConfigRepository
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject

internal class ItinerariesRemoteConfigRepositoryImpl @Inject constructor(
    private val reader: RemoteConfigReader,
) : ItinerariesRemoteConfigRepository {

    override suspend fun getFaqUrl(): Result<String> {
        val faqUrl = reader.getString("ri_faq_url")
        return when {
            // An empty value counts as missing and becomes a failure, which loadFaqLink in the
            // search repository turns into no link.
            faqUrl.isNotEmpty() -> Result.success(faqUrl)
            else -> {
                Result.failure(IllegalArgumentException("Missing RI FAQ URL's value"))
            }
        }
    }
}
