package fr.galrotec.feature.itineraries.model

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/**
 * Represents disruption information displayed in the UI, with an optional icon and title,
 * the title color and whether the service is suspended.
 */
data class PerturbationUiModel(
    @param:DrawableRes val icon: Int?,
    val title: String?,
    val titleColor: Color,
    val isSuspended: Boolean,
)
