package fr.galrotec.feature.tickets.nlplus.model.management

/**
 * UI model for the personal data management screen.
 *
 * @property content The UI state to apply to the screen when its content is available.
 * @property error The UI state to apply to the screen when an error occurred.
 */
data class NlpManagementMyPersonalDataUiState(
    val content: NlpManagementMyPersonalDataContentUiState? = null,
    val error: NlpManagementMyPersonalDataErrorUiState? = null,
)
