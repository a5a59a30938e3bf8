/*
 * Chooses which concrete error class decodes a JSON error body by reading its statusCode field, so
 * one RemoteBffErrorResponse serializer covers every listed status, each branch handing over to
 * that class's own serializer.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object RemoteBffErrorResponseSerializer : JsonContentPolymorphicSerializer<RemoteBffErrorResponse>(RemoteBffErrorResponse::class) {
    /**
     * The status is compared as text, so a numeric 400 and a string "400" both pick the
     * bad-request type; a missing key or an unlisted code throws, and a body that is not a JSON
     * object fails at jsonObject.
     */
    override fun selectDeserializer(element: JsonElement) = when(element.jsonObject["statusCode"]?.jsonPrimitive?.content) {
        "400" -> RemoteBadRequestErrorResponse.serializer()
        "401" -> RemoteUnauthorizedErrorResponse.serializer()
        "404" -> RemoteNotFoundErrorResponse.serializer()
        "406" -> RemoteVersionErrorResponse.serializer()
        "409" -> RemoteConflictErrorResponse.serializer()
        "422" -> RemoteUnprocessableEntityErrorResponse.serializer()
        "423" -> RemoteSameOriginAndDestinationErrorResponse.serializer()
        "424" -> RemoteNoItineraryFoundErrorResponse.serializer()
        "500" -> RemoteInternalServerErrorResponse.serializer()
        "501" -> RemoteNotImplementedErrorResponse.serializer()
        else -> throw Exception("Unknown RemoteBffErrorResponse: key 'statusCode' not found or does not matches any RemoteBffErrorResponse type")
    }
}
