/*
 * Exposes the customer-service graph's actions under the lost-phone fragment's own directions
 * name. Every function forwards unchanged to TicketsMenuCustomerServiceGraphDirections and returns
 * the NavDirections it gets back. The private constructor and companion object mean callers use
 * these as static-style calls and never create an instance.
 */
package fr.galrotec.feature.tickets.customerservice.ui.lost

import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

/**
 * The private constructor blocks instantiation, so the functions are only reached through the
 * companion.
 */
class TicketsCsLostPhoneFragmentDirections private constructor() {
    companion object {

        fun toCsCategoriesDematFragment(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

        fun toCsCategoriesFragment(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

        fun toCsCategoriesPassFragment(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()

        /**
         * The redirection value is passed on untouched to the graph action.
         */
        fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections = TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)

        fun toCsSdkInstallationRequiredDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsSdkInstallationRequiredDialog()

        fun toCsAttachmentLocationDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

        fun toCsErrorDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

        fun toCsInvalidFileFormatDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileFormatDialog()

        fun toCsInvalidFileSizeDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileSizeDialog()

        /**
         * The email is forwarded as-is, matching the sent-screen action the form uses.
         */
        fun toCsFormSentFragment(email: String): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsFormSentFragment(email)

        fun toCsQuitDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

        /**
         * Forwards to the graph's own pop action like the others, with no extra logic here.
         */
        fun popOutOfCsGraph(): NavDirections = TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()
    }
}
