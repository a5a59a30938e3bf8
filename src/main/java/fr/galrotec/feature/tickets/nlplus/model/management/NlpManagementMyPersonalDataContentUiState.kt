/*
 * Groups the personal data field rows with the information block shown beside them.
 */
package fr.galrotec.feature.tickets.nlplus.model.management

data class NlpManagementMyPersonalDataContentUiState(
    val fields: List<NlpManagementMyPersonalDataFieldUiState>,
    val information: NlpManagementMyPersonalDataInformationUiState,
)
