/*
 * Lists the navigation actions available from the associate-card screen as NavDirections
 * factories. Most delegate to the customer-service graph's shared directions, so they follow that
 * graph's actions. Three build ActionOnlyNavDirections from local action ids and carry no
 * arguments. @CheckResult flags a caller that builds a direction but never uses it, for example by
 * not passing it to navigate.
 */
package fr.galrotec.feature.tickets.associate.ui

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

/**
 * The private constructor leaves the companion's factories as the only entry point.
 */
public class TicketsAssociateCardFragmentDirections private constructor() {
  public companion object {
    @CheckResult
    public fun popOutOfCsGraph(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()

    @CheckResult
    public fun toCsAttachmentLocationDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

    @CheckResult
    public fun toCsCategoriesDematFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

    @CheckResult
    public fun toCsCategoriesFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

    @CheckResult
    public fun toCsCategoriesPassFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()

    @CheckResult
    public fun toCsErrorDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

    /**
     * email is forwarded unchanged as the argument of the form-sent destination.
     */
    @CheckResult
    public fun toCsFormSentFragment(email: String): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsFormSentFragment(email)

    @CheckResult
    public fun toCsInvalidFileFormatDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileFormatDialog()

    @CheckResult
    public fun toCsInvalidFileSizeDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileSizeDialog()

    @CheckResult
    public fun toCsQuitDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

    /**
     * The restore and save destinations are reached through this screen's own action ids rather
     * than the graph's shared directions.
     */
    @CheckResult
    public fun toCsRestoreFromAnotherPhoneFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csRestoreFromAnotherPhoneFragment)

    @CheckResult
    public fun toCsRestoreFromStolenPhoneFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csRestoreFromStolenPhoneFragment)

    @CheckResult
    public fun toCsSaveContractsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csSaveContractsFragment)

    /**
     * The chosen redirection is forwarded as the argument of the not-associated-card action.
     */
    @CheckResult
    public fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)
  }
}
