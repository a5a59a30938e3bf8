/*
 * Routes each version 2 address-bookmark operation to a concrete deserializer by its
 * "operationType" value. RemoteManageAddressBookmarkOperationsV2 attaches it to every element of
 * its operations list, so one unknown entry fails the entire list.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object RemoteManageAddressBookmarkOperationV2Serializer :
    JsonContentPolymorphicSerializer<RemoteManageAddressBookmarkOperationV2>(
        RemoteManageAddressBookmarkOperationV2::class
    ) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemoteManageAddressBookmarkOperationV2> {
        // jsonObject throws when the element is not a JSON object, and jsonPrimitive throws when
        // operationType holds an object or array, before any branch is tried.
        return when (element.jsonObject["operationType"]?.jsonPrimitive?.content) {
            "create" -> RemoteCreateAddressBookmarkOperationV2.serializer()
            "delete" -> RemoteDeleteAddressBookmarkOperationV1.serializer()
            else -> throw Exception("Unknown RemoteManageAddressBookmarkOperationV2: key 'operationType' not found or does not matches any RemoteManageAddressBookmarkOperationV2 type")
        }
    }
}
