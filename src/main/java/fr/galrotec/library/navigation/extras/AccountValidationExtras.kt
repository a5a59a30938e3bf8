/*
 * Parcelable data holding an account validation status and an optional email address that defaults
 * to null, with a constant key for an intent extra.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountValidationExtras(
    val status: AccountValidationStatus,
    val emailAddress: String? = null
) : Parcelable {
    companion object {
        const val EXTRA_ACCOUNT_VALIDATION = "extra_account_validation"
    }
}
