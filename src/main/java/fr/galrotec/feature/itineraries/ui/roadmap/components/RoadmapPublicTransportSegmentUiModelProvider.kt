/*
 * Provides two preview transit legs, each built with one long positional constructor call. Between
 * them they cover both sides of several optional parts. The first has a warning drawable after its
 * line icon, a "Station fermée" traffic card and three rail positions, where the second passes
 * null for both and has one rail position. The first labels its next stops with clock times; the
 * second uses a train-at-dock resource and waiting-time resources filled with "3" and "6".
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.designcompose.components.TrafficSituationCardUiModel
import fr.galrotec.designcompose.theme.TrafficSituationColor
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
 * The Kotlin form of RoadmapPublicTransportSegmentUiModelProvider.java, whose models carry Compose
 * colours that Java cannot build: the same transit segments in the same order.
 */
class RoadmapPublicTransportSegmentUiModelProvider : PreviewParameterProvider<RoadmapStepUiModel.PublicTransportSegment> {
    /**
     * Arguments are positional, so the order of PublicTransportSegment's parameters must be kept
     * here; neighbouring String values such as station names and times would swap without any
     * compile error. Each leg repeats its polyline colour as its rail position colour, so the two
     * stay equal only if edited together. Crowdedness also differs: MILD in the first leg, HIGH in
     * the second.
     */
    override val values: Sequence<RoadmapStepUiModel.PublicTransportSegment> = sequenceOf(
        RoadmapStepUiModel.PublicTransportSegment("eyJzdG9wQXJlYUlkIjoiTERBOklERk06NzE1MTEiLCJzdG9wUGxhY2VJZCI6IkFSVDpJREZNOjQ0MDc1IiwibGluZUlkIjoiTElHOklERk06QzAxMzgyIiwiZGlyZWN0aW9uSWQiOiJESVI6SURGTTpDMDEzODI6UiJ9", LineIconUiModel("12", "file:///android_asset/icons/LIG_IDFM_C02471.svg", "fake_icon_url", -16777216, -1, "Content Description", true), R.drawable.ic_perturbation_warning_outline, false, Color(4278215740L), "Marcadet Poissonniers", "12h32", "Pigalle", "12h38", "Mairie d'Issy", TrafficSituationCardUiModel(R.drawable.ic_perturbation_warning, TextContent.TextString("Station fermée"), TrafficSituationColor.mediumFaded), false, RoadmapRailPositionUiModel(listOf(RailPositionDetailsUiModel(PositionInRail.BACK, R.drawable.ic_elevator), RailPositionDetailsUiModel(PositionInRail.MIDDLE, R.drawable.ic_stairs), RailPositionDetailsUiModel(PositionInRail.FRONT, R.drawable.ic_escalator)), "Back or Middle or Front", Color(4278215740L)), RoadmapCrowdednessLevel.MILD, listOf(NextStopViewDetails(Labels("Mairie d'Issy", "Mairie d'Issy"), NextStopsLabel.Text("12:35"), false, false, "QIKI", "Départ voie 1", null), NextStopViewDetails(Labels("Mairie d'Issy", "Mairie d'Issy"), NextStopsLabel.Text("12:39"), false, false, "NANI", null, null), NextStopViewDetails(Labels("Mairie d'Issy", "Mairie d'Issy"), NextStopsLabel.Text("12:46"), false, false, "NOTE", null, null)), "4 stations  |  6 min ", listOf("Jules Joffrin", "Lamarck Coulaincourt", "Abbesses"), true, false),
        RoadmapStepUiModel.PublicTransportSegment("eyJzdG9wQXJlYUlkIjoiTERBOklERk06NzEzMjQiLCJzdG9wUGxhY2VJZCI6IkFSVDpJREZNOjQzODk4IiwibGluZUlkIjoiTElHOklERk06QzAxMzg0IiwiZGlyZWN0aW9uSWQiOiJESVI6SURGTTpDMDEzODQ6QSJ9", LineIconUiModel("14", "file:///android_asset/icons/LIG_IDFM_C01384.svg", "fake_icon_url", -16777216, -1, "Content Description", false), null, true, Color(4284743810L), "Madeleine", "12h46", "Cour Saint-Emilion", "12h54", "Aéroport d’Orly", null, true, RoadmapRailPositionUiModel(listOf(RailPositionDetailsUiModel(PositionInRail.MIDDLE, R.drawable.ic_escalator)), "Middle", Color(4284743810L)), RoadmapCrowdednessLevel.HIGH, listOf(NextStopViewDetails(Labels("Nation", "Nation"), NextStopsLabel.TextResource(R.string.next_stops_train_at_dock), true, false, null, null, null), NextStopViewDetails(Labels("Nation", "Nation"), NextStopsLabel.TextWithResource(R.string.next_stops_waiting_time, "3"), true, false, null, null, null), NextStopViewDetails(Labels("Nation", "Nation"), NextStopsLabel.TextWithResource(R.string.next_stops_waiting_time, "6"), true, false, null, null, null)), "5 stations  |  8 min ", listOf("Pyramides", "Chatelet", "Gare de Lyon", "Bercy"), false, false),
    )
}
