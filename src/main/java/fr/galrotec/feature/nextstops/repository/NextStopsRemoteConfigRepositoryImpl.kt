package fr.galrotec.feature.nextstops.repository

import fr.galrotec.domain.nextstops.repositories.NextStopsRemoteConfigRepository
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject

class NextStopsRemoteConfigRepositoryImpl @Inject constructor(
    private val reader: RemoteConfigReader,
) : NextStopsRemoteConfigRepository {

    /**
     * Defaults apply when remote config has no value: 15 for refresh time, 0 for soon delay.
     */
    override fun getNextStopRefreshTime(): Long =
        reader.getLong(key = "next_stops_refresh_time", defaultValue = 15)

    override fun getNextStopSoonDelay(): Int =
        reader.getInt(key = "next_stops_soon_delay", defaultValue = 0)
}
