/*
 * Picks the concrete serializer for each address-bookmark operation from its JSON content.
 * JsonContentPolymorphicSerializer hands the parsed element to selectDeserializer before decoding,
 * and RemoteManageAddressBookmarkOperationsV1 applies it to each item of its operations list.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object RemoteManageAddressBookmarkOperationV1Serializer :
    JsonContentPolymorphicSerializer<RemoteManageAddressBookmarkOperationV1>(
        RemoteManageAddressBookmarkOperationV1::class
    ) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemoteManageAddressBookmarkOperationV1> {
        // Matching is exact and case-sensitive, so "Create", a missing key or a JSON null (whose
        // content is "null") all reach else and abort the whole decode.
        return when (element.jsonObject["operationType"]?.jsonPrimitive?.content) {
            "create" -> RemoteCreateAddressBookmarkOperationV1.serializer()
            "delete" -> RemoteDeleteAddressBookmarkOperationV1.serializer()
            else -> throw Exception("Unknown RemoteManageAddressBookmarkOperationV1: key 'operationType' not found or does not matches any RemoteManageAddressBookmarkOperationV1 type")
        }
    }
}
