/*
 * Feeds sample roadmap steps to Compose previews: a preview that takes this provider as its
 * parameter source is drawn once for each element of values. The steps are laid out as several
 * short journeys one after another: a walking exit, a shared micromobility ride between two
 * addresses, a personal bike ride, a ride between two docking stations, and two public transport
 * legs joined by a hub point. Within each journey the point and its segment reuse one Color value.
 * For example, the micromobility point, wheel segment and parking zone all use Color(4278246656L).
 * RoadmapUiStateProvider reads the whole sequence with toList, so any step added, removed or
 * reordered here also changes that screen preview.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import fr.galrotec.designcompose.components.DockingStationIconUiModel
import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.designcompose.components.TrafficSituationCardUiModel
import fr.galrotec.designcompose.theme.TrafficSituationColor
import fr.galrotec.designcompose.theme.VelibColor
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.PositionInRail
import fr.galrotec.feature.itineraries.model.RailPositionDetailsUiModel
import fr.galrotec.feature.itineraries.model.RoadmapCrowdednessLevel
import fr.galrotec.feature.itineraries.model.RoadmapRailPositionUiModel
import fr.galrotec.feature.itineraries.model.RoadmapStepUiModel
import fr.galrotec.feature.transit.model.NextStopViewDetails
import fr.galrotec.feature.transit.model.NextStopsLabel
import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.core.model.TextContent

/**
 * The Kotlin form of RoadmapStepUiModelProvider.java, whose models carry Compose colours that Java
 * cannot build: the same 17 steps, covering every RoadmapStepUiModel kind, in the same order.
 */
class RoadmapStepUiModelProvider : PreviewParameterProvider<RoadmapStepUiModel> {
    /**
     * sequenceOf builds all the models when the provider is created, and each one is then handed
     * to a preview in the order listed. Each address departure pin passes true as its sixth
     * argument, and each arrival passes false. The two docking stations differ in their icon
     * lists: the first shows 4 mechanical and 7 electric bikes, the second shows 11 parking spots.
     * The two public transport segments cover opposite cases. The first has a warning icon, a
     * traffic card and plain-text next stops. The second passes null for both icon and card and
     * builds its next stops from string resources, for example a waiting time of "3" and then "6".
     * Each segment's colour is repeated in its rail position model, and the hub point uses the
     * second segment's colour.
     */
    override val values: Sequence<RoadmapStepUiModel> = sequenceOf(
        RoadmapStepUiModel.AccessPoint(R.string.route_result_roadmap_exit_title_at, "1", listOf(TextContent.TextString("bd de la Villette")), emptyList(), emptyList(), false, false, true, "content description"),
        RoadmapStepUiModel.WalkSegment(R.drawable.design_ic_walk_trimmed, "269 m | 3 min", true, "content description"),
        RoadmapStepUiModel.AddressPoint(R.drawable.ic_arrival_point, TextContent.TextResource(R.string.roadmap_address_point_arrival), TextContent.TextString("4 avenue Jean Jaurès, 75019 Paris"), "12h48", "content description", false, false),
        RoadmapStepUiModel.AddressPoint(R.drawable.ic_departure_pin, TextContent.TextResource(R.string.roadmap_address_point_departure), TextContent.TextResource(R.string.route_search_my_location), "12h30", "content description", true, false),
        RoadmapStepUiModel.WalkSegment(R.drawable.design_ic_walk_trimmed, "269 m | 4 min", true, "content description"),
        RoadmapStepUiModel.MicromobilityPoint("Vélo Lime", Color(4278246656L), "https://assets.example/public/icon_lime.svg", "12h34", "content description"),
        RoadmapStepUiModel.WheelSegment(Color(4278246656L), "1,8 km | 8 min", true, "content description"),
        RoadmapStepUiModel.MicromobilityParkingZonePoint(Color(4278246656L), "Terminez votre trajet uniquement dans les zones balisées", "12h42", "content description"),
        RoadmapStepUiModel.AddressPoint(R.drawable.ic_departure_pin, TextContent.TextResource(R.string.roadmap_address_point_departure), TextContent.TextString("12, Avenue Trudaine, 75009, Paris"), "12h30", "content description", true, false),
        RoadmapStepUiModel.PersonalVehicleSegment(R.drawable.design_ic_bike, Color(4278233745L), "2,1 km | 10 min", true, "content description"),
        RoadmapStepUiModel.AddressPoint(R.drawable.ic_arrival_point, TextContent.TextResource(R.string.roadmap_address_point_arrival), TextContent.TextString("1, Rue du Commandant Mortenol, 75011, Paris"), "12h40", "content description", false, false),
        RoadmapStepUiModel.DockingStationPoint("Square d’Anvers", Color(4294693408L), "https://assets.example/public/icon_velib.svg", "12h34", true, true, listOf(DockingStationIconUiModel("4", VelibColor.mechanical, R.drawable.design_ic_bike), DockingStationIconUiModel("7", VelibColor.electrical, R.drawable.design_ic_ebike)), "content description"),
        RoadmapStepUiModel.WheelSegment(Color(4294693408L), "1,8 km | 8 min", true, "content description"),
        RoadmapStepUiModel.DockingStationPoint("Gare de l’Est - Verdun", Color(4294693408L), "https://assets.example/public/icon_velib.svg", "12h42", false, true, listOf(DockingStationIconUiModel("11", VelibColor.parking, R.drawable.ic_parking)), "content description"),
        RoadmapStepUiModel.PublicTransportSegment("eyJzdG9wQXJlYUlkIjoiTERBOklERk06NzE1MTEiLCJzdG9wUGxhY2VJZCI6IkFSVDpJREZNOjQ0MDc1IiwibGluZUlkIjoiTElHOklERk06QzAxMzgyIiwiZGlyZWN0aW9uSWQiOiJESVI6SURGTTpDMDEzODI6UiJ9", LineIconUiModel("12", "file:///android_asset/icons/LIG_IDFM_C02471.svg", "fake_icon_url", -16777216, -1, "Content Description", true), R.drawable.ic_perturbation_warning_outline, false, Color(4278215740L), "Marcadet Poissonniers", "12h32", "Pigalle", "12h38", "Mairie d'Issy", TrafficSituationCardUiModel(R.drawable.ic_perturbation_warning, TextContent.TextString("Station fermée"), TrafficSituationColor.mediumFaded), false, RoadmapRailPositionUiModel(listOf(RailPositionDetailsUiModel(PositionInRail.BACK, R.drawable.ic_stairs)), "Back", Color(4278215740L)), RoadmapCrowdednessLevel.MILD, listOf(NextStopViewDetails(Labels("Mairie d'Issy", "Mairie d'Issy"), NextStopsLabel.Text("12:35"), false, false, "QIKI", "Départ voie 1", null), NextStopViewDetails(Labels("Mairie d'Issy", "Mairie d'Issy"), NextStopsLabel.Text("12:39"), false, false, "NANI", null, null), NextStopViewDetails(Labels("Mairie d'Issy", "Mairie d'Issy"), NextStopsLabel.Text("12:46"), false, false, "NOTE", null, null)), "4 stations  |  6 min ", listOf("Jules Joffrin", "Lamarck Coulaincourt", "Abbesses"), true, false),
        RoadmapStepUiModel.HubPoint("Madeleine", "200 m | 2 min", "12h44", Color(4284743810L), "content description"),
        RoadmapStepUiModel.PublicTransportSegment("eyJzdG9wQXJlYUlkIjoiTERBOklERk06NzEzMjQiLCJzdG9wUGxhY2VJZCI6IkFSVDpJREZNOjQzODk4IiwibGluZUlkIjoiTElHOklERk06QzAxMzg0IiwiZGlyZWN0aW9uSWQiOiJESVI6SURGTTpDMDEzODQ6QSJ9", LineIconUiModel("14", "file:///android_asset/icons/LIG_IDFM_C01384.svg", "fake_icon_url", -16777216, -1, "Content Description", false), null, true, Color(4284743810L), "Madeleine", "12h46", "Cour Saint-Emilion", "12h54", "Aéroport d’Orly", null, true, RoadmapRailPositionUiModel(listOf(RailPositionDetailsUiModel(PositionInRail.MIDDLE, R.drawable.ic_escalator)), "Middle", Color(4284743810L)), RoadmapCrowdednessLevel.HIGH, listOf(NextStopViewDetails(Labels("Nation", "Nation"), NextStopsLabel.TextResource(R.string.next_stops_train_at_dock), true, false, null, null, null), NextStopViewDetails(Labels("Nation", "Nation"), NextStopsLabel.TextWithResource(R.string.next_stops_waiting_time, "3"), true, false, null, null, null), NextStopViewDetails(Labels("Nation", "Nation"), NextStopsLabel.TextWithResource(R.string.next_stops_waiting_time, "6"), true, false, null, null, null)), "5 stations  |  8 min ", listOf("Pyramides", "Chatelet", "Gare de Lyon", "Bercy"), false, false),
    )
}
