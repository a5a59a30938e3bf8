/*
 * Converts a ticket e-commerce item into an Android Bundle keyed with analytics item parameter
 * names.
 */
package fr.galrotec.feature.tickets.common.tracker

import android.os.Bundle

import androidx.core.os.bundleOf

data class TicketsEcommerceItem(
    val id: String,
    val name: String,
    val price: Double,
    val currency: String,
    val support: String,
    val quantity: Int?,
    val listId: String?,
    val listName: String?,
) {
    /**
     * The five required fields always go in. Price is stored as a Double in euros, not cents.
     */
    internal fun toBundle(): Bundle =
        bundleOf(
            "item_id" to id,
            "item_name" to name,
            "price" to price,
            "currency" to currency,
            "item_category" to support,
        ).apply {
            // Optional fields are added only when non-null, so a missing value leaves its key out
            // of the bundle instead of storing null.
            if (quantity != null) putInt("quantity", quantity)
            if (listId != null) putString("item_list_id", listId)
            if (listName != null) putString("item_list_name", listName)
        }
}
