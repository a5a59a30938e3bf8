/*
 * Caches Transit values in a 128-entry LRU map and stamps each one with the current time on set.
 * The get method returns an entry only while it is younger than the remote-configured refresh
 * time.
 */
package fr.galrotec.data.schedules.repositories

import androidx.collection.LruCache
import fr.galrotec.domain.geospatial.models.Transit
import fr.galrotec.domain.nextstops.repositories.NextStopsRemoteConfigRepository
import fr.galrotec.library.core.extension.plusSeconds
import fr.galrotec.library.core.repository.TimeRepository
import javax.inject.Inject

class NextStopsCache @Inject constructor(
    private val timeRepository: TimeRepository,
    private val remoteConfig: NextStopsRemoteConfigRepository,
) {

    private val cache = LruCache<String, NextStopCacheWrapper>(128)

    private fun isFresh(key: String): Boolean {
        if (cache.get(key) == null) return false
        // The cutoff is now minus the refresh time in seconds; with a 30-second refresh at
        // 12:00:30, only entries stored after 12:00:00 count as fresh.
        val now = timeRepository.now().plusSeconds((-remoteConfig.nextStopRefreshTime).toInt())
        return now.before(cache.get(key)?.lastUpdateDate)
    }

    fun get(key: String): Transit? {
        return if (isFresh(key)) {
            cache.get(key)?.transit
        } else {
            null
        }
    }

    fun set(key: String, value: Transit) {
        cache.put(key, NextStopCacheWrapper(value, timeRepository.now()))
    }
}
