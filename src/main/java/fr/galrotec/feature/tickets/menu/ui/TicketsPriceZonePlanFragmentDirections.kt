/*
 * Gives the price zone plan screen its pop-out-to-purchase-graph action by handing back the action
 * built by the tickets menu graph directions.
 */
package fr.galrotec.feature.tickets.menu.ui

import androidx.navigation.NavDirections

import fr.galrotec.feature.tickets.TicketsMenuGraphDirections

class TicketsPriceZonePlanFragmentDirections private constructor() {
  companion object {
    fun popOutToPurchaseGraph(): NavDirections =
        TicketsMenuGraphDirections.popOutToPurchaseGraph()
  }
}
