/*
 * Chooses the concrete request-id type during JSON decoding by peeking at the "idType" field, then
 * hands the whole object, that field included, to the chosen serializer.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object RemoteNextStopsRequestIdV1Serializer : JsonContentPolymorphicSerializer<RemoteNextStopsRequestIdV1>(RemoteNextStopsRequestIdV1::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemoteNextStopsRequestIdV1> {
        // A missing "idType" gives null and reaches the throwing branch; a non-object element
        // fails in jsonObject first.
        val discValue = element.jsonObject["idType"]?.jsonPrimitive?.content
        // Matching is exact and case-sensitive, so "transit" throws.
        return when (discValue) {
            "STRUCTURE" -> RemoteNextStopsRequestStructureIdsV1.serializer()
            "TRANSIT" -> RemoteNextStopsRequestTransitIdV1.serializer()
            else -> throw Exception("Unknown RemoteNextStopsRequestIdV1: key 'idType' not found or does not matches any RemoteNextStopsRequestIdV1 type")
        }
    }
}
