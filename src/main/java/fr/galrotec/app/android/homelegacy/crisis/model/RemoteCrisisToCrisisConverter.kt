/*
 * Turns a RemoteCrisis into a Crisis, putting defaults in place of null fields and taking the
 * current time from TimeRepository when none is given.
 */
package fr.galrotec.app.android.homelegacy.crisis.model

import com.google.firebase.Timestamp
import fr.galrotec.library.core.repository.TimeRepository
import java.util.Calendar
import javax.inject.Inject

class RemoteCrisisToCrisisConverter @Inject constructor(
    private val timeRepository: TimeRepository,
) {

    fun convert(source: RemoteCrisis): Crisis {
        val blocking = source.blocking
        val level = source.level
        val url = source.bodyUrl
        val timestamp: Timestamp? = source.timestamp

        // A crisis is only enabled when every remote field is present
        val isCrisisEnabled = source.enabled == true && listOf(blocking, level, url, timestamp)
            .none { it == null }

        val bodyUrl = url ?: ""

        // Calendar.getInstance uses the device's default time zone. A missing timestamp falls back
        // to timeRepository.now(), so the time is never null.
        val time = if (timestamp != null) {
            Calendar.getInstance().apply { time = timestamp.toDate() }
        } else {
            timeRepository.now()
        }
        // For example, enabled=true, blocking=true and level=null give isEnabled=false and
        // crisisLevel=0, while isBlocking stays true.
        return Crisis(
            isCrisisEnabled,
            blocking ?: false,
            level ?: 0,
            bodyUrl,
            time,
        )
    }
}
