/*
 * Parcelable set of ticket auth redirection causes, including a NONE value.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class TicketAuthRedirectionCause : Parcelable {
    COMPLETE_BIRTHDATE,
    COMPLETE_PHOTO,
    LOGIN,
    NONE
}
