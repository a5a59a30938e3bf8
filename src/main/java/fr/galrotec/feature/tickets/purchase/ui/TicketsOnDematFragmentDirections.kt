/*
 * Gives the demat screen both actions of the shared purchase content graph by delegating to
 * TicketsPurchaseContentGraphDirections.
 */
package fr.galrotec.feature.tickets.purchase.ui

import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsPurchaseContentGraphDirections

class TicketsOnDematFragmentDirections private constructor() {
  companion object {
    fun toDematFragment(): NavDirections = TicketsPurchaseContentGraphDirections.toDematFragment()

    fun toPassFragment(): NavDirections = TicketsPurchaseContentGraphDirections.toPassFragment()
  }
}
