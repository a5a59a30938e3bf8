/*
 * Models the recap screen as loading, failed, or holding both a product recap and a user tickets
 * recap.
 */
package fr.galrotec.feature.tickets.catalog.model

sealed class RecapUiState {
    object Loading : RecapUiState()
    object Error : RecapUiState()
    data class Success(
        val productRecapUiModel: ProductRecapUiModel,
        val userRecapUiModel: TicketsRecapUiModel
    ) : RecapUiState()
}
