/*
 * Keeps travel durations in memory, keyed by a nullable id, and stamps each stored value with the
 * current instant from the injected time source. Callers use that stamp to decide when to refresh
 * a value. All reads and writes go through a single synchronized map.
 */
package fr.galrotec.data.bookmarks.repositories

import fr.galrotec.domain.bookmark.repositories.TravelTimeRepository
import fr.galrotec.library.core.repository.TimeRepository
import java.util.Collections
import java.util.HashMap
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.Instant

class TravelTimeRepositoryImpl @Inject constructor(
    private val timeRepository: TimeRepository
) : TravelTimeRepository {

    /**
     * Null is an accepted key, so a null id gets its own entry like any other id.
     */
    private val entries = Collections.synchronizedMap(HashMap<Int?, TravelTimeEntry>())

    override fun get(id: Int?): Duration? = entries[id]?.duration

    // An entry is stale once it is more than five minutes old
    override fun isMissingOrStale(id: Int?): Boolean {
        val requestTime = entries[id]?.requestTime
        // Example: an entry stamped at 10:00 is still fresh at exactly 10:05 and stale at
        // 10:05:01, because the check is strictly greater than five minutes; a missing entry also
        // returns true.
        return requestTime == null ||
            (timeRepository.nowInstant() - requestTime).toDouble(DurationUnit.MINUTES) > 5.0
    }

    override fun remove(id: Int?) {
        entries.remove(id)
    }

    override fun set(id: Int?, duration: Duration) {
        // Setting an existing id replaces its entry and restarts its five-minute window.
        entries[id] = TravelTimeEntry(requestTime = timeRepository.nowInstant(), duration = duration)
    }

    private class TravelTimeEntry(val requestTime: Instant, val duration: Duration)
}
