/*
 * Gives a public hook for watching requests start and end, adapted to the internal interceptor
 * type that CalvevelDownloadManager registers.
 */
package com.calvevel.legacy

abstract class RequestInterceptor {
    abstract fun onRequestStart(tag: Any?, url: String)
    abstract fun onRequestEnd(tag: Any?, url: String, method: String, statusCode: Int, body: String)

    internal fun toInternal() : com.calvevel.legacy.requests.RequestInterceptor = object: com.calvevel.legacy.requests.RequestInterceptor {
        override fun onRequestStart(tag: Any?, url: String) = this@RequestInterceptor.onRequestStart(tag, url)
        // The internal callback is named onRequestEnds, and it maps onto onRequestEnd with all
        // arguments unchanged.
        override fun onRequestEnds(tag: Any?, url: String, method: String, statusCode: Int, body: String) = this@RequestInterceptor.onRequestEnd(tag, url, method, statusCode, body)
    }
}
