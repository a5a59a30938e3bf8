/*
 * State for the home screen content: pending and contracts default to null and an empty list, but
 * profile must be passed explicitly.
 */
package fr.galrotec.feature.tickets.purchase.ui.model

import fr.galrotec.feature.tickets.common.model.TicketsContractItemUiModel

data class HomeOnPassContractUiState(
    val pending: HomePendingUiState? = null,
    val header: HeaderUiState,
    val contracts: List<TicketsContractItemUiModel> = emptyList(),
    val profile: ProfileUiState?,
    val onBuyAction: () -> Unit,
    val onContractAction: (TicketsContractItemUiModel) -> Unit,
)
