/*
 * Closed set of UI states for the phone's status. Only Eligible carries content items, and Failure
 * carries a report URL that may be null.
 */
package fr.galrotec.feature.tickets.purchase.ui.model

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.feature.tickets.common.model.TicketsContentItemUiModel

sealed class PhoneStatusUiModel {

    data object NotInitialized : PhoneStatusUiModel()

    data object Incompatible : PhoneStatusUiModel()

    data object FormerUser : PhoneStatusUiModel()

    data class Eligible(val contentItems: List<TicketsContentItemUiModel>) :
        PhoneStatusUiModel()

    data class Failure(val reportUrl: String?) : PhoneStatusUiModel()

    /**
     * Carries whether this is an update, the source type, and the agent's name and package name.
     */
    data class HandleComplementaryApp(
        val isUpdate: Boolean,
        val sourceTypeDomain: SourceTypeDomain,
        val agentName: String,
        val agentPackageName: String,
    ) : PhoneStatusUiModel()
}
