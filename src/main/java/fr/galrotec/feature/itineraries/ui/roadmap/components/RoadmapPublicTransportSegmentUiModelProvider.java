/*
 * Supplies two fixed public-transport segment samples to Compose previews through the
 * PreviewParameterProvider contract. The constructor builds both samples once into a Sequence
 * field, and getValues returns that same Sequence on every call, so each preview using this
 * provider gets the same instances. getCount and getDisplayName add nothing of their own and defer
 * to the interface defaults, which work from getValues. The first sample carries a disruption
 * icon, a traffic situation card and three rail positions. The second has no icon, no card and a
 * single rail position, so previews show both states.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.designcompose.components.LineIconUiModel;
import fr.galrotec.designcompose.components.TrafficSituationCardUiModel;
import fr.galrotec.designcompose.theme.TrafficSituationColor;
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
 * A preview parameter provider for {@link RoadmapStepUiModel.PublicTransportSegment}.
 */
@StabilityInferred(parameters = 0)
public final class RoadmapPublicTransportSegmentUiModelProvider
        implements PreviewParameterProvider<RoadmapStepUiModel.PublicTransportSegment> {
    public static final int $stable = 8;

    /**
     * Holds the two preview samples. sequenceOf builds it from an array, so it can be iterated
     * many times: getValues, the default getCount and the preview tooling can each walk it from
     * the start without using it up.
     */
    @NotNull
    private final Sequence<RoadmapStepUiModel.PublicTransportSegment> segments;

    /**
     * No-argument constructor that builds every sample up front, as a preview parameter provider
     * needs. The field is final and nothing changes it after this returns.
     */
    public RoadmapPublicTransportSegmentUiModelProvider() {
        // Order matters only for the preview index: the alert sample is index 0 and the alert-free
        // one is index 1. Each sample passes its line colour literal twice, to the segment and to
        // its rail position, so both use the same colour; changing one without the other makes
        // them differ. The first sample's next-stop labels are plain times, while the second's use
        // string resources, two of them formatted with a waiting-time argument ("3", "6"), so each
        // label kind is shown. The booleans are positional and must stay in line with the model
        // constructor's parameter order.
        segments = SequencesKt.sequenceOf(new RoadmapStepUiModel.PublicTransportSegment[]{
                /* with alert */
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
                                CollectionsKt.listOf(new RailPositionDetailsUiModel[]{
                                        new RailPositionDetailsUiModel(
                                                PositionInRail.BACK,
                                                Integer.valueOf(R.drawable.ic_elevator)
                                        ),
                                        new RailPositionDetailsUiModel(
                                                PositionInRail.MIDDLE,
                                                Integer.valueOf(R.drawable.ic_stairs)
                                        ),
                                        new RailPositionDetailsUiModel(
                                                PositionInRail.FRONT,
                                                Integer.valueOf(R.drawable.ic_escalator)
                                        )
                                }),
                                "Back or Middle or Front",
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
     * Adds no behaviour of its own: it calls the interface default, which counts the elements of
     * getValues. With the two samples above this gives 2, and adding a sample raises it with no
     * change here.
     */
    @Override
    public int getCount() {
        // Explicit super call on the interface default. Because segments can be iterated again,
        // counting it here does not affect later calls to getValues.
        return PreviewParameterProvider.super.getCount();
    }

    /**
     * Display name for the preview at a given index. It is passed straight to the interface
     * default, so no name here is derived from the sample contents.
     */
    @Override
    @Nullable
    public String getDisplayName(int index) {
        // The index is forwarded unchanged; this class adds no mapping from index to sample.
        return PreviewParameterProvider.super.getDisplayName(index);
    }

    /**
     * The only source of values for this provider; both default methods above get their answers
     * through what this returns.
     */
    @Override
    @NotNull
    public Sequence<RoadmapStepUiModel.PublicTransportSegment> getValues() {
        // Returns the same Sequence instance on every call, not a fresh one, so the sample objects
        // are shared by all previews that use this provider.
        return segments;
    }
}
