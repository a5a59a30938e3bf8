/*
 * Describes an itinerary roadmap as a sealed set of display models, split into point variants
 * (places, most with a time) and segment variants (stretches travelled between them). Values
 * arrive already formatted: times are strings, icons are drawable or string resource ids, and
 * colours are Compose Color values. Because the interface is sealed, the compiler flags any
 * exhaustive `when` over RoadmapStepUiModel that does not handle a newly added variant.
 */
package fr.galrotec.feature.itineraries.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import fr.galrotec.designcompose.components.DockingStationIconUiModel
import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.designcompose.components.TrafficSituationCardUiModel
import fr.galrotec.feature.transit.model.NextStopViewDetails
import fr.galrotec.library.core.model.TextContent

sealed interface RoadmapStepUiModel {
    /**
     * Two flags, isDeparture and isArrivalToPublicTransport, let the same address model serve as
     * the origin, as the destination or as the point where a walk reaches transit.
     */
    data class AddressPoint(
        @DrawableRes
        val icon: Int,
        val title: TextContent,
        val address: TextContent,
        val time: String,
        val contentDescription: String,
        val isDeparture: Boolean,
        val isArrivalToPublicTransport: Boolean,
    ) : RoadmapStepUiModel

    data class HubPoint(
        val name: String,
        val description: String,
        val time: String,
        val polylineColor: Color,
        val contentDescription: String,
    ) : RoadmapStepUiModel

    /**
     * The title is a string resource id rather than TextContent, and accessNumber, mentions and
     * otherMentions have defaults (null and empty lists), so callers may leave them out.
     */
    data class AccessPoint(
        @StringRes
        val title: Int,
        val accessNumber: String? = null,
        val labels: List<TextContent>,
        val mentions: List<String> = emptyList(),
        val otherMentions: List<String> = emptyList(),
        val isTouristic: Boolean,
        val isEntrance: Boolean,
        val showDetails: Boolean,
        val contentDescription: String,
    ) : RoadmapStepUiModel

    data class MicromobilityPoint(
        val providerName: String,
        val providerColor: Color,
        val providerIconUrl: String,
        val time: String,
        val contentDescription: String,
    ) : RoadmapStepUiModel

    /**
     * Unlike MicromobilityPoint, this variant has no provider name or icon URL, only the provider
     * colour.
     */
    data class MicromobilityParkingZonePoint(
        val providerColor: Color,
        val description: String,
        val time: String,
        val contentDescription: String,
    ) : RoadmapStepUiModel

    /**
     * The list of DockingStationIconUiModel may be empty; showSubscriptionButton is a separate
     * flag and does not depend on isDeparture.
     */
    data class DockingStationPoint(
        val name: String,
        val providerColor: Color,
        val providerIconUrl: String,
        val time: String,
        val isDeparture: Boolean,
        val showSubscriptionButton: Boolean,
        val dockingStationIcons: List<DockingStationIconUiModel>,
        val contentDescription: String,
    ) : RoadmapStepUiModel

    data class WheelSegment(
        val providerColor: Color,
        val description: String,
        val showMapIcon: Boolean,
        val contentDescription: String,
    ) : RoadmapStepUiModel

    data class WalkSegment(
        @DrawableRes
        val icon: Int,
        val description: String,
        val showMapIcon: Boolean,
        val contentDescription: String,
    ) : RoadmapStepUiModel

    data class PersonalVehicleSegment(
        @DrawableRes
        val icon: Int,
        val polylineColor: Color,
        val description: String,
        val showMapIcon: Boolean,
        val contentDescription: String,
    ) : RoadmapStepUiModel

    /**
     * Both ends of the ride are stored as a station name and a formatted time. The traffic
     * situation, its icon, the rail position and the crowdedness level are nullable, so each can
     * be absent. Unlike the other variants, this one has no contentDescription field.
     */
    data class PublicTransportSegment(
        val transitId: String,
        val lineIcon: LineIconUiModel,
        @DrawableRes
        val trafficSituationIcon: Int?,
        val isAirConditioned: Boolean,
        val polylineColor: Color,
        val departureStation: String,
        val departureTime: String,
        val arrivalStation: String,
        val arrivalTime: String,
        val direction: String,
        val trafficSituation: TrafficSituationCardUiModel?,
        val hasSpecialFare: Boolean,
        val railPosition: RoadmapRailPositionUiModel?,
        val crowdednessLevel: RoadmapCrowdednessLevel?,
        val nextStops: List<NextStopViewDetails>,
        val stationsLabel: String,
        val stations: List<String>,
        val displayArrivalStation: Boolean,
        val isRoadmapShare: Boolean,
    ) : RoadmapStepUiModel
}
