/*
 * Lets callers define a request as an OkHttp Request plus a parser, then adapts it to the internal
 * CalvevelInternalRequest interface.
 */
package com.calvevel.legacy

import androidx.annotation.VisibleForTesting

import com.calvevel.legacy.requests.CalvevelInternalRequest
import com.calvevel.legacy.requests.CalvevelResponse

import okhttp3.Request

abstract class CalvevelRequest<T> {
    abstract val request: Request
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED) @Throws(Exception::class) abstract fun parseResponse(response: CalvevelResponse): T

    /**
     * The adapter reads request on every getRequest call and forwards parseResponse, including any
     * exception it throws.
     */
    internal fun toInternal(): CalvevelInternalRequest<T> = object: CalvevelInternalRequest<T> {
        override fun getRequest(): Request = this@CalvevelRequest.request
        @Throws(Exception::class)
        override fun parseResponse(response: CalvevelResponse): T = this@CalvevelRequest.parseResponse(response)
    }
}
