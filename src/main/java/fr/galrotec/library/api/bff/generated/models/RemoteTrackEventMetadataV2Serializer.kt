package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object RemoteTrackEventMetadataV2Serializer:
        JsonContentPolymorphicSerializer<RemoteTrackEventMetadataV2>(RemoteTrackEventMetadataV2::class) {

    override fun selectDeserializer(
        element: JsonElement
    ): DeserializationStrategy<RemoteTrackEventMetadataV2> {
        // The subtypes are written as their plain key and value with no type field, so the JSON type
        // of "value" tells them apart. Throws if the element is not a JSON object or its value is not
        // a primitive. An absent or null value fits every subtype and is read as the String one.
        val value = element.jsonObject["value"]?.jsonPrimitive

        return when {
            value == null || value is JsonNull || value.isString -> RemoteTrackEventMetadataV2String.serializer()
            value.booleanOrNull != null -> RemoteTrackEventMetadataV2Boolean.serializer()
            value.doubleOrNull != null -> RemoteTrackEventMetadataV2Number.serializer()
            else -> throw Exception("Unknown RemoteTrackEventMetadataV2: value '$value' does not match any RemoteTrackEventMetadataV2 type")
        }
    }
}
