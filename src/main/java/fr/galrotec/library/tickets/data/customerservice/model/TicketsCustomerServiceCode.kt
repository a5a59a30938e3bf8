/*
 * Defines a closed set of customer service codes, each a singleton object carrying a fixed numeric
 * string that toString returns unchanged. Two nested sealed groups each hold four cases with the
 * same names but different codes. Every case is Parcelable through Parcelize, so a chosen code can
 * travel inside an Android Bundle or Intent.
 */
package fr.galrotec.library.tickets.data.customerservice.model

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Suppress("MemberVisibilityCanBePrivate")
@SuppressLint("ParcelClassMayBeFinal")
@Parcelize
sealed class TicketsCustomerServiceCode private constructor(open val code: String) : Parcelable {

    /** Returns the raw code. */
    override fun toString() = code

    @Parcelize
    object ServiceInstallation : TicketsCustomerServiceCode("1")

    @Parcelize
    object ServiceInstallationHCE : TicketsCustomerServiceCode("17")

    @Parcelize
    object LossTheft : TicketsCustomerServiceCode("2")

    sealed class ValidationMalfunction private constructor(override val code: String) : TicketsCustomerServiceCode(code) {

        @Parcelize
        object RequestForAutomaticRefundOk : ValidationMalfunction("4")

        @Parcelize
        object AutomaticRefundFailed : ValidationMalfunction("5")

        @Parcelize
        object RequestContractsEligibleForRefund : ValidationMalfunction("14")

        @Parcelize
        object NoContract : ValidationMalfunction("3")

    }

    /**
     * Refund.NoContract yields "7" while ValidationMalfunction.NoContract yields "3", so
     * references must name the group.
     */
    sealed class Refund private constructor(override val code: String) : TicketsCustomerServiceCode(code) {

        @Parcelize
        object RequestForAutomaticRefundOk : Refund("8")

        @Parcelize
        object AutomaticRefundFailed : Refund("9")

        @Parcelize
        object RequestContractsEligibleForRefund : Refund("15")

        @Parcelize
        object NoContract : Refund("7")

    }

    @Parcelize
    object ExternalCardLoadingMalfunction : TicketsCustomerServiceCode("10")

    @Parcelize
    object RequestForReceipt : TicketsCustomerServiceCode("11")

    @Parcelize
    object OtherRequest : TicketsCustomerServiceCode("12")

    @Parcelize
    object SecondContact : TicketsCustomerServiceCode("13")

    @Parcelize
    object MissingContract : TicketsCustomerServiceCode("16")

}
