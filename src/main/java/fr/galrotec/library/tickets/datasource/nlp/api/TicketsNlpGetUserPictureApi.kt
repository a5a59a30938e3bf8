/*
 * Retrofit interface for reading and uploading the current user's photo at one /me/photos path,
 * told apart only by GET versus POST. Both calls send the same fixed headers and wrap the outcome
 * in AuthenticatedApiResult.
 */
package fr.galrotec.library.tickets.datasource.nlp.api

import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface TicketsNlpGetUserPictureApi {

    @GET("/me/photos")
    @Headers(
        "Accept: application/json; version=3",
        "Content-Type: image/jpeg"
    )
    /**
     * Leaving out type asks for the original image. The body is returned as raw bytes for the
     * caller to decode.
     */
    suspend fun getUserPicture(
        @Query(value = "type")
        type: RemoteTicketsNlpGetUserPictureRequest = RemoteTicketsNlpGetUserPictureRequest.original,
    ): AuthenticatedApiResult<ResponseBody>

    @POST("/me/photos")
    @Headers(
        "Accept: application/json; version=3",
        "Content-Type: image/jpeg"
    )
    /**
     * Success carries Unit, so only the result wrapper tells success from failure.
     */
    suspend fun saveUserPicture(
        @Body body: RequestBody,
    ): AuthenticatedApiResult<Unit>
}
