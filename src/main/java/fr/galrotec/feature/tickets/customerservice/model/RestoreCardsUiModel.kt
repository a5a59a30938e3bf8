/*
 * Immutable UI state for one card section: the header texts with an optional side status, a
 * contract list that is empty by default, a single button, and the calypsoId.
 */
package fr.galrotec.feature.tickets.customerservice.model

import androidx.compose.runtime.Stable
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.common.model.TicketsContractUiModel
import fr.galrotec.feature.tickets.component.DetailedInformationType

@Stable
data class RestoreCardsUiModel (
    val headerTitle: String,
    val headerSubTitle: String,
    val headerSideStatus: DetailedInformationType? = null,
    val contracts: List<TicketsContractUiModel> = emptyList(),
    val sectionButton: RssButtonUiModel,
    val calypsoId: String
)
