/*
 * Holds the payment and purchase data of a tickets checkout in one app-wide instance so that later
 * screens can read it. Each setter replaces its whole record. Both properties are lateinit, so
 * reading either one before its setter has run throws UninitializedPropertyAccessException. The
 * same happens when updateEcommerceTransaction is called first.
 */
package fr.galrotec.feature.tickets.payment

import fr.galrotec.domain.tickets.usecases.payment.model.TicketsBasketDomain
import fr.galrotec.feature.tickets.common.tracker.TicketsEcommerceTransaction

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.time.Instant

@Singleton
class TicketsPaymentHelper @Inject constructor() {

    lateinit var tmpPaymentData: TmpPaymentData
        private set

    lateinit var tmpPurchaseData: TmpPurchaseData
        private set

    fun setTmpPaymentData(
        demat: Boolean,
        localEmail: String,
        localBasket: TicketsBasketDomain,
        ecommerceTransaction: TicketsEcommerceTransaction
    ) {
        tmpPaymentData = TmpPaymentData(isDemat = demat, localEmail = localEmail, localBasket = localBasket, ecommerceTransaction = ecommerceTransaction)
    }

    fun setTmpPurchaseData(
        productId: String,
        productName: String,
        zones: String,
        demat: Boolean,
        qty: Int,
        price: Int,
        validityEndDate: Instant?
    ) {
        // Arguments are passed by position, so their order must match the TmpPurchaseData
        // constructor; demat lands in isDemat.
        tmpPurchaseData = TmpPurchaseData(productId, productName, zones, demat, qty, price, validityEndDate)
    }

    fun updateEcommerceTransaction(ecommerceTransaction: TicketsEcommerceTransaction) {
        // The copy keeps the demat flag, email and basket from the last setTmpPaymentData call and
        // swaps only the transaction.
        tmpPaymentData = tmpPaymentData.copy(ecommerceTransaction = ecommerceTransaction)

    }

    data class TmpPaymentData(
        val isDemat: Boolean,
        val localEmail: String,
        val localBasket: TicketsBasketDomain,
        val ecommerceTransaction: TicketsEcommerceTransaction
    )

    data class TmpPurchaseData(
        val productId: String,
        val productName: String,
        val zones: String,
        val isDemat: Boolean,
        val qty: Int,
        val price: Int,
        val validityEndDate: Instant?
    )

}
