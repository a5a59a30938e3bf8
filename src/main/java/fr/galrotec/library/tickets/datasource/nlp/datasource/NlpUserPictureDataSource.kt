/*
 * Fetches and uploads the user's picture through TicketsNlpGetUserPictureApi, returning the
 * download as a raw ResponseBody and wrapping the upload's bytes in a request body first.
 */
package fr.galrotec.library.tickets.datasource.nlp.datasource

import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import fr.galrotec.library.tickets.datasource.nlp.api.TicketsNlpGetUserPictureApi
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

class NlpUserPictureDataSource @Inject constructor(
    private val api: TicketsNlpGetUserPictureApi,
) {
    suspend fun getUserPicture(): AuthenticatedApiResult<ResponseBody> {
        return api.getUserPicture()
    }

    suspend fun saveUserPicture(
        image: ByteArray,
    ): AuthenticatedApiResult<Unit> {
        // Labels the bytes image/jpeg without checking their format, and the whole array becomes
        // the body, so an empty array sends a zero-length upload.
        val body = image.toRequestBody(
            contentType = "image/jpeg".toMediaType(),
        )
        return api.saveUserPicture(
            body,
        )
    }
}
