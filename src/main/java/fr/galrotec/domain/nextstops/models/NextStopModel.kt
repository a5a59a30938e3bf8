package fr.galrotec.domain.nextstops.models

import java.util.Calendar

/**
 * Sealed, so a when over this type is exhaustive only when every RealTime subtype and Scheduled
 * are handled.
 */
sealed class NextStopModel(
    open val destinationName: String,
    open val servicePatternName: String?,
) {
    /**
     * Some notes can be displayed for some next stops
     */
    sealed interface HasAdditionalNote {
        /**
         * Null when there is no note for this stop.
         */
        val additionalNote: String?
    }

    /**
     * A real time characteristic of a next stop
     */
    sealed class RealTime(
        destinationName: String,
        servicePatternName: String?,
    ) : NextStopModel(destinationName, servicePatternName), HasAdditionalNote {
        /**
         * When the vehicle will be available to take, as a number of minutes to wait.
         */
        data class AvailableTime(
            override val destinationName: String,
            override val servicePatternName: String?,
            val waitingTimeInMinutes: Int,
            override val additionalNote: String?,
        ) : RealTime(destinationName, servicePatternName)

        /**
         * Raw message to display
         */
        data class Fallback(
            override val destinationName: String,
            override val servicePatternName: String?,
            val rawFallback: String,
            override val additionalNote: String?,
        ) : RealTime(destinationName, servicePatternName)

        /**
         * Carries a status value instead of a waiting time or raw text.
         */
        data class OtherStatus(
            override val destinationName: String,
            override val servicePatternName: String?,
            val status: RealTimeNextStopStatus,
            override val additionalNote: String?,
        ) : RealTime(destinationName, servicePatternName)
    }

    /**
     * Holds an absolute Calendar time rather than minutes to wait; isFirst and isLast are separate
     * flags, so both may be true at once.
     */
    data class Scheduled(
        override val destinationName: String,
        override val servicePatternName: String?,
        val dateTime: Calendar,
        val replacementLineId: String?,
        val isFirst: Boolean,
        val isLast: Boolean,
        override val additionalNote: String?
    ) : NextStopModel(destinationName, servicePatternName), HasAdditionalNote
}
