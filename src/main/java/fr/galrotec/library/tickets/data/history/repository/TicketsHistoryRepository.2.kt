package fr.galrotec.library.tickets.data.history.repository

import com.cysafen.sdk.ugap.get.aom.data.model.contracts.product.Description
import fr.galrotec.domain.tickets.models.ContractHistoryDomain
import fr.galrotec.domain.tickets.models.TicketsPurchaseStatus
import fr.galrotec.library.core.extension.atEndOfDay
import fr.galrotec.library.core.extension.toInstantWithDatePattern
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.tickets.data.utils.toDomain
import fr.galrotec.library.tickets.datasource.history.model.RemoteTicketsPurchase
import fr.galrotec.library.tickets.datasource.history.model.RemoteTicketsPurchaseStatus
import fr.galrotec.library.tickets.datasource.ugap.sdk.OperationResult
import fr.galrotec.library.tickets.datasource.ugap.sdk.TicketsOperationExecutor
import kotlinx.datetime.TimeZone
import timber.log.Timber

private const val BUFFER_SIZE = 512

/**
 * Any status name that TicketsPurchaseStatus lacks maps to UNCERTAIN instead of throwing.
 */
fun RemoteTicketsPurchaseStatus.toDomain() =
    try {
        TicketsPurchaseStatus.valueOf(this.name)
    } catch (_: Throwable) {
        TicketsPurchaseStatus.UNCERTAIN
    }

suspend fun RemoteTicketsPurchase.toPurchase(executor: TicketsOperationExecutor): ContractHistoryDomain? =
    try {
        // An empty items list throws here, so the purchase converts to null.
        val id = items.first().productId
        // When the description call fails, the fallback title "Title <id>" is used.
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
        // Only the first and last characters of the translated zone are read as digits, so "1-3"
        // gives zone0 1 and zone1 3, "2" gives 2 for both, and a non-digit gives null. A
        // non-String translation fails the cast and drops the whole purchase.
        val zone = items.first().zoneId?.let { zoneId ->
            executor.getFieldTranslation("contractValidityZones", zoneId).let { result ->
                when (result) {
                    is OperationResult.Failure -> null
                    is OperationResult.Success -> result.result as String
                }
            }
        }

        // The ending date is moved to the end of that day in Europe/Paris.
        ContractHistoryDomain(
            orderRef = orderId,
            productId = id.toString(),
            customerId = customerEmail,
            purchaseDate = purchaseDate.toInstantWithDatePattern(),
            media = items.first().card.technicalMediaType?.toDomain(),
            cardId = items.first().card.cardId,
            status = status.toDomain(),
            amount = amount,
            title = description,
            zone0 = zone?.firstOrNull()?.digitToIntOrNull(),
            zone1 = zone?.lastOrNull()?.digitToIntOrNull(),
            quantity = items.first().quantity.toString(),
            fromDate = items.first().validityStartingDate?.toInstantWithDatePattern(),
            untilDate = items.first().validityEndingDate?.toInstantWithDatePattern()
                ?.atEndOfDay(TimeZone.of("Europe/Paris")),
        )
    } catch (e: Exception) {
        Timber.d(e, "[Converter] Conversion of %s failed", this)
        null
    }
