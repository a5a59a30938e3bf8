/*
 * Holds UI state for one card. The three flags default to false and contracts defaults to an empty
 * list, so callers must supply only calypsoId and sectionButton.
 */
package fr.galrotec.feature.tickets.customerservice.model

import androidx.compose.runtime.Stable
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.common.model.TicketsContractUiModel

@Stable
data class BlacklistCardsUiModel(
    val isBlocked: Boolean = false,
    val isRestorable: Boolean = false,
    val isSave: Boolean = false,
    val calypsoId: String,
    val contracts: List<TicketsContractUiModel> = emptyList(),
    val sectionButton: RssButtonUiModel,
)
