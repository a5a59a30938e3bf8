/*
 * Holds a decoded snapshot of upcoming stops for one stop area, line and direction, keeping
 * real-time and theoretical lists side by side with a timestamp.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All six properties lack defaults, so JSON missing any key fails to decode; currentTime must be
 * ISO-8601 text.
 */
@Deprecated("Deprecated in OpenAPI")
@Serializable              
data class RemotePreviewNextStopsV3(

    @Serializable(with = InstantIso8601Serializer::class) 
    @SerialName(value = "currentTime") val currentTime: Instant,

    @SerialName(value = "stopAreaId") val stopAreaId: String,

    @SerialName(value = "lineId") val lineId: String,

    @SerialName(value = "directionId") val directionId: String,

    @SerialName(value = "nextStops") val nextStops: List<RemoteRealTimeNextStopV3>,

    @SerialName(value = "theoreticalNextStops") val theoreticalNextStops: List<RemoteTheoreticalNextStopV3>

)
