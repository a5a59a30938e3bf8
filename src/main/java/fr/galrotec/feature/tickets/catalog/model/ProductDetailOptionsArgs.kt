/*
 * Parcelable option arguments whose defaults let callers pass only the type; OptionType separates
 * zone options from quantity options.
 */
package fr.galrotec.feature.tickets.catalog.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductDetailOptionsArgs(
    val type: OptionType,
    val id: String = "",
    val quantity: Int = 1,
    val label: String = "",
    val price: CharSequence = "",
    val isSelected: Boolean = false
) : Parcelable {
    enum class OptionType {
        ZONE,
        QTY
    }
}
