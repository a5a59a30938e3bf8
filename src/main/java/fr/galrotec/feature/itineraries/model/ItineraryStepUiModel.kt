/*
 * Defines the closed set of step variants an itinerary row can show, so a when over a step covers
 * walk, vehicle and public transport with no else branch.
 */
package fr.galrotec.feature.itineraries.model

import androidx.annotation.DrawableRes
import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.library.core.domain.models.BusinessMode

/**
 * Represents the UI state for an itinerary section step (walk, public transport, or vehicle),
 * providing step-specific presentation data.
 */
sealed interface ItineraryStepUiModel {
    /**
     * The duration is already-formatted text, so any formatting must happen before this model is
     * built.
     */
    data class Walk(
        @param:DrawableRes val icon: Int,
        val duration: String,
        val isFullWalk: Boolean,
    ) : ItineraryStepUiModel
    /**
     * Both optional fields have defaults, so a vehicle step can be built from its drawable icon
     * alone.
     */
    data class Vehicle(
        @param:DrawableRes val icon: Int,
        val providerIconUrl: String? = null,
        val isFullBicycle: Boolean = false,
    ) : ItineraryStepUiModel

    /**
     * transitId has no default but follows the defaulted shouldShowBusinessMode, so callers that
     * omit that flag must pass transitId by name.
     */
    data class PublicTransport(
        val businessMode: BusinessMode,
        val lineIconUiModel: LineIconUiModel,
        @param:DrawableRes val trafficSituationIcon: Int?,
        val isAirConditioned: Boolean,
        val shouldShowBusinessMode: Boolean = true,
        val transitId: String,
    ) : ItineraryStepUiModel
}
