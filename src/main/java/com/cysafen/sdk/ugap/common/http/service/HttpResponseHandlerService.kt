/*
 * Maps errors from Retrofit calls to the SDK's Failure values. getFailureSIS is for SIS calls: on
 * HTTP 400 it reads an error code from the JSON body, and for an SISException it searches the
 * message for the same codes. getFailure routes HTTP statuses by range to redirectionResponse,
 * clientErrorResponse or serverErrorResponse. Both map TLS handshake errors to
 * BACKEND_HANDSHAKE_ERROR and anything else to BACKEND_COMMUNICATION_ERROR.
 */
package com.cysafen.sdk.ugap.common.http.service

import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import javax.net.ssl.SSLHandshakeException
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException

internal object HttpResponseHandlerService {

    /**
     * Redirects are checked first, so 301 becomes BACKEND_MOVED_PERMANENTLY. Statuses not listed,
     * such as 402 or 503, become SIS_ERROR, whereas getFailure maps 503 to
     * BACKEND_SERVICE_UNAVAILABLE.
     */
    fun getFailureSIS(e: Throwable): Failure {
        val error =
            if (e is HttpException) {
                if (e.code() in 300..399) {
                    redirectionResponse(e.code())
                } else if (e.code() == 400) {
                    // Map the SIS error code carried in the response body
                    val errorBody = when (parseHTTPError(e.response()!!.errorBody())) {
                        "ATL-00014" -> Failure.CARD_FULL
                        "ATL-00009" -> Failure.SIS_INVALID_CARD
                        "ATL-00010" -> Failure.SIS_INVALID_CARD
                        "SIS-01005" -> Failure.CARD_FULL
                        "ATL-00022" -> Failure.UNSUPPORTED_CARD
                        "SIS-02008" -> Failure.CARD_FULL
                        "SIS-03006" -> Failure.SIS_MAX_REFUND_REACHED
                        else -> Failure.SIS_ERROR
                    }
                    // An unreadable body makes parseHTTPError return an empty string, which
                    // matches no code and yields SIS_ERROR.
                    errorBody
                } else if (e.code() == 401 || e.code() == 403 || e.code() == 404 ||
                    e.code() == 405 || e.code() == 406
                ) {
                    // Here 404 counts as a communication error, whereas getFailure reports it as
                    // BACKEND_PAGE_NOT_FOUND.
                    Failure.BACKEND_COMMUNICATION_ERROR
                } else if (e.code() == 429) {
                    Failure.TOO_MANY_REQUEST
                } else if (e.code() == 500) {
                    Failure.BACKEND_SERVER_ERROR
                } else if (e.code() == 502) {
                    Failure.BACKEND_SERVICE_UNAVAILABLE
                } else {
                    Failure.SIS_ERROR
                }
            } else if (e is SSLHandshakeException) {
                e.printStackTrace()
                UGAPLogger.info("SSL Handshake error : ${Unit}")
                // Returns from the function directly instead of assigning to error, with the same
                // result.
                return Failure.BACKEND_HANDSHAKE_ERROR
            } else if (e is SISException) {
                // The first matching branch wins, so a message containing both SIS-02008 and
                // ATL-00022 gives CARD_FULL. A null message matches nothing and gives SIS_ERROR.
                when {
                    e.message?.contains("SIS-02008") == true -> {
                        Failure.CARD_FULL
                    }
                    e.message?.contains("SIS-01005") == true -> {
                        Failure.CARD_FULL
                    }
                    e.message?.contains("ATL-00014") == true -> {
                        Failure.CARD_FULL
                    }
                    e.message?.contains("ATL-00022") == true -> {
                        Failure.UNSUPPORTED_CARD
                    }
                    e.message?.contains("ATL-00009") == true -> {
                        Failure.SIS_INVALID_CARD
                    }
                    e.message?.contains("ATL-00010") == true -> {
                        Failure.SIS_INVALID_CARD
                    }
                    e.message?.contains("SIS-03006") == true -> {
                        Failure.SIS_MAX_REFUND_REACHED
                    }
                    else -> Failure.SIS_ERROR
                }
            } else {
                // Any other throwable, such as a plain IOException, lands here.
                Failure.BACKEND_COMMUNICATION_ERROR
            }
        return error
    }

    fun getFailure(e: Throwable): Failure {
        val error =
            if (e is HttpException) {
                UGAPLogger.info("Http error : ${e.code()}")
                // Only the range picks the helper: for example, 408 goes to clientErrorResponse
                // and becomes BACKEND_REQUEST_TIMEOUT.
                when (e.code()) {
                    in 300..399 -> {
                        redirectionResponse(e.code())
                    }
                    in 400..499 -> {
                        clientErrorResponse(e.code())
                    }
                    in 500..599 -> {
                        serverErrorResponse(e.code())
                    }
                    else -> {
                        // Statuses below 300 or above 599 reach this branch.
                        Failure.BACKEND_COMMUNICATION_ERROR
                    }
                }
            } else if (e is SSLHandshakeException) {
                e.printStackTrace()
                UGAPLogger.info("SSL Handshake error: ${Unit}")
                Failure.BACKEND_HANDSHAKE_ERROR
            } else {
                Failure.BACKEND_COMMUNICATION_ERROR
            }
        return error
    }

    /**
     * Expects a body whose "error" value, read as a string, is itself JSON with a "code" field. If
     * parsing fails or a field is missing, it closes the body and returns an empty string.
     */
    private fun parseHTTPError(errorResponse: ResponseBody?): String {
        try {
            val parsedErrorResponse = JSONObject(errorResponse!!.string())
            val errorObject = JSONObject(parsedErrorResponse.getString("error"))
            return errorObject.getString("code")
        } catch (e: Exception) {
            errorResponse!!.close()
            return ""
        }
    }

    /**
     * Only 301 is singled out; any other code, such as 302 or 307, counts as a pending operation.
     */
    fun redirectionResponse(code: Int): Failure {
        return when(code) {
            301 -> Failure.BACKEND_MOVED_PERMANENTLY
            else -> Failure.BACKEND_PENDING_OPERATION
        }
    }

    /**
     * Unlisted codes, including 400 and 401, become BACKEND_CLIENT_ERROR.
     */
    fun clientErrorResponse(code: Int): Failure {
        return when(code) {
            404 -> Failure.BACKEND_PAGE_NOT_FOUND
            407 -> Failure.BACKEND_PROXY_AUTHENTICATION_REQUIRED
            408 -> Failure.BACKEND_REQUEST_TIMEOUT
            429 -> Failure.TOO_MANY_REQUEST
            else -> Failure.BACKEND_CLIENT_ERROR
        }
    }

    /**
     * Only 503 is singled out; 500, 502 and any other code give BACKEND_SERVER_ERROR.
     */
    fun serverErrorResponse(code: Int): Failure {
        return when(code) {
            503 -> Failure.BACKEND_SERVICE_UNAVAILABLE
            else -> Failure.BACKEND_SERVER_ERROR
        }
    }
}
