/*
 * Lists every alert kind as a sealed hierarchy, where each case fixes its own priority and display
 * duration in milliseconds. Objects carry no data, data classes carry the text or minutes to show,
 * and only Test lets a caller choose both numbers.
 */
package com.elrotor.domain.alert.model

import com.elrotor.domain.route.model.TransportModeDomain

sealed class AlertDomain(
    open val priority: Int,
    open val durationInMs: Long,
) {
    companion object {
        /**
         * A negative marker rather than a real time, meaning the alert has no fixed duration;
         * among the fixed cases only ChangeTransportMode uses it.
         */
        private const val NO_DURATION_MS = -1L
    }

    data object ApproximateGPSLocation : AlertDomain(
        priority = 6,
        durationInMs = 5000,
    )

    data object Arrival : AlertDomain(
        priority = 1,
        durationInMs = 10000,
    )

    data class Carpool(
        val title: String?,
        val subtitle: String?,
    ) : AlertDomain(
        priority = 3,
        durationInMs = 10000,
    )

    data class ChangeTransportMode(
        val transportMode: TransportModeDomain,
    ) : AlertDomain(
        priority = 6,
        durationInMs = NO_DURATION_MS,
    )

    data class Control(
        val title: String?,
    ) : AlertDomain(
        priority = 2,
        durationInMs = 10000,
    )

    data class NewItineraryFound(
        val minutes: Int,
        val signature: String,
    ) : AlertDomain(
        priority = 5,
        durationInMs = 10000,
    )

    data object ServiceUnavailable : AlertDomain(
        priority = 6,
        durationInMs = 5000,
    )

    /**
     * Overrides both properties as constructor values, so unlike every other case any priority and
     * duration can be given, including negatives.
     */
    data class Test(override val priority: Int, override val durationInMs: Long) :
        AlertDomain(priority, durationInMs)

    data class TrafficIncreased(val minutes: Int) : AlertDomain(
        priority = 5,
        durationInMs = 10000,
    )

    data class TrafficReduced(val minutes: Int) : AlertDomain(
        priority = 5,
        durationInMs = 10000,
    )

    data object Zfe : AlertDomain(
        priority = 1,
        durationInMs = 10000,
    )
}
