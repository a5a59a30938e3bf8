/*
 * Keeps travel times in memory, keyed by a nullable id. Each set stamps the entry with the current
 * instant, and isMissingOrStale compares that age against a five-minute limit. get returns the
 * stored duration whatever its age, so callers check staleness separately.
 */
package fr.galrotec.app.android.home.bookmark.route.repository

import fr.galrotec.domain.bookmark.repositories.TravelTimeRepository
import fr.galrotec.library.core.repository.TimeRepository
import java.util.Collections
import java.util.HashMap
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.datetime.Instant

private const val maxStaleMinutes = 5

class TravelTimeRepositoryImpl @Inject constructor(
    private val timeRepository: TimeRepository,
) : TravelTimeRepository {

    private class CachedTravelTime(val requestTime: Instant, val duration: Duration)

    /**
     * A synchronized map serializes each individual get, set and remove; a null id is a valid key
     * like any other.
     */
    private val cache = Collections.synchronizedMap(HashMap<Int?, CachedTravelTime>())

    override fun get(id: Int?): Duration? = cache[id]?.duration

    override fun isMissingOrStale(id: Int?): Boolean {
        val cached = cache[id] ?: return true
        // Age is measured in fractional minutes: an entry set 5 min 30 s ago gives 5.5 and is
        // stale, while exactly 5.0 still counts as fresh.
        val ageMinutes = (timeRepository.nowInstant() - cached.requestTime).toDouble(DurationUnit.MINUTES)
        return ageMinutes > maxStaleMinutes
    }

    override fun remove(id: Int?) {
        cache.remove(id)
    }

    override fun set(id: Int?, duration: Duration) {
        val requestTime = timeRepository.nowInstant()
        cache[id] = CachedTravelTime(requestTime = requestTime, duration = duration)
    }
}
