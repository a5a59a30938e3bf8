/*
 * Decodes a RemoteAlertSchedulingV1 by reading the object's type field to pick the EVERYTIME or
 * SLOTS serializer, which then decodes the whole object.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

public object RemoteAlertSchedulingV1Serializer :
    JsonContentPolymorphicSerializer<RemoteAlertSchedulingV1>(RemoteAlertSchedulingV1::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemoteAlertSchedulingV1> {
        // Throws if the element isn't an object or type isn't a primitive; a missing key gives
        // null.
        val type = element.jsonObject["type"]?.jsonPrimitive?.content
        return when (type) {
            "EVERYTIME" -> RemoteAlertEverytimeV1.serializer()
            "SLOTS" -> RemoteAlertSlotsV1.serializer()
            else -> throw Exception("Unknown RemoteAlertSchedulingV1: key 'type' not found or does not matches any RemoteAlertSchedulingV1 type")
        }
    }
}
