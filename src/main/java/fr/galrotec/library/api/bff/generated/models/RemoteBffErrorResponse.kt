/*
 * Shape of an error response; kotlinx.serialization reads and writes it only through
 * RemoteBffErrorResponseSerializer.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = RemoteBffErrorResponseSerializer::class)
interface RemoteBffErrorResponse {

    val errorCode: String?

    val message: String

    val statusCode: Int
}
