package fr.galrotec.library.tickets.data.contract.repository

import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.OperationDescriptor
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.OperationDetails
import com.google.gson.Gson
import fr.galrotec.domain.tickets.models.LoadOperationDetailDomain
import fr.galrotec.domain.tickets.models.LoadOperationDomain
import fr.galrotec.domain.tickets.models.RefundableContractDomain
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteTicketsCsRefundableItems

const val SDK_EXCEPTION = "UGAP SDK EXCEPTION"

/** Default value for unknown fields from SDK operation descriptors. */
private const val UNKNOWN = "Unknown"
private const val PROFILE_TYPE = "profile"
private const val UPDATE_TYPE = "update"

private const val LOADING_TYPE = "loading"

/**
 * Profile operations use holderStatusCode. Loading and update operations use customerProfile, then
 * the title keyed by productId, then the "fr" title. Any other type, or all nulls, gives an empty
 * string.
 */
private fun resolveProductTitle(descriptor: OperationDescriptor, productId: String): String {
    val type = descriptor.operationType
    // A null operationType matches neither branch and falls to else.
    return when {
        type.equals(PROFILE_TYPE, ignoreCase = true) -> descriptor.holderStatusCode
        type.equals(UPDATE_TYPE, ignoreCase = true) || type.equals(LOADING_TYPE, ignoreCase = true) -> {
            descriptor.customerProfile
                ?: descriptor.productId?.get(productId)?.title
                ?: descriptor.productId?.get("fr")?.title
        }
        else -> ""
    } ?: ""
}

/**
 * Same lookup as resolveProductTitle but without the productId key, and it falls back to UNKNOWN
 * rather than an empty string.
 */
private fun resolveHolderStatusCode(descriptor: OperationDescriptor): String {
    val type = descriptor.operationType
    return when {
        type.equals(PROFILE_TYPE, ignoreCase = true) -> descriptor.holderStatusCode
        type.equals(UPDATE_TYPE, ignoreCase = true) || type.equals(LOADING_TYPE, ignoreCase = true) -> {
            descriptor.customerProfile ?: descriptor.productId?.get("fr")?.title
        }
        else -> UNKNOWN
    } ?: UNKNOWN
}

/**
 * Converts a SDK [OperationDescriptor] to a domain [LoadOperationDetailDomain].
 * Field mapping depends on the operation type:
 * - PROFILE: [LoadOperationDetailDomain.productId] = holderStatusCode
 * - LOADING/UPDATE: [LoadOperationDetailDomain.productId] = customerProfile or title.
 *
 */
private fun toOperationDetailDomain(descriptor: OperationDescriptor, productId: String): LoadOperationDetailDomain =
    LoadOperationDetailDomain(
        productId = resolveProductTitle(descriptor, productId),
        holderStatusCode = resolveHolderStatusCode(descriptor),
        force = descriptor.operationType ?: UNKNOWN,
        validityStartingDate = descriptor.validityEndingDate ?: "",
        validityEndingDate = descriptor.validityStartingDate ?: "",
        action = descriptor.action
    )

/**
 * A null operationDetails still yields a domain object with an empty commercial id, no operations,
 * and Gson's serialisation of null as readResponse.
 */
internal fun toLoadOperationDomain(operationDetails: OperationDetails?, toJson: Gson, productId: String): LoadOperationDomain {
    return LoadOperationDomain(
        holderDataCommercialId = operationDetails?.holderDataCommercialId ?: "",
        readResponse = toJson2(operationDetails, toJson),
        operations = operationDetails?.operationDescriptors?.map { operation ->
            toOperationDetailDomain(descriptor = operation, productId)
        } ?: emptyList()
    )
}

internal fun toRefundableContractDomain(item: RemoteTicketsCsRefundableItems): RefundableContractDomain =
    RefundableContractDomain(
        id = item.transportContractId,
        operationId = item.extOrderId,
        afterSalesOperationId = item.contractAfterSaleOperationId,
        amount = item.amount,
        title = item.titleOffer,
        startingDate = item.contractValidityStartDate
    )


private fun toJson2(operationDetails: OperationDetails?, toJson: Gson): String = toJson.toJson(operationDetails)
