/*
 * Closed set of UI states for an external card check, so an exhaustive when over it must cover all
 * four cases.
 */
package fr.galrotec.feature.tickets.purchase.ui.model

import fr.galrotec.feature.tickets.common.model.TicketsContentItemUiModel

sealed class ExternalCardStatusUiModel {

    data object Eligible : ExternalCardStatusUiModel()

    /**
     * Like Failure, this case carries a report URL that may be null.
     */
    data class NotEligible(
        val reportUrl: String?,
    ) : ExternalCardStatusUiModel()

    data class PassRead(val contentItems: List<TicketsContentItemUiModel>) :
        ExternalCardStatusUiModel()

    data class Failure(val reportUrl: String?) : ExternalCardStatusUiModel()
}
