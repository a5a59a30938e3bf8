/*
 * Holds a profile and its validity end date, both already as strings.
 */
package fr.galrotec.feature.tickets.purchase.ui.model

data class ProfileUiState(val profile: String, val validityEndDate: String)
