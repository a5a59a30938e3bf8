package fr.galrotec.library.schedules.data.repositories

import androidx.collection.LruCache
import fr.galrotec.domain.geospatial.models.Transit
import fr.galrotec.domain.nextstops.repositories.NextStopsRemoteConfigRepository
import fr.galrotec.domain.schedules.models.StopPointParameters
import fr.galrotec.library.core.extension.plusSeconds
import fr.galrotec.library.core.repository.TimeRepository
import javax.inject.Inject

/**
 * Cache des prochains arrêts par arrêt demandé.
 */
internal class NextStopsCache @Inject constructor(
    private val timeRepository: TimeRepository,
    private val remoteConfig: NextStopsRemoteConfigRepository,
) {
    // Cache des demandes des prochains arrêts.
    // N'oubliez pas de surcharger hashcode + equals sur la classe StopPointParameters pour que le cache fonctionne correctement !
    private val cache = LruCache<StopPointParameters, NextStopCacheWrapper>(128)

    /**
     * An entry is fresh only while its lastUpdateDate is later than now minus nextStopRefreshTime
     * seconds. With 30, an entry stored 20 s ago passes and one stored 40 s ago fails. An entry
     * exactly 30 s old also fails, because before() is strict.
     */
    private fun isFresh(key: StopPointParameters): Boolean {
        if (cache[key] == null) return false
        return timeRepository.now().plusSeconds((-remoteConfig.nextStopRefreshTime).toInt())
            .before(cache[key]?.lastUpdateDate)
    }

    /**
     * A stale entry returns null but stays in the cache until set replaces it or the LRU evicts
     * it.
     */
    operator fun get(key: StopPointParameters): Transit? {
        return if (isFresh(key)) cache[key]?.schedulesStopPoint else null
    }

    /**
     * Stamps the entry with the current time, so every set restarts its freshness window.
     */
    operator fun set(key: StopPointParameters, value: Transit) {
        cache.put(
            key,
            NextStopCacheWrapper(
                schedulesStopPoint = value,
                date = timeRepository.now()
            )
        )
    }
}
