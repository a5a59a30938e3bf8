/*
 * Runs the three server steps of a ticket payment (asking for payment, confirming it and
 * cancelling the resulting order) and turns each web-service outcome into a result type for
 * callers. askPayment converts the domain basket, sends it with device and source headers and, on
 * success, stores the transaction in tmpData and resets retryCount. confirmPayment and cancelOrder
 * read that stored state, so askPayment must succeed first or the lateinit access throws
 * UninitializedPropertyAccessException. confirmPayment adds the operation and order IDs that
 * cancelOrder later needs. All three calls branch the same way on HTTP success, HTTP error bodies,
 * invalid tokens and transport failures, logging through Timber and TicketsErrorLogger.
 */
package fr.galrotec.library.tickets.data.payment.repository

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.usecases.payment.model.TicketsBasketDomain
import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import fr.galrotec.library.core.converter.ConversionResult
import fr.galrotec.library.tickets.common.core.TicketsErrorLogger
import fr.galrotec.library.tickets.common.core.model.DeviceConfig
import fr.galrotec.library.tickets.common.core.repository.BaseRepository
import fr.galrotec.library.tickets.data.payment.model.AskPaymentResult
import fr.galrotec.library.tickets.data.payment.model.CancelOrderResult
import fr.galrotec.library.tickets.data.payment.model.ConfirmPaymentResult
import fr.galrotec.library.tickets.data.payment.model.TicketsPaymentConfirmation
import fr.galrotec.library.tickets.data.payment.model.toData
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig
import fr.galrotec.library.tickets.datasource.common.model.RemoteTicketsSisErrorResponse
import fr.galrotec.library.tickets.datasource.payment.api.TicketsPaymentWS
import fr.galrotec.library.tickets.datasource.payment.model.RemoteTicketsAskPaymentRequest
import fr.galrotec.library.tickets.datasource.payment.model.RemoteTicketsCancelOrderRequest
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import timber.log.Timber

/**
 * As a singleton, one tmpData and one retryCount are shared by every injection point, so only one
 * payment is tracked at a time and a new successful askPayment replaces the previous one.
 */
@Singleton
class TicketsPaymentRepositoryImpl @Inject constructor(
    private val ticketsApiEnvConfig: TicketsApiEnvConfig,
    private val basketToRemoteBasketConverter: TicketsBasketToRemoteBasketConverter,
    private val askPaymentResponseConverter: TicketsAskPaymentSuccessResponseToPaymentInfoConverter,
    private val ticketsPaymentWS: TicketsPaymentWS,
    json: Json,
    private val deviceConfig: DeviceConfig,
) : BaseRepository(json), TicketsPaymentRepository {

    /**
     * Temporary data about the current payment
     */
    private lateinit var tmpData: TmpDataCurrentPayment

    /**
     * Number of confirm payment network failures
     */
    private var retryCount = 0

    /**
     * Starts a payment for the given basket and returns Success with the converted server payment
     * info, or Error, TokenInvalidated or ReStartOperation; the amount is sent as its decimal
     * string, so 1250L becomes "1250", and ids is passed through even when null.
     */
    override suspend fun askPayment(
        reference: String,
        amount: Long,
        token: String?,
        basket: TicketsBasketDomain,
        ids: List<String>?,
        sourceType: SourceTypeDomain,
    ): AskPaymentResult {
        // Same tag on every log call of this method, so all ask-payment errors group together in
        // TicketsErrorLogger.
        val logTag = "TicketingAskPayment"

        // Prepare Basket
        return when (val basketResult = basketToRemoteBasketConverter.convert(basket.toData())) {
            is ConversionResult.Success -> {
                // Prepare request
                val request = RemoteTicketsAskPaymentRequest(
                        basketResult.converted,
                        amount.toString(),
                        reference,
                        "https://tickets-app.example/ticketing/return",
                        "https://tickets-app.example/ticketing/cancel",
                        ids
                )

                // Call server
                val response = ticketsPaymentWS.askPayment(
                        token,
                        deviceConfig.deviceName,
                        deviceConfig.osName,
                        deviceConfig.osVersion,
                        sourceType.toHeaderValue(),
                        request
                )

                // The web-service result is either an HTTP response, a rejected auth token or a
                // thrown failure, and every branch below returns, so nothing runs after this when.
                when (response) {
                    is AuthenticatedApiResult.Response -> {
                        // HTTP success
                        if (response.response.isSuccessful) {
                            // A 2xx status with no body cannot be converted, so it is logged as an
                            // unexpected success body and reported as a plain Error.
                            return when (val responseBody = response.response.body()) {
                                null -> AskPaymentResult.Error.also {
                                    val exception = UnexpectedSuccessBodyException()
                                    Timber.d("Ask payment failure: ${exception.message}")

                                    // log error
                                    TicketsErrorLogger.logSisException(
                                            logTag,
                                            exception
                                    )
                                }

                                else -> {
                                    // The server body must pass the converter; a conversion error
                                    // is logged with the converter's own error and nothing is
                                    // stored.
                                    when (val result = askPaymentResponseConverter.convert(responseBody)) {
                                        is ConversionResult.Success -> {
                                            // Replaces any earlier payment state, so confirmation
                                            // and cancel IDs from a previous payment are dropped
                                            // and cancelOrder returns Error until confirmPayment
                                            // succeeds again.
                                            tmpData = TmpDataCurrentPayment(
                                                    transactionId = result.converted.transactionId,
                                                    sourceTypeDomain = sourceType,
                                                    basket = basket
                                            )
                                            // Gives the coming confirmPayment a fresh budget of
                                            // network retries for this new payment.
                                            retryCount = 0
                                            Timber.d("[Tickets] Payment Token received")
                                            AskPaymentResult.Success(result.converted)
                                        }

                                        is ConversionResult.Error -> AskPaymentResult.Error.also {
                                            // log error
                                            TicketsErrorLogger.logSisException(
                                                    logTag,
                                                    result.error
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        // HTTP failure
                        val errorBody = response.response.errorBody()
                        // Reached only for non-2xx responses, because the success branch above
                        // always returns.
                        if (errorBody != null) {
                            // Any decoding problem, whether a malformed JSON body or an unreadable
                            // stream, becomes null and is handled as an unparseable body below.
                            val error = try {
                                json.decodeFromStream<RemoteTicketsSisErrorResponse>(errorBody.byteStream())
                            } catch (ex: Exception) {
                                null
                            }

                            // Parse failure and empty body are logged as exceptions, whereas a
                            // decoded server error is logged with its code and message.
                            if (error == null) {
                                return AskPaymentResult.Error.also {
                                    val exception = UnexpectedErrorBodyException("Can not parse error body")
                                    Timber.d("Ask payment failure: ${exception.message}")

                                    // log error
                                    TicketsErrorLogger.logSisException(
                                            logTag,
                                            exception
                                    )
                                }
                            } else {
                                // The server-supplied code and message are logged as they are; the
                                // caller only sees a generic Error.
                                Timber.d("Ask payment error: ${error.code} ${error.message}")
                                TicketsErrorLogger.logSisError(
                                        logTag,
                                        error.code,
                                        error.message
                                )

                                // HTTP errors never map to token or restart results here; only the
                                // InvalidAuthToken branch does.
                                return AskPaymentResult.Error
                            }
                        } else {
                            // A non-2xx response with no error body still yields Error, logged
                            // with a distinct "Empty error body" message.
                            return AskPaymentResult.Error.also {
                                val exception = UnexpectedErrorBodyException("Empty error body")
                                Timber.d("Ask payment failure: ${exception.message}")

                                // log error
                                TicketsErrorLogger.logSisException(
                                        logTag,
                                        exception
                                )
                            }
                        }
                    }

                    is AuthenticatedApiResult.InvalidAuthToken -> {
                        // An invalid token is logged without an exception; the result depends on
                        // whether the basket needs a signed-in user.
                        Timber.d("Ask payment User invalid token")
                        TicketsErrorLogger.logInvalidToken(logTag)

                        // requireAuth is nullable and only true gives TokenInvalidated; false or
                        // null gives ReStartOperation.
                        return if (basket.requireAuth == true) {
                            AskPaymentResult.TokenInvalidated
                        } else {
                            AskPaymentResult.ReStartOperation
                        }
                    }

                    is AuthenticatedApiResult.Failure -> {
                        // Transport or other thrown failures are logged twice to Timber (full
                        // throwable, then message) and once to TicketsErrorLogger; unlike
                        // confirmPayment, askPayment has no retry counting.
                        val exception = response.exception
                        Timber.d(response.exception)
                        Timber.d("Ask payment failure: ${exception.message}")

                        // log error
                        TicketsErrorLogger.logSisException(
                                logTag,
                                exception
                        )

                        return AskPaymentResult.Error
                    }
                }
            }

            is ConversionResult.Error -> {
                // The basket could not be converted, so no request is sent and nothing is logged
                // in this method.
                AskPaymentResult.Error
            }
        }
    }

    /**
     * Cancels the order created by the last confirmed payment, mapping outcomes the same way
     * askPayment does.
     */
    override suspend fun cancelOrder(): CancelOrderResult {
        // cancelOrderId is set only by a successful confirmPayment, so cancelling before
        // confirmation returns Error without any network call.
        val cancelOrderId = tmpData.cancelOrderId ?: return CancelOrderResult.Error

        // The stored order ID is a string and must parse as an Int, or toInt throws
        // NumberFormatException before the request is sent.
        val request = RemoteTicketsCancelOrderRequest(
                ticketsApiEnvConfig.ceb,
                cancelOrderId.toInt()
        )

        // No auth token or device headers are passed here, unlike askPayment.
        val response = ticketsPaymentWS.cancelOrder(request)

        when (response) {
            is AuthenticatedApiResult.Response -> {
                response.response.body()

                // HTTP success
                if (response.response.isSuccessful) return CancelOrderResult.Success

                // HTTP failure
                val errorBody = response.response.errorBody()
                // A non-2xx response with an error body is decoded like in askPayment; both a
                // decoded error and a decode failure end in Error.
                if (errorBody != null) {
                    val error = try {
                        json.decodeFromStream<RemoteTicketsSisErrorResponse>(errorBody.byteStream())
                    } catch (ex: Exception) {
                        null
                    }

                    if (error == null) {
                        return CancelOrderResult.Error.also {
                            val exception = UnexpectedErrorBodyException("Can not parse error body")
                            Timber.d("Cancel order failure: ${exception.message}")

                            // log error
                            TicketsErrorLogger.logSisException(
                                    "TicketingCancelOrder",
                                    exception
                            )
                        }
                    } else {
                        Timber.d("Cancel order error: ${error.code} ${error.message}")
                        TicketsErrorLogger.logSisError(
                                "TicketingCancelOrder",
                                error.code,
                                error.message
                        )
                    }

                    // Only reached when the error body decoded, after its code and message have
                    // been logged.
                    return CancelOrderResult.Error
                } else {
                    return CancelOrderResult.Error.also {
                        val exception = UnexpectedErrorBodyException("Empty error body")
                        Timber.d("Cancel order failure: ${exception.message}")

                        // log error
                        TicketsErrorLogger.logSisException(
                                "TicketingCancelOrder",
                                exception
                        )
                    }
                }
            }

            is AuthenticatedApiResult.InvalidAuthToken -> {
                Timber.d("Cancel order invalid token")
                TicketsErrorLogger.logInvalidToken("TicketingCancelOrder")

                // Uses the basket stored by askPayment; a null basket or null requireAuth gives
                // ReStartOperation.
                return if (tmpData.basketDomain?.requireAuth == true) {
                    CancelOrderResult.TokenInvalidated
                } else {
                    CancelOrderResult.ReStartOperation
                }
            }

            is AuthenticatedApiResult.Failure -> {
                val exception = response.exception
                Timber.d(response.exception)
                Timber.d("Cancel order failure: ${exception.message}")

                // log error
                TicketsErrorLogger.logSisException(
                        "TicketingCancelOrder",
                        exception
                )

                return CancelOrderResult.Error
            }
        }
    }

    /**
     * Confirms the payment stored by askPayment, and on success records the IDs needed for
     * cancelOrder; transport failures are split into network errors and other errors so the caller
     * can retry.
     */
    override suspend fun confirmPayment(): ConfirmPaymentResult {
        val logTag = "TicketingConfirmPayment"

        Timber.d("[Tickets] Confirming payment")
        // Sends the enum constant name of the stored source type, while askPayment sent
        // toHeaderValue(), along with the transaction ID returned by askPayment.
        val response = ticketsPaymentWS.confirmPayment(
                tmpData.sourceType.name,
                tmpData.transactionRef
        )

        when (response) {
            is AuthenticatedApiResult.Response -> {
                val responseBody = response.response.body()

                // HTTP success
                if (response.response.isSuccessful) {
                    // A 2xx status with a null body is reported as Error, the same rule as in
                    // askPayment.
                    return if (responseBody == null) {
                        ConfirmPaymentResult.Error.also {
                            val exception = UnexpectedSuccessBodyException()
                            Timber.d("Confirm payment failure: ${exception.message}")

                            // log error
                            TicketsErrorLogger.logSisException(
                                    logTag,
                                    exception
                            )
                        }
                    } else {
                        // Both IDs are required; a body missing either one is treated as a failed
                        // confirmation even though the HTTP call succeeded.
                        if (responseBody.extOrderId != null && responseBody.operationId != null) {
                            // copy keeps the transaction ID, source type and basket, and adds the
                            // two IDs so a later cancelOrder can use extOrderId.
                            tmpData = tmpData.copy(
                                    confirmationOperationId = responseBody.operationId,
                                    cancelExtraOrderIdData = responseBody.extOrderId
                            )
                            ConfirmPaymentResult.Success(
                                    TicketsPaymentConfirmation(
                                            responseBody.extOrderId,
                                            responseBody.operationId,
                                            tmpData.sourceType
                                    )
                            )
                        } else {
                            // Only one message is logged; if both IDs are missing, only "Missing
                            // extOrderId" is recorded.
                            if (responseBody.extOrderId == null) {
                                TicketsErrorLogger.logSisError(logTag, "Missing extOrderId")
                            } else {
                                TicketsErrorLogger.logSisError(logTag, "Missing operationId")
                            }
                            ConfirmPaymentResult.Error
                        }
                    }
                }

                // HTTP failure
                val errorBody = response.response.errorBody()
                // Error-body handling mirrors askPayment and cancelOrder: parse failure, decoded
                // server error and empty body all give Error, each logged differently.
                if (errorBody != null) {
                    val error = try {
                        json.decodeFromStream<RemoteTicketsSisErrorResponse>(errorBody.byteStream())
                    } catch (ex: Exception) {
                        null
                    }

                    if (error == null) {
                        return ConfirmPaymentResult.Error.also {
                            val exception = UnexpectedErrorBodyException("Can not parse error body")
                            Timber.d("Confirm payment failure: ${exception.message}")

                            // log error
                            TicketsErrorLogger.logSisException(
                                    logTag,
                                    exception
                            )
                        }
                    } else {
                        Timber.d("Confirm payment error: ${error.code} ${error.message}")
                        TicketsErrorLogger.logSisError(
                                logTag,
                                error.code,
                                error.message
                        )
                    }

                    // Only reached when the error body decoded, after the server code and message
                    // have been logged.
                    return ConfirmPaymentResult.Error
                } else {
                    return ConfirmPaymentResult.Error.also {
                        val exception = UnexpectedErrorBodyException("Empty error body")
                        Timber.d("Confirm payment failure: ${exception.message}")

                        // log error
                        TicketsErrorLogger.logSisException(
                                logTag,
                                exception
                        )
                    }
                }
            }

            is AuthenticatedApiResult.InvalidAuthToken -> {
                Timber.d("Confirm payment User invalid token")
                TicketsErrorLogger.logInvalidToken(logTag)

                // Reads requireAuth from the stored basket, so null or false yields
                // ReStartOperation.
                return if (tmpData.basketDomain?.requireAuth == true) {
                    ConfirmPaymentResult.TokenInvalidated
                } else {
                    ConfirmPaymentResult.ReStartOperation
                }
            }

            is AuthenticatedApiResult.Failure -> {
                val exception = response.exception
                Timber.d(response.exception)
                Timber.d("Confirm payment failure: ${exception.message}")

                // log error
                TicketsErrorLogger.logSisException(
                        logTag,
                        exception
                )

                // Only an IOException counts toward retryCount; the other branch below leaves the
                // counter untouched.
                return if (exception is IOException) {
                    // The pre-increment counts this failure before the check: the first and second
                    // IOExceptions give NetworkError, and the third gives MaxRetriesReached.
                    // retryCount is reset only when askPayment starts a new payment, so later
                    // IOExceptions for the same payment also give MaxRetriesReached.
                    if (++retryCount >= 3) {
                        ConfirmPaymentResult.MaxRetriesReached
                    } else {
                        ConfirmPaymentResult.NetworkError
                    }
                } else {
                    // Failures that are not IOExceptions return Error at once, without touching
                    // the retry count.
                    ConfirmPaymentResult.Error
                }
            }
        }
    }

    /**
     * Store information about the current payment
     *
     * @param transactionId ID of the payment
     * @param sourceTypeDomain source type of the payment
     * @param basket [TicketsBasketDomain] bought in this payment
     * @param confirmationOperationId ID of the confirmation operation
     * @param cancelExtraOrderIdData order ID used to cancel the order
     */
    private data class TmpDataCurrentPayment(
            private val transactionId: String,
            private val sourceTypeDomain: SourceTypeDomain,
            private val basket: TicketsBasketDomain?,
            private val confirmationOperationId: String? = null,
            private val cancelExtraOrderIdData: String? = null,
    ) {
        /**
         * Read-only views of the private constructor values; the stored state changes only by
         * replacing the whole object or through copy in confirmPayment.
         */
        val transactionRef: String
            get() = transactionId

        val sourceType: SourceTypeDomain
            get() = sourceTypeDomain

        val basketDomain: TicketsBasketDomain?
            get() = basket

        /**
         * Holds the operationId saved by a successful confirmPayment, and stays null until then.
         */
        val confirmationId: String?
            get() = confirmationOperationId

        /**
         * Holds the extOrderId saved by a successful confirmPayment; cancelOrder returns Error
         * while it is null.
         */
        val cancelOrderId: String?
            get() = cancelExtraOrderIdData
    }
}
