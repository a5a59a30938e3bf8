/*
 * Wraps the three ticketing payment web-service calls (ask, confirm and cancel) and turns each raw
 * AuthenticatedApiResult into a small result type for callers. askPayment first converts the
 * basket and sends it with device headers, while confirmPayment and cancelOrder call the service
 * directly. Each response walks the same ladder: transport failure, invalid token, successful
 * response with a body, or error response whose body is parsed through the inherited mapper into
 * RemoteTicketingSisErrorResponse. Most failure branches log through TicketingErrorLogger under a
 * per-operation tag before returning. The class keeps no state between calls beyond its injected
 * collaborators.
 */
package fr.galrotec.library.tickets.data.payment.repository

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import fr.galrotec.library.core.converter.ConversionResult
import fr.galrotec.library.core.utils.AppMapper
import fr.galrotec.library.tickets.common.core.TicketingErrorLogger
import fr.galrotec.library.tickets.common.core.model.DeviceConfig
import fr.galrotec.library.tickets.common.core.repository.BaseRepository
import fr.galrotec.library.tickets.data.payment.model.AskPaymentResult
import fr.galrotec.library.tickets.data.payment.model.CancelOrderResult
import fr.galrotec.library.tickets.data.payment.model.ConfirmPaymentResult
import fr.galrotec.library.tickets.data.payment.model.TicketingBasket
import fr.galrotec.library.tickets.data.payment.model.TicketingPaymentConfirmation
import fr.galrotec.library.tickets.datasource.common.model.RemoteTicketingSisErrorResponse
import fr.galrotec.library.tickets.datasource.payment.api.TicketingPaymentWS
import fr.galrotec.library.tickets.datasource.payment.model.RemoteTicketingAskPaymentRequest
import fr.galrotec.library.tickets.datasource.payment.model.RemoteTicketingCancelOrderRequest

import java.io.IOException

import javax.inject.Inject

import timber.log.Timber

/**
 * mapper is not kept as a property here. It is handed to BaseRepository, and the error-body
 * parsing below reads it back from there as mapper.
 */
internal class TicketingPaymentRepository @Inject constructor(
    private val basketToRemoteBasketConverter: TicketingBasketToRemoteBasketConverter,
    private val askPaymentResponseConverter: TicketsAskPaymentSuccessResponseToPaymentInfoConverter,
    private val ticketingPaymentWS: TicketingPaymentWS,
    mapper: AppMapper,
    private val deviceConfig: DeviceConfig,
) : BaseRepository(mapper) {

    /**
     * Returns Success only when the basket converts, the call gets a response, the response is
     * successful with a body, and that body converts. An invalid token returns TokenInvalidated.
     * Every other path returns Error.
     */
    suspend fun askPayment(
        email: String,
        cardId: Long,
        ugapRegistrationId: String?,
        basket: TicketingBasket,
        paymentMeans: List<String>?,
        sourceTypeDomain: SourceTypeDomain
    ): AskPaymentResult {
        // A basket conversion failure ends in Error with no network call. It is the only failure
        // path in this class that logs nothing.
        val basketResult = basketToRemoteBasketConverter.convert(basket)
        return when (basketResult) {
            is ConversionResult.Success -> {
                // Arguments are positional, so their order must match
                // RemoteTicketingAskPaymentRequest. cardId is sent as its decimal string, e.g. 42L
                // becomes "42", and the return and cancel URLs are fixed constants. paymentMeans
                // may be null and is passed on unchanged.
                val request = RemoteTicketingAskPaymentRequest(
                    basketResult.converted,
                    cardId.toString(),
                    email,
                    RETURN_URL,
                    CANCEL_URL,
                    paymentMeans,
                )
                // ugapRegistrationId may be null and is forwarded as is. The device name, OS name
                // and OS version come from the injected DeviceConfig, and the source type is
                // mapped by toHeaderValue at the bottom of this file.
                val result = ticketingPaymentWS.askPayment(
                        ugapRegistrationId,
                        deviceConfig.deviceName,
                        deviceConfig.osName,
                        deviceConfig.osVersion,
                        sourceTypeDomain.toHeaderValue(),
                        request
                    )

                // Failure carries the thrown exception. InvalidAuthToken is an object and so is
                // matched without is. Response wraps the HTTP response whatever its status, so
                // success must still be checked inside it.
                when (result) {
                    is AuthenticatedApiResult.Failure -> {
                        Timber.d(result.exception)
                        Timber.d("Ask payment failure: ${result.exception.message}")
                        TicketingErrorLogger.logSisException(TAG_ASK_PAYMENT, result.exception)
                        AskPaymentResult.Error
                    }
                    AuthenticatedApiResult.InvalidAuthToken -> {
                        Timber.d("Ask payment User invalid token")
                        TicketingErrorLogger.logInvalidToken(TAG_ASK_PAYMENT)
                        AskPaymentResult.TokenInvalidated
                    }
                    is AuthenticatedApiResult.Response -> {
                        // isSuccessful is true for 2xx status codes. Any other code falls through
                        // to the error-body branch.
                        if (result.response.isSuccessful) {
                            val body = result.response.body()
                            if (body != null) {
                                // The body is converted a second time, into the domain payment
                                // info. A conversion error is logged with its cause and becomes
                                // Error.
                                val converter = askPaymentResponseConverter.convert(body)

                                when (converter) {
                                    is ConversionResult.Error -> {
                                        TicketingErrorLogger.logSisException(TAG_ASK_PAYMENT, converter.error)
                                        AskPaymentResult.Error
                                    }
                                    is ConversionResult.Success -> {
                                        AskPaymentResult.Success(converter.converted)
                                    }
                                }
                            } else {
                                // A successful status with no body still cannot produce a result,
                                // so it is treated as a failure and logged with a dedicated
                                // exception.
                                val exception = UnexpectedSuccessBodyException()
                                Timber.d("Ask payment failure: ${exception.message}")
                                TicketingErrorLogger.logSisException(TAG_ASK_PAYMENT, exception)
                                AskPaymentResult.Error
                            }
                        } else {
                            // For a non-2xx status, the error body is decoded as the server's
                            // error format so that its code and message reach the logs.
                            val errorBody = result.response.errorBody()
                            if (errorBody != null) {
                                // A null result from readValue is treated the same as a body that
                                // cannot be parsed.
                                val error = mapper.readValue(errorBody.byteStream(), RemoteTicketingSisErrorResponse::class.java)
                                if (error != null) {
                                    Timber.d("Ask payment error: ${error.code} ${error.message}")
                                    TicketingErrorLogger.logSisError(TAG_ASK_PAYMENT, error.code, error.message)
                                    AskPaymentResult.Error
                                } else {
                                    val exception = UnexpectedErrorBodyException("Can not parse error body")
                                    Timber.d("Ask payment failure: ${exception.message}")
                                    TicketingErrorLogger.logSisException(TAG_ASK_PAYMENT, exception)
                                    AskPaymentResult.Error
                                }
                            } else {
                                // A non-2xx response with no error body at all has nothing to
                                // decode. It is logged as an empty-body failure.
                                val exception = UnexpectedErrorBodyException("Empty error body")
                                Timber.d("Ask payment failure: ${exception.message}")
                                TicketingErrorLogger.logSisException(TAG_ASK_PAYMENT, exception)
                                AskPaymentResult.Error
                            }
                        }
                    }
                }
            }
            is ConversionResult.Error -> {
                AskPaymentResult.Error
            }
        }
    }

    /**
     * Follows the same ladder as askPayment but with no conversion step. A thrown IOException maps
     * to NetworkError, and every other exception maps to Error, so callers can tell the two apart.
     */
    suspend fun confirmPayment(
        paymentToken: String,
        ugapRegistrationId: String?
    ): ConfirmPaymentResult {
        // The registration id may be null here, as in askPayment. The payment token is the only
        // other input.
        val result = ticketingPaymentWS.confirmPayment(ugapRegistrationId, paymentToken)

        return when (result) {
            is AuthenticatedApiResult.Failure -> {
                Timber.d(result.exception)
                Timber.d("Confirm payment failure: ${result.exception.message}")
                TicketingErrorLogger.logSisException(TAG_CONFIRM_PAYMENT, result.exception)
                // Example: a timeout surfacing as an IOException yields NetworkError, while a JSON
                // parsing exception thrown during the call yields Error.
                if (result.exception is IOException) {
                    ConfirmPaymentResult.NetworkError
                } else {
                    ConfirmPaymentResult.Error
                }
            }
            AuthenticatedApiResult.InvalidAuthToken -> {
                Timber.d("Confirm payment User invalid token")
                TicketingErrorLogger.logInvalidToken(TAG_CONFIRM_PAYMENT)
                ConfirmPaymentResult.TokenInvalidated
            }
            is AuthenticatedApiResult.Response -> {
                if (result.response.isSuccessful) {
                    val body = result.response.body()
                    if (body != null) {
                        // Both ids are required for Success. If either one is null, the call
                        // counts as an error even though the status was 2xx.
                        if (body.extOrderId != null && body.operationId != null) {
                            ConfirmPaymentResult.Success(
                                TicketingPaymentConfirmation(
                                    body.extOrderId,
                                    body.operationId,
                                )
                            )
                        } else {
                            // When both ids are missing, only the extOrderId message is logged,
                            // because that check runs first.
                            if (body.extOrderId == null) {
                                TicketingErrorLogger.logSisError(TAG_CONFIRM_PAYMENT, "Missing extOrderId")
                            } else {
                                TicketingErrorLogger.logSisError(TAG_CONFIRM_PAYMENT, "Missing operationId")
                            }
                            ConfirmPaymentResult.Error
                        }
                    } else {
                        val exception = UnexpectedSuccessBodyException()
                        Timber.d("Confirm payment failure: ${exception.message}")
                        TicketingErrorLogger.logSisException(TAG_CONFIRM_PAYMENT, exception)
                        if (exception is IOException) {
                            ConfirmPaymentResult.NetworkError
                        } else {
                            ConfirmPaymentResult.Error
                        }
                    }
                } else {
                    // Non-2xx handling mirrors askPayment: parse the server error and log its code
                    // and message, or log why no error could be read.
                    val errorBody = result.response.errorBody()
                    if (errorBody != null) {
                        val error = mapper.readValue(errorBody.byteStream(), RemoteTicketingSisErrorResponse::class.java)
                        if (error != null) {
                            Timber.d("Confirm payment error: ${error.code} ${error.message}")
                            TicketingErrorLogger.logSisError(TAG_CONFIRM_PAYMENT, error.code, error.message)
                            ConfirmPaymentResult.Error
                        } else {
                            val exception = UnexpectedErrorBodyException("Can not parse error body")
                            Timber.d("Confirm payment failure: ${exception.message}")
                            TicketingErrorLogger.logSisException(TAG_CONFIRM_PAYMENT, exception)
                            if (exception is IOException) {
                                ConfirmPaymentResult.NetworkError
                            } else {
                                ConfirmPaymentResult.Error
                            }
                        }
                    } else {
                        val exception = UnexpectedErrorBodyException("Empty error body")
                        Timber.d("Confirm payment failure: ${exception.message}")
                        TicketingErrorLogger.logSisException(TAG_CONFIRM_PAYMENT, exception)
                        if (exception is IOException) {
                            ConfirmPaymentResult.NetworkError
                        } else {
                            ConfirmPaymentResult.Error
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike the other two calls, ugapRegistrationId is non-null here. The order id is wrapped in
     * RemoteTicketingCancelOrderRequest. Any 2xx response counts as Success without reading the
     * body.
     */
    suspend fun cancelOrder(
        ugapRegistrationId: String,
        extOrderId: String
    ): CancelOrderResult {
        val result = ticketingPaymentWS.cancelOrder(ugapRegistrationId, RemoteTicketingCancelOrderRequest(extOrderId))

        return when (result) {
            is AuthenticatedApiResult.Failure -> {
                Timber.d(result.exception)
                Timber.d("Cancel order failure: ${result.exception.message}")
                TicketingErrorLogger.logSisException(TAG_CANCEL_ORDER, result.exception)
                CancelOrderResult.Error
            }
            // An invalid token yields plain CancelOrderResult.Error, because this result type has
            // no separate token value. It is still logged as an invalid token.
            AuthenticatedApiResult.InvalidAuthToken -> {
                Timber.d("Cancel order invalid token")
                TicketingErrorLogger.logInvalidToken(TAG_CANCEL_ORDER)
                CancelOrderResult.Error
            }
            is AuthenticatedApiResult.Response -> {
                if (result.response.isSuccessful) {
                    CancelOrderResult.Success
                } else {
                    // Error-body handling is the same as in the other two calls. Every non-2xx
                    // outcome ends in Error, differing only in what gets logged.
                    val errorBody = result.response.errorBody()
                    if (errorBody != null) {
                        val error = mapper.readValue(errorBody.byteStream(), RemoteTicketingSisErrorResponse::class.java)
                        if (error != null) {
                            Timber.d("Cancel order error: ${error.code} ${error.message}")
                            TicketingErrorLogger.logSisError(TAG_CANCEL_ORDER, error.code, error.message)
                            CancelOrderResult.Error
                        } else {
                            val exception = UnexpectedErrorBodyException("Can not parse error body")
                            Timber.d("Cancel order failure: ${exception.message}")
                            TicketingErrorLogger.logSisException(TAG_CANCEL_ORDER, exception)
                            CancelOrderResult.Error
                        }
                    } else {
                        val exception = UnexpectedErrorBodyException("Empty error body")
                        Timber.d("Cancel order failure: ${exception.message}")
                        TicketingErrorLogger.logSisException(TAG_CANCEL_ORDER, exception)
                        CancelOrderResult.Error
                    }
                }
            }
        }
    }

    /**
     * The tags label every TicketingErrorLogger call, so the log entries of the ask, confirm and
     * cancel flows can be told apart. The two URLs are sent with each payment request.
     */
    companion object {
        private const val RETURN_URL = "https://tickets.example/ticketing/return"
        private const val CANCEL_URL = "https://tickets.example/ticketing/cancel"
        private const val TAG_ASK_PAYMENT = "TicketingAskPayment"
        private const val TAG_CONFIRM_PAYMENT = "TicketingConfirmPayment"
        private const val TAG_CANCEL_ORDER = "TicketingCancelOrder"
    }
}

/**
 * Produces the header value for the source type. EXTERNAL_CARD is shortened to "EXT", and any
 * other constant is sent under its own enum name. The function is public and top-level, so code
 * outside this repository can call it.
 */
fun SourceTypeDomain.toHeaderValue(): String {
    return when (this) {
        SourceTypeDomain.EXTERNAL_CARD -> "EXT"
        else -> this.name
    }
}
