/*
 * Reads the next-stops refresh and soon-delay settings from remote config.
 */
package fr.galrotec.feature.nextstops.repository

import fr.galrotec.domain.nextstops.repositories.NextStopsRemoteConfigRepository
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject

class NextStopsRemoteConfigRepositoryImpl @Inject constructor(
    private val reader: RemoteConfigReader,
) : NextStopsRemoteConfigRepository {

    /**
     * A stored value of 0 falls back to 15, so this getter never returns zero.
     */
    override val nextStopRefreshTime: Long
        get() = reader.getLong(key = "next_stops_refresh_time").takeIf { it != 0L } ?: 15

    /**
     * Unlike the refresh time, a 0 soon delay is returned as is.
     */
    override val nextStopSoonDelay: Int
        get() = reader.getInt(key = "next_stops_soon_delay")
}
