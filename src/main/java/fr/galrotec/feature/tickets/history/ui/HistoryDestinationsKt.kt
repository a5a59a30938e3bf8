/*
 * Maps a route string to top-bar state by matching destination serial names; unknown routes get
 * the list's back handler and an access-restricted title.
 */
@file:JvmName("HistoryDestinationsKt")

package fr.galrotec.feature.tickets.history.ui

import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState

fun String.getActionBar(actions: TicketsHistoryNavigationActions): ActionBarUiState = when {
    this == HistoryDestinations.HistoryList.serializer().descriptor.serialName -> ActionBarUiState(actions.list.navigateBack, R.string.tickets_history_title)
    // Checked before HistoryDetails because, with default serial names, HistoryDetails' name is a
    // prefix of HistoryDetailsInvoice's, so the reverse order would send invoice routes to
    // details.
    startsWith(HistoryDestinations.HistoryDetailsInvoice.serializer().descriptor.serialName) -> ActionBarUiState(
        navigationAction = actions.invoice.navigateBack,
        titleResId = R.string.tickets_history_resend_invoice_by_email_title,
        icon = TopBarIconUiState.Close(action = actions.invoice.navigateBack)
    )
    startsWith(HistoryDestinations.HistoryDetails.serializer().descriptor.serialName) -> ActionBarUiState(actions.details.navigateBack, R.string.tickets_details_title)
    else -> ActionBarUiState(actions.list.navigateBack, R.string.common_access_restricted)
}
