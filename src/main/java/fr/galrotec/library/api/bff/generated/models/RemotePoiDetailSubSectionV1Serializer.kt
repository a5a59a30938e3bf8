/*
 * Chooses the concrete class that decodes a JSON sub-section by reading its "type" string first,
 * so one polymorphic field can hold rating, timetable or address sections.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object RemotePoiDetailSubSectionV1Serializer : JsonContentPolymorphicSerializer<RemotePoiDetailSubSectionV1>(RemotePoiDetailSubSectionV1::class) {

	override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out RemotePoiDetailSubSectionV1> {
		// For example, {"type":"SCHEDULE"} is decoded by the timetable class. A missing "type"
		// key, or any unlisted value, throws, so the whole deserialization fails instead of
		// skipping the section.
		return when (element.jsonObject["type"]?.jsonPrimitive?.content) {
			"REVIEWS" -> RemotePoiDetailSubSectionRatingV1.serializer()
			"SCHEDULE" -> RemotePoiDetailSubSectionTimetableV1.serializer()
			"ADDRESS" -> RemotePoiDetailSubSectionAddressV1.serializer()
			else -> { throw Exception("Unknown RemotePoiDetailSubSectionV1: key 'type' not found or does not matches any RemotePoiDetailSubSectionV1 type") }
		}
	}
}
