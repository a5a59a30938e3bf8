/*
 * Builds the navigation directions that the missing-contracts "already displayed" screen can
 * follow, each returned as a NavDirections for a NavController to navigate with. Actions with no
 * data wrap only an action id in ActionOnlyNavDirections. The two actions that carry data use
 * private data classes whose arguments getter packs their fields into a new Bundle. The shared
 * customer-service actions are forwarded to TicketsMenuCustomerServiceGraphDirections. The
 * constructor is private, so callers only reach the companion functions.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryArgs
import java.io.Serializable

public class TicketsCsMissingContractsAlreadyDisplayedFragmentDirections private constructor() {
  /**
   * Being a data class, two instances holding the same three values are equal. The Bundle keys
   * below must match the argument names the destination reads back.
   */
  private data class ToWriteContractFragment(
    public val operationId: String,
    public val isFromCustomerService: Boolean = false,
    public val isDemat: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_writeContractFragment

    /**
     * A new Bundle is built on every read. For example, toWriteContractFragment("42") yields
     * operationId="42", isFromCustomerService=false and isDemat=false.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("operationId", this.operationId)
        result.putBoolean("isFromCustomerService", this.isFromCustomerService)
        result.putBoolean("isDemat", this.isDemat)
        return result
      }
  }

  /**
   * Carries one CsMissingContractSummaryArgs value, stored under the key "params".
   */
  private data class ToCsMissingContractsHistorySummaryFragment(
    public val params: CsMissingContractSummaryArgs,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_csMissingContractsHistorySummaryFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored with
        // putParcelable. A type implementing neither makes every read of arguments throw
        // UnsupportedOperationException instead of failing when the direction is built.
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

  public companion object {
    @CheckResult
    public fun toCsMissingContractsInputFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csMissingContractsInputFragment)

    /**
     * This and the following graph-level actions forward their arguments unchanged to
     * TicketsMenuCustomerServiceGraphDirections, so this screen reuses those actions rather than
     * defining its own.
     */
    @CheckResult
    public fun popOutOfCsGraph(): NavDirections = TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()

    @CheckResult
    public fun toNotAssociatedCardFragment(redirection: AssociateRedirection):
        NavDirections = TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)

    @CheckResult
    public fun toCsFormSentFragment(email: String): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsFormSentFragment(email)

    @CheckResult
    public fun toCsQuitDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

    @CheckResult
    public fun toCsErrorDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

    @CheckResult
    public fun toCsAttachmentLocationDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

    @CheckResult
    public fun toCsInvalidFileSizeDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileSizeDialog()

    @CheckResult
    public fun toCsInvalidFileFormatDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileFormatDialog()

    @CheckResult
    public fun toCsCategoriesFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

    @CheckResult
    public fun toCsCategoriesDematFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

    @CheckResult
    public fun toCsCategoriesPassFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()

    /**
     * These defaults repeat the data class defaults, so omitted flags are always sent as false in
     * the Bundle rather than left out.
     */
    @CheckResult
    public fun toWriteContractFragment(
      operationId: String,
      isFromCustomerService: Boolean = false,
      isDemat: Boolean = false,
    ): NavDirections = ToWriteContractFragment(operationId, isFromCustomerService, isDemat)

    @CheckResult
    public fun toCsMissingContractsHistorySummaryFragment(params: CsMissingContractSummaryArgs):
        NavDirections = ToCsMissingContractsHistorySummaryFragment(params)
  }
}
