/*
 * Parcelable enum of four authentication outcomes, from not authenticated to account deleted.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class BonjourAuthenticationResult: Parcelable {
    NOT_AUTHENTICATED, AUTHENTICATED_BUT_NOT_COMPLETED, AUTHENTICATED_AND_COMPLETED, ACCOUNT_DELETED
}
