/*
 * Takes the tickets intent from BottomNavigationIntents and marks it with a true
 * TICKETS_HELP_UNIVERSAL_LINK extra.
 */
package fr.galrotec.library.navigation

import android.content.Context
import android.content.Intent

object TicketsIntents {
    const val TICKETS_HELP_UNIVERSAL_LINK = "extra_tickets_help_universal_link"

    fun openTicketsHelp(context: Context): Intent =
        BottomNavigationIntents.openTickets(context)
            .putExtra(TICKETS_HELP_UNIVERSAL_LINK, true)
}
