/*
 * Uploads raw image bytes for an id through the end-picture API, wrapping the whole array as an
 * octet-stream request body.
 */
package fr.galrotec.library.maas.data.micromobility.endridepicture.data.datasource

import fr.galrotec.library.api.bff.maas.micromobility.MicromobilityEndPictureApi
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal class MicromobilityEndPictureDataSource @Inject constructor(
    private val api: MicromobilityEndPictureApi
) {

    /**
     * Returns whatever uploadPhoto returns; an offset of 0 and a byteCount equal to the array size
     * send every byte of rawData.
     */
    suspend fun sendImage(
        rawData: ByteArray,
        id: String
    ) = api.uploadPhoto(
        id,
        rawData.toRequestBody(
            contentType = "application/octet-stream".toMediaTypeOrNull(),
            offset = 0,
            byteCount = rawData.size
        )
    )
}
