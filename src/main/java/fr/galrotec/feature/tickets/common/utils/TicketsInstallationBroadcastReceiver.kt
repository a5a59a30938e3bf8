package fr.galrotec.feature.tickets.common.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import fr.galrotec.feature.tickets.common.ui.TicketsActivity

/**
 * Broadcast receiver for ticketing SDK installation
 */
class TicketsInstallationBroadcastReceiver(
    private val block: () -> Unit
) : BroadcastReceiver() {

    /**
     * Launch ticketing service activity on broadcast receive
     */
    override fun onReceive(context: Context, intent: Intent?) {
        // REORDER_TO_FRONT brings a running TicketsActivity forward rather than stacking a new
        // one.
        context.startActivity(
            Intent(context, TicketsActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            )
        )
        // The callback runs on every broadcast, after the launch request, whatever the intent
        // holds.
        block()
    }
}
