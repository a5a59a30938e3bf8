package fr.galrotec.library.tickets.data.history.repository

import fr.galrotec.domain.tickets.models.ContractsHistoryDomain
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import fr.galrotec.library.tickets.common.core.repository.BaseRepository
import fr.galrotec.library.tickets.data.history.model.TicketsHistoryResult
import fr.galrotec.library.tickets.datasource.common.model.RemoteTicketsSisErrorResponse
import fr.galrotec.library.tickets.datasource.history.api.TicketsHistoryApi
import fr.galrotec.library.tickets.datasource.ugap.sdk.TicketsOperationExecutor
import java.io.IOException
import javax.inject.Inject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import timber.log.Timber

/**
 * Maps history API outcomes to TicketsHistoryResult, and invoice resend outcomes to Kotlin Result.
 */
class TicketsHistoryRepository @Inject constructor(
    private val ticketsHistoryApi: TicketsHistoryApi,
    private val ticketsOperationExecutor: TicketsOperationExecutor,
    json: Json,
) : BaseRepository(json) {

    suspend fun getHistory(contractId: String): TicketsHistoryResult {

        return when (
            val response = ticketsHistoryApi.getPurchases(contractId, 0, 512, null)
        ) {
            is AuthenticatedApiResult.Response -> {
                if (response.response.isSuccessful) {
                    // A successful response with no body is still reported as Error.
                    response.response.body()?.let { body ->

                        TicketsHistoryResult.Success(
                            ContractsHistoryDomain(
                                contracts = body.orders.mapNotNull { it.toPurchase(ticketsOperationExecutor) },
                                totalElements = body.page.totalElements,
                            ),
                        )
                    } ?: TicketsHistoryResult.Error
                } else {
                    response.response.errorBody()?.let { errorBody ->
                        // An unreadable error body is treated like an absent one
                        try {
                            json.decodeFromStream<RemoteTicketsSisErrorResponse>(errorBody.byteStream())
                        } catch (e: Exception) {
                            null
                        } ?: UnexpectedErrorBodyException("Can not parse error body").let {
                            // This return leaves getHistory itself when decoding throws or yields
                            // null.
                            return TicketsHistoryResult.Error
                        }

                        TicketsHistoryResult.Error
                    } ?: UnexpectedErrorBodyException("Empty error body").let {
                        TicketsHistoryResult.Error
                    }
                }
            }

            is AuthenticatedApiResult.InvalidAuthToken -> TicketsHistoryResult.TokenError
            is AuthenticatedApiResult.Failure -> {
                Timber.d(response.exception)
                // Only IOException maps to NetworkError. Every other failure becomes Error.
                if (response.exception is IOException) { // Network Error
                    TicketsHistoryResult.NetworkError
                } else { // UnexpectedError
                    TicketsHistoryResult.Error
                }
            }
        }
    }

    suspend fun resendInvoice(invoiceId: String, contractId: String): Result<Unit> {
        return when (val response = ticketsHistoryApi.resendInvoice(invoiceId = invoiceId, contractId = contractId)) {
            is ApiResult.Failure -> {
                Result.failure(TicketsHistoryInvoiceError("$response"))
            }

            is ApiResult.Response -> {
                if (response.response.isSuccessful) {
                    Result.success(Unit)
                } else {
                    // Any non-2xx response becomes a failure without reading the error body.
                    Result.failure(TicketsHistoryInvoiceError("Response not successful but failure is not from ApiResult.Failure case"))
                }
            }
        }
    }
}
