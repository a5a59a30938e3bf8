/*
 * Builds the navigation actions available from the account-edit screen: the companion's factories
 * return NavDirections, with the pop-out reused from the account graph's directions, the password
 * step carrying no arguments, and the birthdate dialog carrying an optional Calendar in its
 * argument Bundle.
 */
package fr.galrotec.feature.tickets.account.ui.management

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuAccountGraphDirections
import java.io.Serializable
import java.util.Calendar

class TicketsAccountManagementEditFragmentDirections private constructor() {
  companion object {
    public fun popOutToMenuGraph(): NavDirections =
        TicketsMenuAccountGraphDirections.popOutToMenuGraph()

    public fun toAccountManagementEditPasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_accountManagementEditPasswordFragment)

    /**
     * A null birthdate is accepted and is still written under the "birthdate" key.
     */
    public fun toAccountBirthdateDialog(birthdate: Calendar?): NavDirections =
        ToAccountBirthdateDialog(birthdate)
  }

  private data class ToAccountBirthdateDialog(
    public val birthdate: Calendar?,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_accountBirthdateDialog

    /**
     * Builds a fresh Bundle on each read.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Calendar implements Serializable, not Parcelable, so the putSerializable branch is the
        // one that runs.
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
          result.putParcelable("birthdate", this.birthdate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
          result.putSerializable("birthdate", this.birthdate as Serializable?)
        } else {
          throw UnsupportedOperationException(Calendar::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
