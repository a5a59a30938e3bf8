package fr.galrotec.feature.tickets.common.utils

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

/**
 * Binds the NFC adapter to the hosting activity through [viewModel] while this composable is on
 * screen, and unbinds it when it leaves. Without a hosting activity nothing is bound.
 */
@Composable
fun BindNfcAdapter(viewModel: TicketsNfcAdapterBinder) {
    val activity = LocalActivity.current ?: return
    DisposableEffect(activity, viewModel) {
        viewModel.bindNfc(activity)
        onDispose { viewModel.unbindNfc(activity) }
    }
}
