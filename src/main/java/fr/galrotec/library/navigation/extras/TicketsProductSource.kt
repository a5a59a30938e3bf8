/*
 * Describes a ticket product source: whether authentication is required, and which of four source
 * types it is.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TicketsProductSource(
    val isAuthRequired: Boolean,
    val sourceType: SourceType,
) : Parcelable {

    override fun toString(): String = "TicketsProductSource(" +
        "isAuthRequired=$isAuthRequired, sourceType=$sourceType)"

    enum class SourceType {
        SIM,
        ESE,
        EXTERNAL_CARD,
        HCE
    }
}
