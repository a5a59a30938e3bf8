/*
 * Fetches a contract's purchase history from the tickets API and turns each remote order into a
 * domain entry, with a product title and zone range looked up through the operation executor.
 * getHistory maps each API outcome onto a TicketsHistoryResult: a body on success, an HTTP error,
 * an invalid token, or a network versus other failure. Converting an order turns any
 * non-cancellation exception into null, and that order is dropped, so one bad order does not fail
 * the whole list. resendInvoice reduces its call to a Kotlin Result.
 */
package fr.galrotec.library.tickets.data.history.repository

import com.cysafen.sdk.ugap.get.aom.data.model.contracts.product.Description
import fr.galrotec.domain.tickets.models.ContractHistoryDomain
import fr.galrotec.domain.tickets.models.ContractsHistoryDomain
import fr.galrotec.domain.tickets.models.TicketsPurchaseStatus
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import fr.galrotec.library.core.extension.atEndOfDay
import fr.galrotec.library.core.extension.toInstantWithDatePattern
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.tickets.common.core.repository.BaseRepository
import fr.galrotec.library.tickets.data.history.model.TicketsHistoryResult
import fr.galrotec.library.tickets.data.utils.toDomain
import fr.galrotec.library.tickets.datasource.common.model.RemoteTicketsSisErrorResponse
import fr.galrotec.library.tickets.datasource.history.api.TicketsHistoryApi
import fr.galrotec.library.tickets.datasource.history.model.RemoteTicketsPurchase
import fr.galrotec.library.tickets.datasource.history.model.RemoteTicketsPurchaseStatus
import fr.galrotec.library.tickets.datasource.ugap.sdk.OperationResult
import fr.galrotec.library.tickets.datasource.ugap.sdk.TicketsOperationExecutor
import java.io.IOException
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.datetime.TimeZone
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import timber.log.Timber

class TicketsHistoryRepository @Inject constructor(
    private val ticketsHistoryApi: TicketsHistoryApi,
    private val ticketsOperationExecutor: TicketsOperationExecutor,
    json: Json,
) : BaseRepository(json) {

    suspend fun getHistory(contractId: String): TicketsHistoryResult {

        // Asks for page 0 with a page size of 512 in a single call, so only the first page of
        // orders is read, while totalElements still carries the server's count.
        return when (
            val response = ticketsHistoryApi.getPurchases(contractId, 0, 512, null)
        ) {
            is AuthenticatedApiResult.Response -> {
                if (response.response.isSuccessful) {
                    // A successful response with a null body is reported as Error; orders whose
                    // conversion returns null are left out, so purchases can be shorter than
                    // totalElements.
                    response.response.body()?.let { body ->

                        TicketsHistoryResult.Success(
                            ContractsHistoryDomain(
                                purchases = body.orders.mapNotNull { it.toPurchase(ticketsOperationExecutor) },
                                totalElements = body.page.totalElements,
                            ),
                        )
                    } ?: TicketsHistoryResult.Error
                } else {
                    // Every non-successful response ends as Error, whether the error body decodes,
                    // fails to decode or is missing; the decoded value and the exception objects
                    // are not used further.
                    response.response.errorBody()?.let { errorBody ->
                        // An unreadable error body is treated like an absent one
                        try {
                            json.decodeFromStream<RemoteTicketsSisErrorResponse>(errorBody.byteStream())
                        } catch (e: Exception) {
                            null
                        } ?: UnexpectedErrorBodyException("Can not parse error body").let {
                            // This return leaves getHistory at once with Error when decoding
                            // produced null.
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
                // IOException and its subclasses become NetworkError; any other exception becomes
                // Error.
                if (response.exception is IOException) { // Network Error
                    TicketsHistoryResult.NetworkError
                } else { // UnexpectedError
                    TicketsHistoryResult.Error
                }
            }
        }
    }

    /**
     * A transport failure becomes a failed Result carrying the string form of the ApiResult; a
     * non-successful HTTP response becomes a failed Result with a fixed message.
     */
    suspend fun resendInvoice(invoiceId: String, contractId: String): Result<Unit> {
        return when (val response = ticketsHistoryApi.resendInvoice(invoiceId, contractId)) {
            is ApiResult.Failure -> {
                Result.failure(TicketsHistoryInvoiceError("$response"))
            }

            is ApiResult.Response -> {
                if (response.response.isSuccessful) {
                    Result.success(Unit)
                } else {
                    Result.failure(TicketsHistoryInvoiceError("Response not successful but failure is not from ApiResult.Failure case"))
                }
            }
        }
    }
}

private const val BUFFER_SIZE = 512

/**
 * Matches by enum name, so a remote status with no same-named TicketsPurchaseStatus makes valueOf
 * throw and falls back to UNCERTAIN.
 */
fun RemoteTicketsPurchaseStatus.toDomain() =
    try {
        TicketsPurchaseStatus.valueOf(this.name)
    } catch (_: Throwable) {
        TicketsPurchaseStatus.UNCERTAIN
    }

/**
 * Reads only the first item of the order; an empty items list makes first() throw, which the catch
 * below turns into null.
 */
suspend fun RemoteTicketsPurchase.toPurchase(executor: TicketsOperationExecutor): ContractHistoryDomain? =
    try {
        val id = items.first().productId
        // The label falls back to "Title $id" when the executor fails, when the result is not a
        // map holding a Description for the current language, or when the title is null.
        val description = executor.executeGetContractDescription(id).let { result ->
            when (result) {
                is OperationResult.Failure -> "Title $id"
                is OperationResult.Success -> try {
                    // A missing entry for the current language fails the cast and falls back to the default title
                    val localized = (result.result as Map<*, *>)[Locales.current.language] as Description
                    localized.title ?: run {
                        Timber.d("Get purchase history Get purchase description title null")
                        "Title $id"
                    }
                } catch (_: Exception) {
                    "Title $id"
                }
            }
        }
        // With no zoneId the lookup is skipped and zone stays null; a failed lookup also gives
        // null, while a success whose result is not a String throws and drops the whole order.
        val zone = items.first().zoneId?.let { zoneId ->
            executor.getFieldTranslation("contractValidityZones", zoneId).let { result ->
                when (result) {
                    is OperationResult.Failure -> null
                    is OperationResult.Success -> result.result as String
                }
            }
        }

        // zoneMin and zoneMax come from the first and last characters of the zone text, so "1-3"
        // gives 1 and 3, and a non-digit character at either end gives null; validityEnd is moved
        // to the end of its day in the Europe/Paris zone.
        ContractHistoryDomain(
            orderId = orderId,
            productId = id.toString(),
            email = customerEmail,
            date = purchaseDate.toInstantWithDatePattern(),
            sourceType = items.first().card.technicalMediaType?.toDomain(),
            supportId = items.first().card.cardId,
            status = status.toDomain(),
            amount = amount,
            label = description,
            zoneMin = zone?.firstOrNull()?.digitToIntOrNull(),
            zoneMax = zone?.lastOrNull()?.digitToIntOrNull(),
            quantity = items.first().quantity.toString(),
            validityStart = items.first().validityStartingDate?.toInstantWithDatePattern(),
            validityEnd = items.first().validityEndingDate?.toInstantWithDatePattern()
                ?.atEndOfDay(TimeZone.of("Europe/Paris")),
        )
    } catch (e: CancellationException) {
        // Rethrown before the generic catch so that coroutine cancellation propagates instead of
        // turning the order into null.
        throw e
    } catch (e: Exception) {
        Timber.d(e, "[Converter] Conversion of %s failed", this)
        null
    }
