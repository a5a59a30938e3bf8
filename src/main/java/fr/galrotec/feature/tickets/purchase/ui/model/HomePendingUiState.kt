/*
 * Holds string resource ids for a pending-state prompt, plus the callback its button triggers.
 */
package fr.galrotec.feature.tickets.purchase.ui.model

import androidx.annotation.StringRes

data class HomePendingUiState(
    @param:StringRes val btnLabel: Int,
    @param:StringRes val description: Int,
    @param:StringRes val title: Int,
    val onLoadPendingClicked: () -> Unit,
)
