/*
 * Decodes transit-bookmark operations by reading the "operationType" field of each JSON object and
 * delegating to the create or delete serializer. No class discriminator is required, because the
 * choice rests on the field's string content alone.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object RemoteManageTransitsBookmarksOperationV1Serializer :
    JsonContentPolymorphicSerializer<RemoteManageTransitsBookmarksOperationV1>(
        RemoteManageTransitsBookmarksOperationV1::class
    ) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemoteManageTransitsBookmarksOperationV1> {
        // For {"operationType":"delete", ...} the delete serializer decodes the same whole object,
        // operationType field included. Any other value, for example "update", throws and stops
        // decoding.
        return when (element.jsonObject["operationType"]?.jsonPrimitive?.content) {
            "create" -> RemoteCreateTransitBookmarkOperationV1.serializer()
            "delete" -> RemoteDeleteTransitBookmarkOperationV1.serializer()
            else -> throw Exception("Unknown RemoteManageTransitsBookmarksOperationV1: key 'operationType' not found or does not matches any RemoteManageTransitsBookmarksOperationV1 type")
        }
    }
}
