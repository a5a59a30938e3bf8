/*
 * Supplies the next-stops refresh time from remote configuration, read through the injected reader
 * on each call.
 */
package fr.galrotec.data.transit.repositories

import fr.galrotec.domain.transit.repositories.NextStopsRemoteConfigRepository
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject

class NextStopsRemoteConfigRepositoryImpl @Inject constructor(
    private val reader: RemoteConfigReader
) : NextStopsRemoteConfigRepository {

    override fun getNextStopRefreshTime(): Long {
        // Passes 15 to the reader as the default for key next_stops_refresh_time.
        return reader.getLong(
            "next_stops_refresh_time",
            15L
        )
    }

}
