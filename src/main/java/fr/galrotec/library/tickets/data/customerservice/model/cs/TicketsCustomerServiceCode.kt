/*
 * Models customer-service request codes as a sealed hierarchy of parcelable singleton objects,
 * each fixing one string code. Two nested sealed classes group the validation-malfunction and
 * refund cases, which cover the same four situations under different codes.
 */
package fr.galrotec.library.tickets.data.customerservice.model.cs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every object's code differs from all the others, so a code string maps back to exactly one case.
 */
sealed class TicketsCustomerServiceCode(val code: String) : Parcelable {
    @Parcelize
    object OtherRequest : TicketsCustomerServiceCode("12")

    @Parcelize
    object SecondContact : TicketsCustomerServiceCode("13")

    @Parcelize
    object ExternalCardLoadingMalfunction : TicketsCustomerServiceCode("10")

    /**
     * These names repeat under Refund, so qualify them: ValidationMalfunction.NoContract is "3",
     * Refund.NoContract is "7".
     */
    sealed class ValidationMalfunction(code: String) : TicketsCustomerServiceCode(code) {
        @Parcelize
        object NoContract : ValidationMalfunction("3")

        @Parcelize
        object AutomaticRefundFailed : ValidationMalfunction("5")

        @Parcelize
        object RequestForAutomaticRefundOk : ValidationMalfunction("4")

        @Parcelize
        object RequestContractsEligibleForRefund : ValidationMalfunction("14")
    }

    @Parcelize
    object ServiceInstallationHCE : TicketsCustomerServiceCode("17")

    @Parcelize
    object MissingContract : TicketsCustomerServiceCode("16")

    @Parcelize
    object RequestForReceipt : TicketsCustomerServiceCode("11")

    sealed class Refund(code: String) : TicketsCustomerServiceCode(code) {
        @Parcelize
        object NoContract : Refund("7")

        @Parcelize
        object AutomaticRefundFailed : Refund("9")

        @Parcelize
        object RequestForAutomaticRefundOk : Refund("8")

        @Parcelize
        object RequestContractsEligibleForRefund : Refund("15")
    }

    @Parcelize
    object ServiceInstallation : TicketsCustomerServiceCode("1")

    /**
     * Interpolating an object yields its code, e.g. "$OtherRequest" gives "12".
     */
    override fun toString(): String = this.code
}
