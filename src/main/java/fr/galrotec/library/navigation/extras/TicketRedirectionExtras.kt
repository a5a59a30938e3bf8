/*
 * Pairs where a ticket auth redirection came from with its cause, parcelled together as a single
 * extra.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TicketRedirectionExtras(
    val origin: TicketsAuthOrigin,
    val cause: TicketAuthRedirectionCause
) : Parcelable {
    override fun toString(): String =
        "TicketRedirectionExtras(origin=$origin, cause=$cause)"
}
