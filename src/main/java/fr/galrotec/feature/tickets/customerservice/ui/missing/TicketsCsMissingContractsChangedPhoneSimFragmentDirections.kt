/*
 * Builds the navigation directions that a NavController follows from the changed phone or SIM
 * screen of the missing-contracts flow. Two private data classes each pair an action id with a
 * Bundle of arguments, and the companion factories return them typed only as NavDirections, so
 * callers never depend on the concrete classes. The other factories forward to
 * TicketsMenuCustomerServiceGraphDirections, so those destinations use the graph-wide actions.
 * Each factory call builds a new object, and no state is shared between calls.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryArgs
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated, so every route is reached through
 * the companion functions.
 */
public class TicketsCsMissingContractsChangedPhoneSimFragmentDirections private constructor() {
  /**
   * As a data class it compares by calypsoId, so two directions built from the same id are equal.
   */
  private data class ToCsMissingContractsComplementaryAppFragment(
    public val calypsoId: String,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.to_csMissingContractsComplementaryAppFragment

    /**
     * A new Bundle is built on every read, and the "calypsoId" key must match the argument name
     * the destination declares, or the destination will not find the value.
     */
    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putString("calypsoId", this.calypsoId)
        return result
      }
  }

  private data class ToCsMissingContractsHistorySummaryFragment(
    public val params: CsMissingContractSummaryArgs,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.to_csMissingContractsHistorySummaryFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // The storage method is picked at runtime from the interfaces CsMissingContractSummaryArgs
        // implements. Parcelable is checked first, so a type that implements both interfaces is
        // stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CsMissingContractSummaryArgs::class.java)) {
          result.putParcelable("params", this.params as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CsMissingContractSummaryArgs::class.java)) {
          result.putSerializable("params", this.params as Serializable)
        } else {
          // This fails only when arguments is read, not when the directions are created, so an
          // unsupported type surfaces at navigation time.
          throw UnsupportedOperationException(CsMissingContractSummaryArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    @CheckResult
    public fun toCsMissingContractsHistorySummaryFragment(params: CsMissingContractSummaryArgs):
        NavDirections = ToCsMissingContractsHistorySummaryFragment(params)

    @CheckResult
    public fun toCsMissingContractsComplementaryAppFragment(calypsoId: String): NavDirections =
        ToCsMissingContractsComplementaryAppFragment(calypsoId)

    /**
     * Shared customer-service destinations are delegated to the graph-level directions, so this
     * screen reuses those action ids and argument handling instead of defining its own.
     */
    @CheckResult
    public fun toCsCategoriesFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

    @CheckResult
    public fun toCsCategoriesDematFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

    @CheckResult
    public fun toCsCategoriesPassFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()

    @CheckResult
    public fun toCsErrorDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

    @CheckResult
    public fun toCsInvalidFileSizeDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileSizeDialog()

    @CheckResult
    public fun toCsInvalidFileFormatDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileFormatDialog()

    @CheckResult
    public fun toCsFormSentFragment(email: String): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsFormSentFragment(email)

    @CheckResult
    public fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)

    @CheckResult
    public fun toCsQuitDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

    @CheckResult
    public fun toCsAttachmentLocationDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

    /**
     * What gets popped is decided by the graph-level action, which this class only forwards.
     */
    @CheckResult
    public fun popOutOfCsGraph(): NavDirections = TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()
  }
}
