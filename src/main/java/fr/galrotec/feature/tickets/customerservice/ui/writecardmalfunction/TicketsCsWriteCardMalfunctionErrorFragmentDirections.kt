/*
 * Holds navigation factories for the write-card error screen. Each factory is a thin forward to
 * the action of the same name on TicketsMenuCustomerServiceGraphDirections, so every route is
 * defined once at graph level. The error fragment in this document calls only
 * toCsCategoriesFragment, both on close and from its button, and the other ten factories remain
 * available to other callers.
 */
package fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction

import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

/**
 * The private constructor blocks instantiation, leaving the companion object as the sole entry
 * point.
 */
public class TicketsCsWriteCardMalfunctionErrorFragmentDirections private constructor() {
  public companion object {
    /**
     * CheckResult warns when the returned NavDirections is ignored, because no navigation happens
     * until it reaches navigate.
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

    /**
     * Passes the redirection unchanged as the graph action's argument, just as
     * toCsFormSentFragment passes its email.
     */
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
