/*
 * Holds loading, error and optional success details; by default nothing is loading, failed or
 * loaded.
 */
package fr.galrotec.feature.traffic.models

data class LineSituationDetailsUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val details: LineSituationsDetailsSuccessUiState? = null
)
