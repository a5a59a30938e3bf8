/*
 * Builds three bus-station UI states once, in the constructor, and hands them to Compose previews
 * as a sequence. The states are a Loading singleton, an Error singleton, and a Success state
 * assembled from the shared transit preview models and a saved bus-stop route point. The sequence
 * is stored in a field, so each getValues call returns the same instances. Count and display names
 * come from the interface defaults.
 */
package fr.galrotec.feature.aroundme.ui.helpers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.domain.bookmark.models.HistoryPoint;
import fr.galrotec.domain.itineraries.model.RouteSearchPoint;
import fr.galrotec.feature.aroundme.viewmodel.AroundMeBusStationViewModel;
import fr.galrotec.feature.transit.model.TransitUiModel;
import fr.galrotec.library.core.domain.models.Labels;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class AroundMeBusStationStateProvider implements PreviewParameterProvider<AroundMeBusStationViewModel.AroundMeBusStationUiState> {
    public static final int $stable = 8;

    @NotNull
    private final Sequence<AroundMeBusStationViewModel.AroundMeBusStationUiState> values;

    public AroundMeBusStationStateProvider() {
        Labels labels = new Labels("Gare de Lyon", "Content Description");
        TransitUiModel[] transitUiModelArr = {PreviewHelperKt.firstTransitPreview, PreviewHelperKt.secondTransitPreview, PreviewHelperKt.thirdTransitPreview};
        HistoryPoint.Type type = HistoryPoint.Type.BUS_STOP;
        // Success combines the labels, the shared line tints, the three transit previews in the
        // listed order, and a saved route point typed as BUS_STOP. The last constructor argument
        // is left null.
        AroundMeBusStationViewModel.AroundMeBusStationUiState.Success success = new AroundMeBusStationViewModel.AroundMeBusStationUiState.Success(labels, PreviewHelperKt.lineTintsByMode, CollectionsKt.listOf(transitUiModelArr), new RouteSearchPoint.Saved(0, "Gare de Lyon", null, null, null, false, null, "", type, Double.valueOf(48.6949d), Double.valueOf(2.3557d), null, null, null, null, null), null);
        AroundMeBusStationViewModel.AroundMeBusStationUiState.Loading loading = AroundMeBusStationViewModel.AroundMeBusStationUiState.Loading.INSTANCE;
        AroundMeBusStationViewModel.AroundMeBusStationUiState.Error error = AroundMeBusStationViewModel.AroundMeBusStationUiState.Error.INSTANCE;
        this.values = SequencesKt.sequenceOf(loading, error, success);
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    public int getCount() {
        // The interface default counts the elements returned by getValues, which gives 3 here.
        return PreviewParameterProvider.super.getCount();
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    @org.jetbrains.annotations.Nullable
    public String getDisplayName(int i) {
        // Uses the interface default, since no per-state names are supplied.
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    @NotNull
    public Sequence<AroundMeBusStationViewModel.AroundMeBusStationUiState> getValues() {
        return this.values;
    }
}
