/*
 * Supplies three first-transit detail cases for previews that share one transit id and stop name
 * and differ only in their next-stops model. The first is a NextStops list flagged true whose
 * three entries carry a second string, and the last entry also carries a third. The second is
 * flagged false, leaves those strings null and ends with a label built from a string resource
 * formatted with "6". The third is the Unavailable singleton, which has no stops. getValues
 * returns the eagerly built sequence, and the interface default counts 3.
 */
package fr.galrotec.feature.itineraries.ui.result.helper;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.itineraries.R;
import fr.galrotec.feature.itineraries.model.RouteFirstTransitDetailsUiModel;
import fr.galrotec.feature.transit.model.NextStopDetails;
import fr.galrotec.feature.transit.model.NextStopsLabel;
import fr.galrotec.feature.transit.model.NextStopsUiModel;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class RouteFirstTransitDetailsUiModelProvider implements PreviewParameterProvider<RouteFirstTransitDetailsUiModel> {
    public static final int $stable = 8;
    /**
     * Literal text uses NextStopsLabel.Text, while the waiting-time label uses
     * NextStopsLabel.TextWithResource with a resource id and one argument, so both label kinds
     * appear.
     */
    @NotNull
    private final Sequence<RouteFirstTransitDetailsUiModel> firstTransitDetails = SequencesKt.sequenceOf(new RouteFirstTransitDetailsUiModel("FAKE_TRANSIT_ID", "Gare de Lyon", new NextStopsUiModel.NextStops(true, CollectionsKt.listOf(new NextStopDetails[]{new NextStopDetails(new NextStopsLabel.Text("1"), "VICK", null), new NextStopDetails(new NextStopsLabel.Text("4"), "VICK", null), new NextStopDetails(new NextStopsLabel.Text("Gare de Lyon"), "VICK", "Train Court")}), null)), new RouteFirstTransitDetailsUiModel("FAKE_TRANSIT_ID", "Gare de Lyon", new NextStopsUiModel.NextStops(false, CollectionsKt.listOf(new NextStopDetails[]{new NextStopDetails(new NextStopsLabel.Text("1"), null, null), new NextStopDetails(new NextStopsLabel.Text("4"), null, null), new NextStopDetails(new NextStopsLabel.TextWithResource(R.string.next_stops_waiting_time, "6"), null, null)}), null)), new RouteFirstTransitDetailsUiModel("FAKE_TRANSIT_ID", "Gare de Lyon", NextStopsUiModel.Unavailable.INSTANCE));

    @Override
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    @Override
    @Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @Override
    @NotNull
    public Sequence<RouteFirstTransitDetailsUiModel> getValues() {
        return this.firstTransitDetails;
    }
}
