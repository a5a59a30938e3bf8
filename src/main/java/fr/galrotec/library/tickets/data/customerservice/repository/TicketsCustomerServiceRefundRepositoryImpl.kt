/*
 * Runs refund web-service calls and turns each transport result into a typed outcome for callers.
 * Both public methods call refundWS and branch on AuthenticatedApiResult in the same way. A thrown
 * Failure becomes Failure, an invalid token becomes TokenInvalidated, and an HTTP response becomes
 * either Success or an outcome built from its error body through parseErrorResponse. Every
 * non-success path is logged through TicketsErrorLogger under a tag set per method. The class
 * keeps no state beyond the injected service and Json instance, so the single shared instance can
 * serve concurrent callers.
 */
package fr.galrotec.library.tickets.data.customerservice.repository

import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import fr.galrotec.library.tickets.common.core.TicketsErrorLogger
import fr.galrotec.library.tickets.data.customerservice.model.refund.InvalidateRefundableContractResult
import fr.galrotec.library.tickets.data.customerservice.model.refund.RefundAutoResult
import fr.galrotec.library.tickets.datasource.common.model.RemoteTicketsSisErrorResponse
import fr.galrotec.library.tickets.datasource.customerservice.api.TicketsCustomerServiceRefundWS
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteTicketsCsAutoRefundRequest
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteTicketsCustomerServiceRefundRequest
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteTicketsCustomerServiceRefundType

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

import okhttp3.ResponseBody

import timber.log.Timber

@Singleton
class TicketsCustomerServiceRefundRepositoryImpl @Inject internal constructor(
    private val refundWS: TicketsCustomerServiceRefundWS,
    private val json: Json,
) : TicketsCustomerServiceRefundRepository {

    /**
     * Any decoding or stream exception yields null instead of propagating, so callers can turn an
     * unreadable error body into a generic Failure rather than crash.
     */
    private fun parseErrorResponse(body: ResponseBody): RemoteTicketsSisErrorResponse? {
        return try {
            json.decodeFromStream<RemoteTicketsSisErrorResponse>(body.byteStream())
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun invalidateRefundableContract(
        contractId: String,
        clientId: String,
        channelId: String,
        request: RemoteTicketsCustomerServiceRefundRequest,
    ): InvalidateRefundableContractResult {
        Timber.d("[TicketsRefund] Envoi de la demande de remboursement...")
        // Used for every log line of this call, so its errors can be told apart from refund-auto
        // ones.
        val tag = "TicketingInvalidContract"
        // The service receives channelId first, then contractId and clientId, an order different
        // from this method's own parameters.
        return when (
            val wsResult = refundWS.contractInvalidation(
                channelId,
                contractId,
                clientId,
                request,
            )
        ) {
            is AuthenticatedApiResult.Failure -> {
                TicketsErrorLogger.logSisException(tag, wsResult.exception)
                InvalidateRefundableContractResult.Failure(wsResult.exception)
            }

            is AuthenticatedApiResult.InvalidAuthToken -> {
                TicketsErrorLogger.logInvalidToken(tag)
                InvalidateRefundableContractResult.TokenInvalidated
            }

            is AuthenticatedApiResult.Response -> {
                val responseBody = wsResult.response.body()
                // Success needs both a 2xx status and a non-null body, since the operationId comes
                // from the body. A 2xx reply with an empty body falls to the else branch, where
                // Retrofit's errorBody() is null for successful responses, so it ends as "No
                // response error body".
                if (wsResult.response.isSuccessful && responseBody != null) {
                    InvalidateRefundableContractResult.Success(responseBody.operationId)
                } else {
                    // Three outcomes: a parsed error body gives Error after logging its code and
                    // message, an unparseable one gives Failure, and a missing one gives Failure.
                    wsResult.response.errorBody()?.let { body ->
                        parseErrorResponse(body)?.let { errorResponse ->
                            TicketsErrorLogger.logSisError(
                                tag,
                                errorResponse.code,
                                errorResponse.message,
                            )
                            InvalidateRefundableContractResult.Error(errorResponse)
                        } ?: let {
                            TicketsErrorLogger.logSisError(tag, "Cannot parse response error body")
                            InvalidateRefundableContractResult.Failure("Cannot parse response error body")
                        }
                    } ?: run {
                        TicketsErrorLogger.logSisError(tag, "No response error body")
                        InvalidateRefundableContractResult.Failure("No response error body")
                    }
                }
            }
        }
    }

    override suspend fun refundAuto(
        contractId: String,
        type: RemoteTicketsCustomerServiceRefundType,
    ): RefundAutoResult {
        Timber.d("[TicketsRefund] Start refund-auto")
        // The request carries only the refund type; the contract id travels as a separate path
        // argument.
        val request = RemoteTicketsCsAutoRefundRequest(
            refundType = type,
        )
        // Separate tag so refund-auto errors are not mixed with invalidation logs in
        // TicketsErrorLogger.
        val tag = "TicketsRefundAuto"
        return when (val wsResult = refundWS.refundAuto(contractId, request)) {
            is AuthenticatedApiResult.Failure -> {
                TicketsErrorLogger.logSisException(tag, wsResult.exception)
                RefundAutoResult.Failure(wsResult.exception)
            }

            AuthenticatedApiResult.InvalidAuthToken -> {
                TicketsErrorLogger.logInvalidToken(tag)
                RefundAutoResult.TokenInvalidated
            }

            is AuthenticatedApiResult.Response -> {
                // Unlike invalidation, any 2xx status counts as success and the response body is
                // never read.
                if (wsResult.response.isSuccessful) {
                    RefundAutoResult.Success
                } else {
                    // Error-body handling matches invalidateRefundableContract, only mapped to
                    // RefundAutoResult types.
                    wsResult.response.errorBody()?.let { body ->
                        parseErrorResponse(body)?.let { errorResponse ->
                            TicketsErrorLogger.logSisError(
                                tag,
                                errorResponse.code,
                                errorResponse.message,
                            )
                            RefundAutoResult.Error(errorResponse)
                        } ?: let {
                            TicketsErrorLogger.logSisError(tag, "Cannot parse response error body")
                            RefundAutoResult.Failure("Cannot parse response error body")
                        }
                    } ?: run {
                        TicketsErrorLogger.logSisError(tag, "No response error body")
                        RefundAutoResult.Failure("No response error body")
                    }
                }
            }
        }
    }

}
