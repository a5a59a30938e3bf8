/*
 * Groups rail position details under one label and display color.
 */
package fr.galrotec.feature.itineraries.model

import androidx.compose.ui.graphics.Color

data class RoadmapRailPositionUiModel(
    val positions: List<RailPositionDetailsUiModel>,
    val label: String,
    val color: Color
)
