package fr.galrotec.feature.tickets.common.utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PatternMatcher
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.core.content.ContextCompat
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

/**
 * Listens for the installation of [packageName]; an app added under another name is ignored.
 */
fun Activity.registerTicketsInstallationBroadcastReceiver(receiver: BroadcastReceiver, packageName: String) {
    val filter = IntentFilter(Intent.ACTION_PACKAGE_ADDED).apply {
        addDataScheme("package")
        addDataSchemeSpecificPart(packageName, PatternMatcher.PATTERN_LITERAL)
    }
    ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
}

/**
 * A receiver that was not registered is left as it is.
 */
fun Activity.unregisterTicketsInstallationBroadcastReceiver(receiver: BroadcastReceiver) {
    runCatching { unregisterReceiver(receiver) }
}

/**
 * Registers for the installation of [agentPackageName] while this composable is shown; [onInstalled]
 * runs once the agent is installed.
 */
@Composable
fun TicketsAgentInstallBroadcastReceiver(agentPackageName: String, onInstalled: () -> Unit) {
    val activity = LocalActivity.current ?: return
    val currentOnInstalled by rememberUpdatedState(onInstalled)
    DisposableEffect(activity, agentPackageName) {
        val receiver = TicketsInstallationBroadcastReceiver { currentOnInstalled() }
        activity.registerTicketsInstallationBroadcastReceiver(receiver, agentPackageName)
        onDispose { activity.unregisterTicketsInstallationBroadcastReceiver(receiver) }
    }
}
