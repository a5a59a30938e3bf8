/*
 * Gives the not-associated card screen its navigation routes by passing each call straight to the
 * action of the same name on TicketsMenuCustomerServiceGraphDirections. Every route therefore
 * returns the same NavDirections that graph builds. The private constructor leaves only the
 * companion functions to call. Two routes take arguments and pass them on unchanged:
 * toCsFormSentFragment takes an email string, and toNotAssociatedCardFragment takes an
 * AssociateRedirection. The rest take none.
 */
package fr.galrotec.feature.tickets.backup.ui

import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

public class TicketsNotAssociatedCardFragmentDirections private constructor() {
    public companion object {
        public fun toCsAttachmentLocationDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

        public fun toCsCategoriesDematFragment(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

        public fun toCsCategoriesFragment(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

        public fun toCsCategoriesPassFragment(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()

        public fun toCsErrorDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

        /**
         * The email is forwarded as given, and nothing here checks it.
         */
        public fun toCsFormSentFragment(email: String): NavDirections =
            TicketsMenuCustomerServiceGraphDirections.toCsFormSentFragment(
                email
            )

        public fun toCsInvalidFileFormatDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileFormatDialog()

        public fun toCsInvalidFileSizeDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileSizeDialog()

        public fun toCsQuitDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

        public fun toCsSdkInstallationRequiredDialog(): NavDirections =
            TicketsMenuCustomerServiceGraphDirections.toCsSdkInstallationRequiredDialog()

        /**
         * The redirection value is handed to the graph action without change.
         */
        public fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections = TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)
    }
}
