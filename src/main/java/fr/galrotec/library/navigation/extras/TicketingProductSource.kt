/*
 * Describes a ticketing product source by whether authentication is required and which of four
 * source types it uses, parcelable for navigation extras.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class TicketingProductSource(
    val isAuthRequired: Boolean,
    val sourceType: SourceType,
) : Parcelable {
    enum class SourceType {
        SIM,
        ESE,
        EXTERNAL_CARD,
        HCE
    }
}
