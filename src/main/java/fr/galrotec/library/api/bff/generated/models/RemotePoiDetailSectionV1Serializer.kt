/*
 * Picks the concrete section class for a JSON object from its "type" string, so a section can be
 * decoded without knowing its kind in advance; the chosen serializer then reads the whole object,
 * including the type field.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object RemotePoiDetailSectionV1Serializer :
    JsonContentPolymorphicSerializer<RemotePoiDetailSectionV1>(RemotePoiDetailSectionV1::class) {
    /**
     * Matching is exact and case-sensitive, e.g. {"type":"PICTURES"} selects
     * RemotePoiDetailSectionPicturesV1, while a missing or unlisted type reaches the exception.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemotePoiDetailSectionV1> =
        when (element.jsonObject["type"]?.jsonPrimitive?.content) {
            "SERVICES" -> RemotePoiDetailServicesListV1.serializer()
            "SOURCE" -> RemotePoiDetailSectionSourceProviderV1.serializer()
            "PRESENTATION" -> RemotePoiDetailSectionPresentationV1.serializer()
            "EQUIPMENTS" -> RemotePoiDetailEquipmentsListV1.serializer()
            "PICTURES" -> RemotePoiDetailSectionPicturesV1.serializer()
            "RESERVATION" -> RemotePoiDetailSectionReservationV1.serializer()
            "CUSTOM" -> RemotePoiDetailCustomSectionV1.serializer()
            else -> throw Exception("Unknown RemotePoiDetailSectionV1: key 'type' not found or does not matches any RemotePoiDetailSectionV1 type")
        }
}
