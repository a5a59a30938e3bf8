package fr.galrotec.feature.itineraries.model

import androidx.annotation.DrawableRes

/**
 * Provides UI representation data for a position in a rail vehicle, showing
 * the position and an optional associated equipment icon.
 */
data class RailPositionDetailsUiModel(
    val position: PositionInRail,
    @param:DrawableRes val equipmentIcon: Int?
)
