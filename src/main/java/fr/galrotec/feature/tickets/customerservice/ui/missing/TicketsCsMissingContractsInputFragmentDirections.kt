/*
 * Creates the navigation actions a caller hands to a NavController when leaving the
 * missing-contracts input screen. Most factories forward to
 * TicketsMenuCustomerServiceGraphDirections, so those actions are shared across the
 * customer-service graph. The two factories that take screen-specific arguments return private
 * NavDirections objects instead. Each of those pairs a destination action id with a Bundle that is
 * rebuilt from its fields every time arguments is read. Nothing is cached between calls, so
 * building an action has no effect until it is passed to navigate.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryArgs
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only way to obtain these actions.
 */
class TicketsCsMissingContractsInputFragmentDirections private constructor() {
  /**
   * As a data class, two instances are equal when both sourceType and calypsoId match.
   */
  private data class ToCsMissingContractsChangedPhoneSimFragment(
    public val sourceType: SourceTypeDomain,
    public val calypsoId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_csMissingContractsChangedPhoneSimFragment

    public override val arguments: Bundle
      @SuppressWarnings("CyclomaticComplexMethod")
      get() {
        // A new Bundle is built on every read, so changing it does not change the action's fields.
        val result = Bundle()
        // The branch is chosen from the declared class, not the runtime value. If SourceTypeDomain
        // is an enum, for example, it is Serializable through java.lang.Enum and the second branch
        // stores it.
        if (Parcelable::class.java.isAssignableFrom(SourceTypeDomain::class.java)) {
          result.putParcelable("sourceType", this.sourceType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SourceTypeDomain::class.java)) {
          result.putSerializable("sourceType", this.sourceType as Serializable)
        } else {
          // This is reached only when the type is neither Parcelable nor Serializable, and then it
          // fails on every read of arguments.
          throw UnsupportedOperationException(SourceTypeDomain::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The keys "sourceType" and "calypsoId" are the names the destination reads these values
        // back by.
        result.putString("calypsoId", this.calypsoId)
        return result
      }
  }

  private data class ToCsMissingContractsHistorySummaryFragment(
    public val params: CsMissingContractSummaryArgs,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_csMissingContractsHistorySummaryFragment

    public override val arguments: Bundle
      @SuppressWarnings("CyclomaticComplexMethod")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CsMissingContractSummaryArgs::class.java)) {
          // The same declared-type check applies here, with a single value stored under the
          // "params" key.
          result.putParcelable("params", this.params as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CsMissingContractSummaryArgs::class.java)) {
          result.putSerializable("params", this.params as Serializable)
        } else {
          throw UnsupportedOperationException(CsMissingContractSummaryArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * CheckResult flags any call whose returned action is discarded without being used for
     * navigation.
     */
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
     * This returns a local action rather than a shared graph action, because it carries the source
     * type and id.
     */
    @CheckResult
    public fun toCsMissingContractsChangedPhoneSimFragment(sourceType: SourceTypeDomain,
        calypsoId: String): NavDirections = ToCsMissingContractsChangedPhoneSimFragment(sourceType,
        calypsoId)

    @CheckResult
    public fun toCsMissingContractsHistorySummaryFragment(params: CsMissingContractSummaryArgs):
        NavDirections = ToCsMissingContractsHistorySummaryFragment(params)

    @CheckResult
    public fun toCsQuitDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

    @CheckResult
    public
        /**
         * The redirection value is passed unchanged to the shared graph action.
         */
        fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)
  }
}
