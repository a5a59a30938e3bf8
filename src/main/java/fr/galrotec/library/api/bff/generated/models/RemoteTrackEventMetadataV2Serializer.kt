package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object RemoteTrackEventMetadataV2Serializer:
        JsonContentPolymorphicSerializer<RemoteTrackEventMetadataV2>(RemoteTrackEventMetadataV2::class) {

    override fun selectDeserializer(
        element: JsonElement
    ): DeserializationStrategy<RemoteTrackEventMetadataV2> {
        // Throws if the element is not a JSON object, and a missing discriminator throws too, so
        // no subtype is ever chosen by default.
        val discriminator = element.jsonObject[""]?.jsonPrimitive?.content
            ?: throw Exception("Unknown RemoteTrackEventMetadataV2: key '' not found or does not matches any RemoteTrackEventMetadataV2 type")

        // Matching is exact and case-sensitive. A new subtype must be added here, or its payloads
        // fail to decode.
        return when(discriminator) {
            "TrackEventMetadataV2String" -> RemoteTrackEventMetadataV2String.serializer()
            "TrackEventMetadataV2Number" -> RemoteTrackEventMetadataV2Number.serializer()
            "TrackEventMetadataV2Boolean" -> RemoteTrackEventMetadataV2Boolean.serializer()
            else -> throw Exception("Unknown RemoteTrackEventMetadataV2: key '' not found or does not matches any RemoteTrackEventMetadataV2 type")
        }
    }
}
