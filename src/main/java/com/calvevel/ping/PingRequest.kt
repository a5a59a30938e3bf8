/*
 * Describes a ping as an OkHttp GET to a URL built from PlatformConfig's ping pattern, with the
 * product name, client ID and version placeholders filled in. Any response parses to a new empty
 * object, so only success or failure matters to callers.
 */
package com.calvevel.ping

import com.calvevel.legacy.requests.CalvevelInternalRequest
import com.calvevel.legacy.requests.CalvevelResponse
import com.calvevel.legacy.requests.CalvevelWebServiceManager
import com.calvevel.services.utils.PlatformConfig
import okhttp3.Request

class PingRequest(val productName: String) : CalvevelInternalRequest<Any> {
    /**
     * The URL is rebuilt on each call, so this throws when the web service manager has no client
     * ID yet.
     */
    override fun getRequest(): Request {
        return Request.Builder()
            .url(
                buildPingUrl(productName)
            )
            .build()
    }

    override fun parseResponse(response: CalvevelResponse): Any {
        // The response content is never read.
        return Any()
    }

    companion object {
        private const val PRODUCT_NAME_PLACEHOLDER = "#PRODUCT_NAME#"
        private const val CLIENT_ID_PLACEHOLDER = "#CLIENT_ID#"
        private const val VERSION_PLACEHOLDER = "#VERSION#"

        private fun buildPingUrl(productName: String): String {
            // A null client id means CalvevelWebServiceManager was never initialized. Building the
            // request then fails.
            val clientId = CalvevelWebServiceManager.clientId
                ?: throw RuntimeException("Please call PingDownloadManager.initialize(context) method")
            // Each replace swaps every occurrence, so product "sdk-map-android" with client ID
            // "abc" turns "#PRODUCT_NAME#/#CLIENT_ID#" into "sdk-map-android/abc", while the
            // version placeholder becomes the literal text "null".
            return PlatformConfig.getUrlPingPattern()
                .replace(PRODUCT_NAME_PLACEHOLDER, productName)
                .replace(CLIENT_ID_PLACEHOLDER, clientId)
                .replace(VERSION_PLACEHOLDER, "null")
        }

    }
}
