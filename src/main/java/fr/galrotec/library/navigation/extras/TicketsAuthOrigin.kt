/*
 * Origin of a ticket auth flow: either the basket, which carries its product source, or the NONE
 * singleton.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class TicketsAuthOrigin : Parcelable {
    @Parcelize
    data class BASKET(val source: TicketsProductSource) : TicketsAuthOrigin() {
        override fun toString() = "BASKET(source=$source)"
    }

    @Parcelize
    object NONE : TicketsAuthOrigin()
}
