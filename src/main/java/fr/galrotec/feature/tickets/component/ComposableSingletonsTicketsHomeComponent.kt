/*
 * Holds a preview lambda that renders the pending-operation card with fixed state: three string
 * resource ids and a do-nothing callback.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.purchase.ui.model.HomePendingUiState

/**
 * remember keeps one empty lambda across recompositions.
 */
internal val pendingOperationCardPreview: @Composable () -> Unit = {
    TicketsHomePendingOperationCard(
        HomePendingUiState(
            R.string.tickets_pending_operation_error_btn,
            R.string.tickets_pending_operation_error_description,
            R.string.common_error_happened,
            remember { {} }
        )
    )
}
