/*
 * Represents how fetching refundable products ends: timed out, items received, or an error with an
 * optional failure.
 */
package fr.galrotec.library.tickets.datasource.ugap.model

import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.retrieve.refundable.products.flow.strategy.model.RefundableItem

sealed class UgapRetrieveRefundableProductsResult {
    data object TimeOut : UgapRetrieveRefundableProductsResult()
    /**
     * The item list is nullable, so callers must treat null apart from an empty list.
     */
    data class ContractReceived(val refundableItems: List<RefundableItem>?) :
        UgapRetrieveRefundableProductsResult()
    data class Error(val failure: Failure? = null) : UgapRetrieveRefundableProductsResult()
}
