/*
 * Declares the serializable navigation routes of the tickets history flow: the list, an item's
 * details carrying the item as route arguments, and the invoice resend screen with email, order id
 * and price. The companion maps a route string to its top-bar state.
 */
package fr.galrotec.feature.tickets.history.ui

import fr.galrotec.designcompose.navigation.RouteWithArgs
import fr.galrotec.feature.tickets.history.model.TicketsHistoryItemUiModel
import kotlinx.serialization.Serializable

sealed interface HistoryDestinations {

    @Serializable
    data object HistoryList : HistoryDestinations {
        override fun toString(): String = "HistoryList"
    }

    @Serializable
    data class HistoryDetails(override val args: TicketsHistoryItemUiModel) : HistoryDestinations, RouteWithArgs<TicketsHistoryItemUiModel>

    @Serializable
    data class HistoryDetailsInvoice(val email: String, val orderId: String, val price: String) : HistoryDestinations

    companion object {
        fun getActionBar(route: String, actions: TicketsHistoryNavigationActions): ActionBarUiState =
            route.getActionBar(actions)
    }
}
