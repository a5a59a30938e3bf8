/*
 * Wraps an OkHttp Response, exposing its status, its headers, its body text and whether the status
 * is 2xx.
 */
package com.calvevel.legacy.requests

import okhttp3.Response

data class CalvevelResponse(private val response: Response) {

    val code: Int = response.code

    fun getHeader(name: String): String? {
        return response.header(name)
    }

    /**
     * OkHttp's string() consumes the body, so only the first read can return its text.
     */
    val jsonBody: String?
        get() = response.body?.string()

    val isSuccess: Boolean get() = code in 200..299
}
