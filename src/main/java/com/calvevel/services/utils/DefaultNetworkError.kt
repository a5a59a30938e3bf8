/*
 * Wraps any request failure in an IOException whose message holds a numeric code and the request
 * name, with the original kept as the cause.
 */
package com.calvevel.services.utils

import java.io.IOException
import java.io.InterruptedIOException

import retrofit2.HttpException

/**
 * Default INetworkErrorMessage implementation
 */
class DefaultNetworkError : INetworkErrorMessage {

    override fun getErrorMessageFromCodeError(
        exception: Throwable,
        requestName: String
    ): IOException {
        // An HTTP failure gives its status code, for example 404. Interrupted I/O, timeouts
        // included, gives -2, and anything else gives -1.
        val exceptionCode: Int = when (exception) {
            is InterruptedIOException -> {
                -2
            }
            is HttpException -> {
                exception.code()
            }
            else -> {
                -1
            }
        }
        return IOException("http error (code $exceptionCode) for request : $requestName", exception)
    }
}
