/*
 * Builds the NavDirections for the history fragment's two outgoing actions. One is a bare action
 * to purchase, and the other goes to the write-contract screen with three arguments. The private
 * constructor means callers only use the companion factories.
 */
package fr.galrotec.feature.tickets.history.ui

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R

class TicketsHistoryFragmentDirections private constructor() {
    /**
     * As a data class, two directions with equal arguments compare equal.
     */
    private data class ToWriteContractFragment(
        val operationId: String,
        val isFromCustomerService: Boolean = false,
        val isDemat: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.to_writeContractFragment

        /**
         * A new Bundle is built on each read, and its keys must match the argument names the
         * destination declares.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("operationId", this.operationId)
                result.putBoolean("isFromCustomerService", this.isFromCustomerService)
                result.putBoolean("isDemat", this.isDemat)
                return result
            }
    }

    companion object {
        /**
         * Marks the result as one to use, so a dropped NavDirections that never reaches navigate
         * gets flagged.
         */
        @CheckResult
        fun toPurchaseFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_purchase_fragment)

        @CheckResult
        fun toWriteContractFragment(
            operationId: String,
            isFromCustomerService: Boolean = false,
            isDemat: Boolean = false
        ): NavDirections = ToWriteContractFragment(operationId, isFromCustomerService, isDemat)
    }
}
