/*
 * Builds the navigation directions that leave the product list: one to the purchase screen's pass
 * tab with no arguments, and one to product detail that carries isDemat and the article code in a
 * Bundle. The class cannot be instantiated; callers use the companion's factory functions.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R

public class TicketsCatalogProductListFragmentDirections private constructor() {
    public companion object {
        @CheckResult
        public fun toPurchaseFragmentOnPassTab(): NavDirections =
                ActionOnlyNavDirections(R.id.to_purchaseFragmentOnPassTab)

        @CheckResult
        public fun toTicketsProductDetailFragment(isDemat: Boolean, articleCodeId: String):
                NavDirections = ToTicketsProductDetailDirections(isDemat, articleCodeId)
    }

    private data class ToTicketsProductDetailDirections(
        val isDemat: Boolean,
        val articleCodeId: String,
    ) : NavDirections {
        override val actionId: Int = R.id.to_ticketsProductDetailFragment

        /**
         * A new Bundle is built on every read of arguments, so a caller that changes it leaves
         * this object unaffected.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isDemat", this.isDemat)
                result.putString("articleCodeId", this.articleCodeId)
                return result
            }

        override fun toString(): String =
                "ToTicketsProductDetailFragment(isDemat=" + isDemat + ", articleCodeId=" + articleCodeId + ")"
    }
}
