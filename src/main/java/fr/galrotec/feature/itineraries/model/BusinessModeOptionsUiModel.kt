/*
 * Carries Int lists of icons and texts; @Stable lets Compose treat instances as stable during
 * recomposition.
 */
package fr.galrotec.feature.itineraries.model

import androidx.compose.runtime.Stable

@Stable
data class BusinessModeOptionsUiModel(
    val businessModeIcons: List<Int>,
    val businessModeTexts: List<Int>
)
