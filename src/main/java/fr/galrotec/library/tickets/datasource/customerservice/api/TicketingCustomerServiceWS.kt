/*
 * Retrofit contract for sending a customer-service form as a multipart POST, addressed by a
 * service code in the path, with a comment, free fields and up to four optional file parts.
 */
package fr.galrotec.library.tickets.datasource.customerservice.api

import fr.galrotec.library.core.api.call.AuthenticatedApiResult

import okhttp3.MultipartBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path

interface TicketingCustomerServiceWS {

    /**
     * With no leading slash the path is appended to the base URL's path; null attachment or dump
     * parts are left out of the body.
     */
    @Multipart
    @POST("recordForm/{customerServiceCode}")
    suspend fun recordForm(
        @Path("customerServiceCode") customerServiceCode: String,
        @Part("userComment") userComment: String,
        @PartMap fields: Map<String, String>,
        @Part attachment1: MultipartBody.Part?,
        @Part attachment2: MultipartBody.Part?,
        @Part attachment3: MultipartBody.Part?,
        @Part dump: MultipartBody.Part?
    ): AuthenticatedApiResult<Unit>?

    companion object {
        const val FILE_FORM_FIELD_NAME = "file"
    }
}
