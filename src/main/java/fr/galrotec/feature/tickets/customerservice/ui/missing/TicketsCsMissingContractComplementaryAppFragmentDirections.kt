/*
 * Builds the `NavDirections` for each destination this screen can navigate to. Every method except
 * one delegates to `TicketsMenuCustomerServiceGraphDirections`. Only the summary direction is
 * defined here, and it carries `CsMissingContractSummaryArgs` under the key "params". The
 * constructor is private, so callers use the companion methods.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryArgs
import java.io.Serializable

public class TicketsCsMissingContractComplementaryAppFragmentDirections private
    constructor() {
  // A data class, so two directions with equal params compare equal.
  private data class ToCsMissingContractsHistorySummaryFragment(
    public val params: CsMissingContractSummaryArgs,
  ) : NavDirections {
    /**
     * The action id comes from the navigation resources and must match an action the
     * `NavController` can resolve from the current destination.
     */
    public override val actionId: Int =
        R.id.to_csMissingContractsHistorySummaryFragment

    public override val arguments: Bundle
      /**
       * The `Bundle` is rebuilt on each access. `Parcelable` is checked before `Serializable`, so
       * a type implementing both is stored as `Parcelable`. A type implementing neither throws
       * `UnsupportedOperationException` only when the arguments are read, not when the direction
       * is created. The suppression silences the warning on the casts that these runtime checks
       * guard.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if(Parcelable::class.java.isAssignableFrom(CsMissingContractSummaryArgs::class.java)) {
          result.putParcelable("params", this.params as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(CsMissingContractSummaryArgs::class.java)) {
          result.putSerializable("params", this.params as Serializable)
        } else {
          throw UnsupportedOperationException(CsMissingContractSummaryArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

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
     * The email is passed unchanged to the graph-level direction.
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

    /**
     * Unlike the other methods, this one builds the local private class rather than delegating to
     * the graph.
     */
    @CheckResult
    public fun toCsMissingContractsHistorySummaryFragment(params: CsMissingContractSummaryArgs):
        NavDirections = ToCsMissingContractsHistorySummaryFragment(params)

    @CheckResult
    public fun toCsQuitDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

    @CheckResult
    public fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)
  }
}
