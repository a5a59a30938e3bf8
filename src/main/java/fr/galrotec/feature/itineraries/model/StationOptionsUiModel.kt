/*
 * Describes one station choice for Compose: its id, its Labels text and whether it is currently
 * selected.
 */
package fr.galrotec.feature.itineraries.model

import androidx.compose.runtime.Stable

import fr.galrotec.library.core.domain.models.Labels

@Stable
data class StationOptionsUiModel(
    val id: String,
    val label: Labels,
    val isSelected: Boolean
)
