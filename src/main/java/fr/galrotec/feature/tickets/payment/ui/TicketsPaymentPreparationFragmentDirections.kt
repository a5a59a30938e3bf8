/*
 * Builds the navigation actions that leave the payment preparation screen. Each factory in the
 * companion wraps its arguments in a private data class implementing NavDirections, whose actionId
 * names the navigation action and whose arguments getter builds a new Bundle on every read. The
 * two pop factories hand off to the graph-wide directions. The private constructor leaves the
 * companion factories as the only entry points.
 */
package fr.galrotec.feature.tickets.payment.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsPaymentGraphDirections
import fr.galrotec.feature.tickets.payment.model.TicketsPaymentErrorStatus
import java.io.Serializable

class TicketsPaymentPreparationFragmentDirections private constructor() {
    private data class ToTicketsPaymentTransactionFragment(
        public val redirectUrl: String,
        public val serializedPostData: String
    ) : NavDirections {
        public override val actionId: Int = R.id.to_ticketsPaymentTransactionFragment

        /**
         * Bundle keys must match the argument names the destination reads.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("redirectUrl", this.redirectUrl)
                result.putString("serializedPostData", this.serializedPostData)
                return result
            }
    }

    private data class ToTicketsPaymentErrorFragment(
        public val ticketsPaymentErrorStatus: TicketsPaymentErrorStatus
    ) : NavDirections {
        public override val actionId: Int = R.id.to_ticketsPaymentErrorFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // The branch is chosen from the status class at runtime; an enum that does not
                // implement Parcelable takes the Serializable branch, because every enum is
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(TicketsPaymentErrorStatus::class.java)) {
                    result.putParcelable("ticketsPaymentErrorStatus",
                            this.ticketsPaymentErrorStatus as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TicketsPaymentErrorStatus::class.java)) {
                    result.putSerializable("ticketsPaymentErrorStatus",
                            this.ticketsPaymentErrorStatus as Serializable)
                } else {
                    // This fails when the arguments are read during navigation, not when the
                    // directions object is built.
                    throw UnsupportedOperationException(TicketsPaymentErrorStatus::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    public companion object {
        /**
         * CheckResult flags callers that drop the result, since building directions does not
         * navigate by itself.
         */
        @CheckResult
        public fun toTicketsPaymentTransactionFragment(redirectUrl: String, serializedPostData: String):
            NavDirections = ToTicketsPaymentTransactionFragment(redirectUrl, serializedPostData)

        @CheckResult
        public fun popOutToBasketFragment(): NavDirections = TicketsPaymentGraphDirections.popOutToBasketFragment()

        @CheckResult
        public fun popOutToPurchaseFragment(): NavDirections = TicketsPaymentGraphDirections.popOutToPurchaseFragment()

        @CheckResult
        public fun toTicketsPaymentErrorFragment(ticketsPaymentErrorStatus: TicketsPaymentErrorStatus):
            NavDirections = ToTicketsPaymentErrorFragment(ticketsPaymentErrorStatus)
    }
}
