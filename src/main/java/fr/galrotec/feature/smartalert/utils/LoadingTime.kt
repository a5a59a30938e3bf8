package fr.galrotec.feature.smartalert.utils

import kotlinx.coroutines.delay

private const val MIN_LOADING_TIME_MS = 300

/** Suspends until at least MIN_LOADING_TIME_MS have passed since startTime. */
suspend fun loadingTime(startTime: Long) {
    // Example: a start 120 ms ago leaves 180 ms to wait; at 300 ms or more the call returns at
    // once without suspending.
    val elapsedTime = System.currentTimeMillis() - startTime
    val remainingTime = MIN_LOADING_TIME_MS - elapsedTime
    if (remainingTime > 0) {
        delay(remainingTime)
    }
}
