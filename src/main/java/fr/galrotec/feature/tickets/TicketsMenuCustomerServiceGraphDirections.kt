/*
 * Supplies NavDirections for the customer-service graph. Dialog and screen actions that carry no
 * data use ActionOnlyNavDirections. Two actions carry data through private data classes whose
 * arguments getters build a fresh Bundle on each read. ToCsFormSentFragment stores the email as a
 * plain String, while ToNotAssociatedCardFragment checks the class of AssociateRedirection at
 * runtime and stores it as Parcelable or Serializable.
 */
package fr.galrotec.feature.tickets

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection
import java.io.Serializable

public class TicketsMenuCustomerServiceGraphDirections private constructor() {
  /**
   * Carries the submitted email to the form-sent screen; equality and hashCode follow the email
   * value.
   */
  private data class ToCsFormSentFragment(
    public val email: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_csFormSentFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Stored under the "email" key, so the receiving screen must read that same key to get the
        // value back.
        result.putString("email", this.email)
        return result
      }
  }

  private data class ToNotAssociatedCardFragment(
    public val redirection: AssociateRedirection,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_notAssociatedCardFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(AssociateRedirection::class.java)) {
          result.putParcelable("redirection", this.redirection as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AssociateRedirection::class.java)) {
          result.putSerializable("redirection", this.redirection as Serializable)
        } else {
          // This branch is reached only when AssociateRedirection implements neither interface;
          // the exception appears when the arguments are read, not when
          // toNotAssociatedCardFragment creates the object.
          throw UnsupportedOperationException(AssociateRedirection::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    @CheckResult
    public fun popOutOfCsGraph(): NavDirections = ActionOnlyNavDirections(R.id.popOut_ofCsGraph)

    @CheckResult
    public fun toCsAttachmentLocationDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csAttachmentLocationDialog)

    @CheckResult
    public fun toCsCategoriesDematFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csCategoriesDematFragment)

    @CheckResult
    public fun toCsCategoriesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csCategoriesFragment)

    @CheckResult
    public fun toCsCategoriesPassFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csCategoriesPassFragment)

    @CheckResult
    public fun toCsErrorDialog(): NavDirections = ActionOnlyNavDirections(R.id.to_csErrorDialog)

    /**
     * The private data class is returned behind the NavDirections interface, so callers outside
     * this class cannot build it with a different action id.
     */
    @CheckResult
    public fun toCsFormSentFragment(email: String): NavDirections = ToCsFormSentFragment(email)

    @CheckResult
    public fun toCsInvalidFileFormatDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csInvalidFileFormatDialog)

    @CheckResult
    public fun toCsInvalidFileSizeDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csInvalidFileSizeDialog)

    @CheckResult
    public fun toCsQuitDialog(): NavDirections = ActionOnlyNavDirections(R.id.to_csQuitDialog)

    @CheckResult
    public fun toCsSdkInstallationRequiredDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csSdkInstallationRequiredDialog)

    @CheckResult
    public fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        ToNotAssociatedCardFragment(redirection)
  }
}
