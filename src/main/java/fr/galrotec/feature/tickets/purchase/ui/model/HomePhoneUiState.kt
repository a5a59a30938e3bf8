/*
 * Holds a loading flag and optional slots, one for each HomePhoneContentUiState case shown here.
 */
package fr.galrotec.feature.tickets.purchase.ui.model

/**
 * Every field defaults to false or null, so calling the constructor with no arguments gives an
 * idle state with no content.
 */
data class HomePhoneUiState(
    val isLoading: Boolean = false,
    val supportContent: HomePhoneContentUiState.SupportContent? = null,
    val failure: HomePhoneContentUiState.GenericError? = null,
    val installService: HomePhoneContentUiState.ServiceNotInstalled? = null,
    val complementaryApp: HomePhoneContentUiState.ComplementaryApp? = null,
    val empty: HomePhoneContentUiState.Empty? = null,
    val incompatible: HomePhoneContentUiState.Incompatible? = null,
)
