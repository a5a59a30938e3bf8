/*
 * Represents the history screen's three display states: loading carries skeleton rows, success
 * carries real items, and an error pairs dialog content with a cause.
 */
package fr.galrotec.feature.tickets.history.model

import fr.galrotec.library.design.ui.widget.TemplateDialogLayout

sealed class TicketsHistoryUiModel {
    data class Loading(val items: List<TicketsHistorySkeletonUiModel>) : TicketsHistoryUiModel()

    data class Error(
        val templateUiModel: TemplateDialogLayout.TemplateUiModel,
        val cause: ErrorCause
    ) : TicketsHistoryUiModel()

    data class Success(val items: List<TicketsHistoryItemUiModel>) : TicketsHistoryUiModel()

    /**
     * Separates network and token failures from generic ones.
     */
    enum class ErrorCause {
        GENERIC, NETWORK, INVALID_TOKEN
    }
}
