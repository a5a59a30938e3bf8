/*
 * Tells where a ticketing authentication started: either no origin or a RECAP origin carrying its
 * product source, parcelable for passing between screens.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class TicketingAuthOrigin : Parcelable {
    @Parcelize
    object NONE : TicketingAuthOrigin()

    @Parcelize
    data class RECAP(val source: TicketingProductSource) : TicketingAuthOrigin()
}
