/*
 * Supplies two docking-station entries for previews, each pairing a station name with an integer,
 * as an eagerly built sequence returned by getValues. Count and display names come from the
 * interface defaults, so getCount returns 2.
 */
package fr.galrotec.feature.itineraries.ui.result.helper;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.itineraries.model.RouteDockingStationDetailsUiModel;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class RouteDockingStationDetailsProvider implements PreviewParameterProvider<RouteDockingStationDetailsUiModel> {
    public static final int $stable = 8;
    /**
     * The integers 14 and 7 are stored as given, and nothing here checks or derives them.
     */
    @NotNull
    private final Sequence<RouteDockingStationDetailsUiModel> dockingStations = SequencesKt.sequenceOf(new RouteDockingStationDetailsUiModel("Mairie du 18e", 14), new RouteDockingStationDetailsUiModel("Jules Joffrin", 7));

    @Override
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    @Override
    @Nullable
    public String getDisplayName(int i) {
        // Falls back to the interface's default naming for each index.
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @Override
    @NotNull
    public Sequence<RouteDockingStationDetailsUiModel> getValues() {
        return this.dockingStations;
    }
}
