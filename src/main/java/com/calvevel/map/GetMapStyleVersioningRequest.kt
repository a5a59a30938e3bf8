/*
 * Defines a GET request (the OkHttp builder's default) for date_mep_style under PlatformConfig's
 * vector style base URL, passing the response's jsonBody through unparsed.
 */
package com.calvevel.map

import androidx.annotation.VisibleForTesting
import com.calvevel.legacy.requests.CalvevelInternalRequest
import com.calvevel.legacy.requests.CalvevelResponse
import com.calvevel.services.utils.PlatformConfig
import okhttp3.Request

@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
class GetMapStyleVersioningRequest : CalvevelInternalRequest<String?> {

    override fun parseResponse(response: CalvevelResponse) = response.jsonBody

    /**
     * Plain concatenation, so the base URL needs its own trailing separator.
     */
    override fun getRequest() = Request.Builder()
            .url(PlatformConfig.getUrlStyleVectoBase() + "date_mep_style")
            .build()

    companion object {
        const val CACHE_KEY = "GET_MAP_STYLE"
    }
}
