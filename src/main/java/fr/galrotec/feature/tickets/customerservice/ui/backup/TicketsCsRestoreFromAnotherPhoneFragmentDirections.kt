/*
 * Navigation actions for the restore-from-another-phone screen: each returns argument-free
 * directions for one action id, and @CheckResult requires the caller to hand that result on to
 * navigation.
 */
package fr.galrotec.feature.tickets.customerservice.ui.backup

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R

class TicketsCsRestoreFromAnotherPhoneFragmentDirections private constructor() {
    companion object {
        @CheckResult
        fun toPurchaseFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.to_purchase_fragment)

        @CheckResult
        fun popOutOfCsGraph(): NavDirections = ActionOnlyNavDirections(R.id.popOut_ofCsGraph)
    }
}
