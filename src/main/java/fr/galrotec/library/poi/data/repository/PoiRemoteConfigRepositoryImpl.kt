/*
 * Exposes one integer setting, read by key from the remote config reader with 59 passed alongside
 * the key.
 */
package fr.galrotec.library.poi.data.repository

import fr.galrotec.domain.poi.repositories.PoiRemoteConfigRepository
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PoiRemoteConfigRepositoryImpl
@Inject
constructor(private val reader: RemoteConfigReader) : PoiRemoteConfigRepository {
    // Each call queries the reader again; nothing is cached here.
    override fun getTierKickScooterMinRefreshTime(): Int =
        reader.getInt("aroundme_tier_kick_scooter_min_refresh_time", 59)
}
