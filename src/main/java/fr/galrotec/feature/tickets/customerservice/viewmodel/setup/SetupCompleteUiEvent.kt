/*
 * Closed set of outcomes the setup screen acts on after an install attempt. Only Error carries
 * data: the source type, which may be null.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.setup

import fr.galrotec.domain.tickets.models.SourceTypeDomain

/**
 * Events returned by [TicketsCsSetupViewModel.manageInstallResult] to trigger the right actions.
 */
internal sealed interface SetupCompleteUiEvent {
    data object Quit : SetupCompleteUiEvent

    data object Compatible : SetupCompleteUiEvent

    data class Error(val sourceType: SourceTypeDomain?) : SetupCompleteUiEvent

    data object NotCompatible : SetupCompleteUiEvent
}
