/*
 * Parcelable enum of the two reasons a logout can be forced.
 */
package fr.galrotec.library.navigation.account.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ForceLogoutReason : Parcelable {
    InvalidToken, RegisterFailed
}
