package fr.galrotec.library.core.repository

import fr.galrotec.library.core.prefs.ApplicationLaunchCount
import fr.galrotec.library.core.prefs.LongPreference
import javax.inject.Inject

class CorePrefRepository @Inject constructor(
    @ApplicationLaunchCount
    applicationLaunchCount: LongPreference
) {
    private val launchCount = applicationLaunchCount

    // the stored launch count is kept in a range from 0 to 1000,
    // after 1000 the counter does not increment anymore
    val applicationLaunchCount get() = launchCount.get()

    fun incrementLaunchCount() {
        // A negative stored value counts as 0, so the stored result stays within 1..1000; e.g. -5
        // becomes 1, and 1000 stays 1000.
        val currentCount = maxOf(launchCount.get(), 0L)
        launchCount.set(minOf(currentCount + 1, 1000L))
    }
}
