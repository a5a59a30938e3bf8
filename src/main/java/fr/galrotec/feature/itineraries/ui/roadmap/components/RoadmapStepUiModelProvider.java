/*
 * Supplies a varied list of roadmap steps to Compose previews, covering access, address,
 * micromobility, parking-zone, docking-station and hub points along with walk, wheel,
 * personal-vehicle and public-transport segments. The constructor builds all seventeen samples
 * once into a Sequence that can be iterated many times. getValues returns that Sequence, and
 * getCount and getDisplayName defer to the interface defaults that read it. The samples come in
 * short runs that mirror parts of a journey, and the coloured steps within a run share one colour
 * literal. The two public-transport samples repeat those of the segment provider, except that the
 * first has one rail position.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.designcompose.components.DockingStationIconUiModel;
import fr.galrotec.designcompose.components.LineIconUiModel;
import fr.galrotec.designcompose.components.TrafficSituationCardUiModel;
import fr.galrotec.designcompose.theme.TrafficSituationColor;
import fr.galrotec.designcompose.theme.VelibColor;
import fr.galrotec.feature.itineraries.R;
import fr.galrotec.feature.itineraries.model.PositionInRail;
import fr.galrotec.feature.itineraries.model.RailPositionDetailsUiModel;
import fr.galrotec.feature.itineraries.model.RoadmapCrowdednessLevel;
import fr.galrotec.feature.itineraries.model.RoadmapRailPositionUiModel;
import fr.galrotec.feature.itineraries.model.RoadmapStepUiModel;
import fr.galrotec.feature.transit.model.NextStopViewDetails;
import fr.galrotec.feature.transit.model.NextStopsLabel;
import fr.galrotec.library.core.domain.models.Labels;
import fr.galrotec.library.core.model.TextContent;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A preview parameter provider for {@link RoadmapStepUiModel}.
 */
@StabilityInferred(parameters = 0)
public final class RoadmapStepUiModelProvider implements PreviewParameterProvider<RoadmapStepUiModel> {
    public static final int $stable = 8;

    /**
     * Seventeen samples in preview-index order: index 0 is the access point and index 16 is the
     * second transit segment. sequenceOf backs it with an array, so getValues, the default
     * getCount and the tooling can each iterate it from the start without using it up.
     */
    @NotNull
    private final Sequence<RoadmapStepUiModel> steps;

    /**
     * No-argument constructor that builds every sample up front, as a preview parameter provider
     * needs. The field is final and nothing changes it afterwards, so all previews see one fixed
     * set of objects.
     */
    public RoadmapStepUiModelProvider() {
        // Runs in index order: access point, walk, arrival address (0–2); departure address given
        // as a resource, walk, micromobility point, wheel segment, parking-zone point (3–7);
        // departure address, personal-vehicle segment, arrival address (8–10); docking station
        // with two icon entries, wheel segment, docking station with one (11–13); transit segment,
        // hub point, transit segment (14–16). Within a run the coloured steps repeat one colour
        // literal, and the hub reuses the colour of the transit segment after it. Editing one of
        // these colours alone breaks that match.
        steps = SequencesKt.sequenceOf(new RoadmapStepUiModel[]{
                new RoadmapStepUiModel.AccessPoint(
                        R.string.route_result_roadmap_exit_title_at,
                        "1",
                        CollectionsKt.listOf(new TextContent.TextString("bd de la Villette")),
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        false,
                        false,
                        true,
                        "content description"
                ),
                new RoadmapStepUiModel.WalkSegment(
                        R.drawable.design_ic_walk_trimmed,
                        "269 m | 3 min",
                        true,
                        "content description"
                ),
                new RoadmapStepUiModel.AddressPoint(
                        R.drawable.ic_arrival_point,
                        new TextContent.TextResource(R.string.roadmap_address_point_arrival, null, 2, null),
                        new TextContent.TextString("4 avenue Jean Jaur\u00e8s, 75019 Paris"),
                        "12h48",
                        "content description",
                        false,
                        false
                ),
                new RoadmapStepUiModel.AddressPoint(
                        R.drawable.ic_departure_pin,
                        new TextContent.TextResource(R.string.roadmap_address_point_departure, null, 2, null),
                        new TextContent.TextResource(R.string.route_search_my_location, null, 2, null),
                        "12h30",
                        "content description",
                        true,
                        false
                ),
                new RoadmapStepUiModel.WalkSegment(
                        R.drawable.design_ic_walk_trimmed,
                        "269 m | 4 min",
                        true,
                        "content description"
                ),
                new RoadmapStepUiModel.MicromobilityPoint(
                        "V\u00e9lo Lime",
                        ColorKt.Color(4278246656L),
                        "https://assets.example/public/icon_lime.svg",
                        "12h34",
                        "content description",
                        null
                ),
                new RoadmapStepUiModel.WheelSegment(
                        ColorKt.Color(4278246656L),
                        "1,8 km | 8 min",
                        true,
                        "content description",
                        null
                ),
                new RoadmapStepUiModel.MicromobilityParkingZonePoint(
                        ColorKt.Color(4278246656L),
                        "Terminez votre trajet uniquement dans les zones balis\u00e9es",
                        "12h42",
                        "content description",
                        null
                ),
                new RoadmapStepUiModel.AddressPoint(
                        R.drawable.ic_departure_pin,
                        new TextContent.TextResource(R.string.roadmap_address_point_departure, null, 2, null),
                        new TextContent.TextString("12, Avenue Trudaine, 75009, Paris"),
                        "12h30",
                        "content description",
                        true,
                        false
                ),
                new RoadmapStepUiModel.PersonalVehicleSegment(
                        R.drawable.design_ic_bike,
                        ColorKt.Color(4278233745L),
                        "2,1 km | 10 min",
                        true,
                        "content description",
                        null
                ),
                new RoadmapStepUiModel.AddressPoint(
                        R.drawable.ic_arrival_point,
                        new TextContent.TextResource(R.string.roadmap_address_point_arrival, null, 2, null),
                        new TextContent.TextString("1, Rue du Commandant Mortenol, 75011, Paris"),
                        "12h40",
                        "content description",
                        false,
                        false
                ),
                new RoadmapStepUiModel.DockingStationPoint(
                        "Square d\u2019Anvers",
                        ColorKt.Color(4294693408L),
                        "https://assets.example/public/icon_velib.svg",
                        "12h34",
                        true,
                        true,
                        CollectionsKt.listOf(new DockingStationIconUiModel[]{
                                new DockingStationIconUiModel(
                                        "4",
                                        VelibColor.INSTANCE.getMechanical_0d7_KjU(),
                                        R.drawable.design_ic_bike,
                                        null
                                ),
                                new DockingStationIconUiModel(
                                        "7",
                                        VelibColor.INSTANCE.getElectrical_0d7_KjU(),
                                        R.drawable.design_ic_ebike,
                                        null
                                )
                        }),
                        "content description",
                        null
                ),
                new RoadmapStepUiModel.WheelSegment(
                        ColorKt.Color(4294693408L),
                        "1,8 km | 8 min",
                        true,
                        "content description",
                        null
                ),
                new RoadmapStepUiModel.DockingStationPoint(
                        "Gare de l\u2019Est - Verdun",
                        ColorKt.Color(4294693408L),
                        "https://assets.example/public/icon_velib.svg",
                        "12h42",
                        false,
                        true,
                        CollectionsKt.listOf(
                                new DockingStationIconUiModel(
                                        "11",
                                        VelibColor.INSTANCE.getParking_0d7_KjU(),
                                        R.drawable.ic_parking,
                                        null
                                )
                        ),
                        "content description",
                        null
                ),
                new RoadmapStepUiModel.PublicTransportSegment(
                        "eyJzdG9wQXJlYUlkIjoiTERBOklERk06NzE1MTEiLCJzdG9wUGxhY2VJZCI6IkFSVDpJREZNOjQ0MDc1IiwibGluZUlkIjoiTElHOklERk06QzAxMzgyIiwiZGlyZWN0aW9uSWQiOiJESVI6SURGTTpDMDEzODI6UiJ9",
                        new LineIconUiModel(
                                "12",
                                "file:///android_asset/icons/LIG_IDFM_C02471.svg",
                                "fake_icon_url",
                                -16777216,
                                -1,
                                "Content Description",
                                true
                        ),
                        Integer.valueOf(R.drawable.ic_perturbation_warning_outline),
                        false,
                        ColorKt.Color(4278215740L),
                        "Marcadet Poissonniers",
                        "12h32",
                        "Pigalle",
                        "12h38",
                        "Mairie d'Issy",
                        new TrafficSituationCardUiModel(
                                R.drawable.ic_perturbation_warning,
                                new TextContent.TextString("Station ferm\u00e9e"),
                                TrafficSituationColor.INSTANCE.getMediumFaded_0d7_KjU(),
                                null
                        ),
                        false,
                        new RoadmapRailPositionUiModel(
                                CollectionsKt.listOf(
                                        new RailPositionDetailsUiModel(
                                                PositionInRail.BACK,
                                                Integer.valueOf(R.drawable.ic_stairs)
                                        )
                                ),
                                "Back",
                                ColorKt.Color(4278215740L),
                                null
                        ),
                        RoadmapCrowdednessLevel.MILD,
                        CollectionsKt.listOf(new NextStopViewDetails[]{
                                new NextStopViewDetails(
                                        new Labels("Mairie d'Issy", "Mairie d'Issy"),
                                        new NextStopsLabel.Text("12:35"),
                                        false,
                                        false,
                                        "QIKI",
                                        "D\u00e9part voie 1",
                                        null,
                                        72,
                                        null
                                ),
                                new NextStopViewDetails(
                                        new Labels("Mairie d'Issy", "Mairie d'Issy"),
                                        new NextStopsLabel.Text("12:39"),
                                        false,
                                        false,
                                        "NANI",
                                        null,
                                        null,
                                        104,
                                        null
                                ),
                                new NextStopViewDetails(
                                        new Labels("Mairie d'Issy", "Mairie d'Issy"),
                                        new NextStopsLabel.Text("12:46"),
                                        false,
                                        false,
                                        "NOTE",
                                        null,
                                        null,
                                        104,
                                        null
                                )
                        }),
                        "4 stations  |  6 min ",
                        CollectionsKt.listOf(new String[]{
                                "Jules Joffrin",
                                "Lamarck Coulaincourt",
                                "Abbesses"
                        }),
                        true,
                        false,
                        null
                ),
                new RoadmapStepUiModel.HubPoint(
                        "Madeleine",
                        "200 m | 2 min",
                        "12h44",
                        ColorKt.Color(4284743810L),
                        "content description",
                        null
                ),
                new RoadmapStepUiModel.PublicTransportSegment(
                        "eyJzdG9wQXJlYUlkIjoiTERBOklERk06NzEzMjQiLCJzdG9wUGxhY2VJZCI6IkFSVDpJREZNOjQzODk4IiwibGluZUlkIjoiTElHOklERk06QzAxMzg0IiwiZGlyZWN0aW9uSWQiOiJESVI6SURGTTpDMDEzODQ6QSJ9",
                        new LineIconUiModel(
                                "14",
                                "file:///android_asset/icons/LIG_IDFM_C01384.svg",
                                "fake_icon_url",
                                -16777216,
                                -1,
                                "Content Description",
                                false
                        ),
                        null,
                        true,
                        ColorKt.Color(4284743810L),
                        "Madeleine",
                        "12h46",
                        "Cour Saint-Emilion",
                        "12h54",
                        "A\u00e9roport d\u2019Orly",
                        null,
                        true,
                        new RoadmapRailPositionUiModel(
                                CollectionsKt.listOf(
                                        new RailPositionDetailsUiModel(
                                                PositionInRail.MIDDLE,
                                                Integer.valueOf(R.drawable.ic_escalator)
                                        )
                                ),
                                "Middle",
                                ColorKt.Color(4284743810L),
                                null
                        ),
                        RoadmapCrowdednessLevel.HIGH,
                        CollectionsKt.listOf(new NextStopViewDetails[]{
                                new NextStopViewDetails(
                                        new Labels("Nation", "Nation"),
                                        new NextStopsLabel.TextResource(R.string.next_stops_train_at_dock),
                                        true,
                                        false,
                                        null,
                                        null,
                                        null,
                                        120,
                                        null
                                ),
                                new NextStopViewDetails(
                                        new Labels("Nation", "Nation"),
                                        new NextStopsLabel.TextWithResource(R.string.next_stops_waiting_time, "3"),
                                        true,
                                        false,
                                        null,
                                        null,
                                        null,
                                        120,
                                        null
                                ),
                                new NextStopViewDetails(
                                        new Labels("Nation", "Nation"),
                                        new NextStopsLabel.TextWithResource(R.string.next_stops_waiting_time, "6"),
                                        true,
                                        false,
                                        null,
                                        null,
                                        null,
                                        120,
                                        null
                                )
                        }),
                        "5 stations  |  8 min ",
                        CollectionsKt.listOf(new String[]{
                                "Pyramides",
                                "Chatelet",
                                "Gare de Lyon",
                                "Bercy"
                        }),
                        false,
                        false,
                        null
                )
        });
    }

    /**
     * Calls the interface default, which counts the elements of getValues. With the samples above
     * this gives 17, and adding or removing a sample changes it with no edit here.
     */
    @Override
    public int getCount() {
        // Explicit super call to the default. Counting walks steps from the start, which does not
        // affect getValues because the Sequence can be iterated again.
        return PreviewParameterProvider.super.getCount();
    }

    /**
     * Display name for a preview index, forwarded to the interface default. The name is therefore
     * not derived from which step variant sits at that index.
     */
    @Override
    @Nullable
    public String getDisplayName(int index) {
        // The index reaches the default unchanged; this class adds no mapping from index to step.
        return PreviewParameterProvider.super.getDisplayName(index);
    }

    /**
     * The only source of values. Both default methods above read their answers through it, so
     * changing what this returns also changes the count.
     */
    @Override
    @NotNull
    public Sequence<RoadmapStepUiModel> getValues() {
        // Returns the same Sequence instance every time, so every preview using this provider
        // shares the same step objects and none is rebuilt per call.
        return steps;
    }
}
