/*
 * Maps raw Retrofit responses for Mapix calls into ApiResponse values for ApiCallAdapterFactory. A
 * successful HTTP status gives OK with the body as data.
 */
package fr.galrotec.library.api.mapix

import fr.galrotec.library.core.api.call.ApiCallAdapterFactory
import fr.galrotec.library.core.api.call.ApiResponse
import fr.galrotec.library.core.api.call.ApiResponseCode
import fr.galrotec.library.core.api.model.ApiErrorData
import javax.inject.Inject
import retrofit2.Response
import timber.log.Timber

class MapixResponseBuilder @Inject constructor() : ApiCallAdapterFactory.IsResponseBuilder<Any> {

    override fun buildResponse(response: Response<Any>): ApiResponse<Any> =
        if (!response.isSuccessful) {
            Timber.e("[WS] MAPIX KO : ${response.code()}-${response.message()}")
            ApiResponse(
                code = ApiResponseCode.MAPIX_KO,
                error = ApiErrorData(response.code().toString())
            )
        } else {
            ApiResponse(
                code = ApiResponseCode.OK,
                data = response.body()
            )
        }
}
