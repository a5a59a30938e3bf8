/*
 * Stores one expected arrival point and time, then checks position updates to see whether the
 * device got there in time. checkArrivalArea runs at most once a minute. It tests the stored area
 * against a time window and radius from remote config, then clears the area and tracks an event.
 */
package fr.galrotec.library.geofencing.manager

import android.location.Location
import com.batch.android.Batch
import fr.galrotec.library.core.prefs.JsonPreference
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.geofencing.GeofencingModule
import fr.galrotec.library.geofencing.model.ArrivalArea
import fr.galrotec.library.geofencing.repository.GeofencingRemoteConfigRepository
import javax.inject.Inject
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Instant

class GeofencingManager @Inject constructor(
    @GeofencingModule.GeofencingLastArrivalArea private val lastGeofencingPref: JsonPreference<ArrivalArea>,
    private val geofencingRemoteConfigRepository: GeofencingRemoteConfigRepository,
    private val timeRepository: TimeRepository
) {
    /**
     * Held in memory only, so a new instance runs its check on the first call.
     */
    private var lastCheckTime = Instant.DISTANT_PAST

    fun registerArrivalArea(latitude: Double, longitude: Double, arrivalTime: Instant) {
        lastGeofencingPref.set(ArrivalArea(latitude, longitude, arrivalTime.toEpochMilliseconds()))
    }

    fun checkArrivalArea(latitude: Double, longitude: Double) {
        val now = timeRepository.nowInstant()
        // Checks run at most once per minute
        if (lastCheckTime + 1.minutes < now) {
            // With no stored area the throttle time is not updated, so the preference is read
            // again on every call.
            lastGeofencingPref.get()?.let {
                lastCheckTime = now

                val delay = geofencingRemoteConfigRepository.geofencingResultConfig.delayMinutes.minutes
                // With the default 10-minute delay, the window runs from 10 minutes before now to
                // 10 minutes after. An arrival 5 minutes ahead matches, but one 15 minutes past
                // does not.
                val delayMinTime = now - delay
                val delayMaxTime = now + delay
                val expectedArrivalTime = Instant.fromEpochMilliseconds(it.arrivalTime)

                if (expectedArrivalTime in delayMinTime..delayMaxTime) {
                    val result = FloatArray(1)
                    Location.distanceBetween(
                        latitude,
                        longitude,
                        it.latitude,
                        it.longitude,
                        result
                    )
                    if (result[0] < geofencingRemoteConfigRepository.geofencingResultConfig.radiusMeter) {
                        // The area is removed before the event is tracked, so later calls find
                        // nothing and the event fires once per registration.
                        lastGeofencingPref.remove()
                        Batch.Profile.trackEvent("destination_reached")
                    }
                }
            }
        }
    }
}
