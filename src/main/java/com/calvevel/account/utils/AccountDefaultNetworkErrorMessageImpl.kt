/*
 * Turns any failure into an IOException whose message names the request and which keeps the
 * original failure as its cause.
 */
package com.calvevel.account.utils

import java.io.IOException
import java.io.InterruptedIOException

import retrofit2.HttpException

class AccountDefaultNetworkErrorMessageImpl : AccountDefaultNetworkErrorMessage {

    override fun getErrorMessageFromCodeError(
        exception: Throwable,
        requestName: String
    ): IOException {
        // HTTP errors report their status, for example 404; interrupted or timed-out I/O gives -2,
        // and anything else gives -1.
        val code: Int = when (exception) {
            is InterruptedIOException -> -2
            is HttpException -> exception.code()
            else -> -1
        }
        return IOException("http error (code $code) for request : $requestName", exception)
    }
}
