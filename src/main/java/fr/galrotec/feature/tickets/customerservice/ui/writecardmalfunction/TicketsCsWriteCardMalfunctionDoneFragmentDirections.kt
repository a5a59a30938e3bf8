/*
 * Holds navigation factories for the write-card done screen. Each factory forwards to the matching
 * action on TicketsMenuCustomerServiceGraphDirections, so this screen can reach the same
 * destinations as the rest of the customer service graph. Of the eleven factories,
 * toCsFormSentFragment takes an email and toNotAssociatedCardFragment takes a redirection, and the
 * rest take no arguments. The done fragment in this document uses only toCsCategoriesFragment.
 */
package fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction

import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

/**
 * The private constructor means no instance is ever built, so the companion object is the only
 * entry point.
 */
public class TicketsCsWriteCardMalfunctionDoneFragmentDirections private constructor() {
  public companion object {
    /**
     * CheckResult flags calls that drop the returned NavDirections. Building one does nothing
     * until it is handed to navigate.
     */
    @CheckResult
    public fun toCsFormSentFragment(
      email: String,
    ): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsFormSentFragment(
      email
    )

    @CheckResult
    public fun toCsCategoriesDematFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

    @CheckResult
    public fun toCsCategoriesPassFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()

    @CheckResult
    public fun toCsCategoriesFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

    @CheckResult
    public fun toNotAssociatedCardFragment(redirection: AssociateRedirection):
        NavDirections = TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(
        redirection
    )

    @CheckResult
    public fun popOutOfCsGraph(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()

    @CheckResult
    public fun toCsErrorDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

    @CheckResult
    public fun toCsAttachmentLocationDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

    @CheckResult
    public fun toCsInvalidFileFormatDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileFormatDialog()

    @CheckResult
    public fun toCsInvalidFileSizeDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileSizeDialog()

    @CheckResult
    public fun toCsQuitDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()
  }
}
