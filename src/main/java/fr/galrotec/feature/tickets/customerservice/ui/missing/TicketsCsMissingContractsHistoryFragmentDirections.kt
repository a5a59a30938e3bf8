/*
 * Builds the NavDirections for the navigations that leave the missing-contracts history screen.
 * Actions that carry arguments are private data classes whose arguments getter writes each value
 * into a fresh Bundle, under the key the destination reads. Argument-free local actions are
 * ActionOnlyNavDirections, and the rest are forwarded to the customer-service graph's directions.
 * Callers reach all of these only through the companion factories, because the outer class cannot
 * be instantiated and the data classes are private.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.associate.AssociateRedirection
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryArgs
import java.io.Serializable

internal class TicketsCsMissingContractsHistoryFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with equal sourceType and calypsoId compare equal.
   */
  private data class ToCsMissingContractsChangedPhoneSimFragment(
    public val sourceType: SourceTypeDomain,
    public val calypsoId: String
  ) : NavDirections {
    override val actionId: Int = R.id.to_csMissingContractsChangedPhoneSimFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The bundle method is chosen at runtime from the declared class, trying Parcelable first
        // and then Serializable. An enum lands in the Serializable branch because Java enums
        // implement Serializable. A type that is neither makes reading arguments throw.
        if (Parcelable::class.java.isAssignableFrom(SourceTypeDomain::class.java)) {
          result.putParcelable("sourceType", this.sourceType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SourceTypeDomain::class.java)) {
          result.putSerializable("sourceType", this.sourceType as Serializable)
        } else {
          throw UnsupportedOperationException(SourceTypeDomain::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // calypsoId is non-null, so the destination always finds this key present.
        result.putString("calypsoId", this.calypsoId)
        return result
      }
  }

  private data class ToCsMissingContractsHistorySummaryFragment(
    public val params: CsMissingContractSummaryArgs
  ) : NavDirections {
    override val actionId: Int = R.id.to_csMissingContractsHistorySummaryFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Uses the same Parcelable-then-Serializable choice as above, storing the whole summary
        // argument object under "params".
        if (Parcelable::class.java.isAssignableFrom(CsMissingContractSummaryArgs::class.java)) {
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

  private data class ToWriteContractFragment(
    public val operationId: String,
    public val isFromCustomerService: Boolean = false,
    public val isDemat: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.to_writeContractFragment

    /**
     * Both flags are always written, so with the defaults the destination receives explicit false
     * values rather than missing keys.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("operationId", this.operationId)
        result.putBoolean("isFromCustomerService", this.isFromCustomerService)
        result.putBoolean("isDemat", this.isDemat)
        return result
      }
  }

  public companion object {
    @CheckResult
    public fun popOutOfCsGraph(): NavDirections = fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()

    @CheckResult
    public fun toCsAttachmentLocationDialog(): NavDirections =
        fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

    @CheckResult
    public fun toCsCategoriesDematFragment(): NavDirections =
        fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

    @CheckResult
    public fun toCsCategoriesFragment(): NavDirections =
        fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

    @CheckResult
    public fun toCsCategoriesPassFragment(): NavDirections =
        fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()

    @CheckResult
    public fun toCsErrorDialog(): NavDirections =
        fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

    /**
     * The email is passed unchanged to the graph-level action, which owns its encoding.
     */
    @CheckResult
    public fun toCsFormSentFragment(email: String): NavDirections =
        fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections.toCsFormSentFragment(email)

    @CheckResult
    public fun toCsInvalidFileFormatDialog(): NavDirections =
        fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileFormatDialog()

    @CheckResult
    public fun toCsInvalidFileSizeDialog(): NavDirections =
        fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileSizeDialog()

    /**
     * This destination and the input one take no arguments, so only the action ID from this graph
     * is needed.
     */
    @CheckResult
    public fun toCsMissingContractsAlreadyDisplayedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csMissingContractsAlreadyDisplayedFragment)

    @CheckResult
    public fun toCsMissingContractsChangedPhoneSimFragment(sourceType: SourceTypeDomain,
        calypsoId: String): NavDirections = ToCsMissingContractsChangedPhoneSimFragment(sourceType,
        calypsoId)

    /**
     * Wraps the summary arguments so the summary screen receives them under the "params" key.
     */
    @CheckResult
    public fun toCsMissingContractsHistorySummaryFragment(params: CsMissingContractSummaryArgs):
        NavDirections = ToCsMissingContractsHistorySummaryFragment(params)

    @CheckResult
    public fun toCsMissingContractsInputFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csMissingContractsInputFragment)

    @CheckResult
    public fun toCsQuitDialog(): NavDirections =
        fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

    /**
     * Like the other graph-level actions, this forwards to the enclosing customer-service graph's
     * directions, so the argument handling lives there.
     */
    @CheckResult
    public fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)

    /**
     * The defaults mirror the data class, so omitting both flags navigates with
     * isFromCustomerService and isDemat set to false.
     */
    @CheckResult
    public fun toWriteContractFragment(
      operationId: String,
      isFromCustomerService: Boolean = false,
      isDemat: Boolean = false
    ): NavDirections = ToWriteContractFragment(operationId, isFromCustomerService, isDemat)
  }
}
