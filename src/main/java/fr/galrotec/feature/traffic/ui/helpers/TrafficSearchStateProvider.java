/*
 * Offers four TrafficSearchUiState previews: loading, empty, error, and a loaded map of mode
 * sections to selectable lines. They are built once in the constructor and returned in that order.
 */
package fr.galrotec.feature.traffic.ui.helpers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.traffic.models.LineSelectionSectionUiModel;
import fr.galrotec.feature.traffic.ui.search.TrafficSearchUiState;
import fr.galrotec.library.core.domain.models.BusinessMode;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A preview parameter provider for [TrafficSearchUiState]. */
@StabilityInferred(parameters = 0)
public final class TrafficSearchStateProvider implements androidx.compose.ui.tooling.preview.PreviewParameterProvider<fr.galrotec.feature.traffic.ui.search.TrafficSearchUiState> {
    /**
     * Built once per instance and returned unchanged by getValues.
     */
    @org.jetbrains.annotations.NotNull()
    private final kotlin.sequences.Sequence<fr.galrotec.feature.traffic.ui.search.TrafficSearchUiState> values;
    public static final int $stable = 8;
    
    /**
     * Uses the interface default, which counts the sequence and gives four.
     */
    @Override
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    @Override
    @Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public kotlin.sequences.Sequence<fr.galrotec.feature.traffic.ui.search.TrafficSearchUiState> getValues() {
        return values;
    }
    
    public TrafficSearchStateProvider() {
        // Kotlin's mapOf keeps insertion order, so sections appear as RER, metro, then bus. Each
        // key is a LineSelectionSectionUiModel made from the mode's display name and false.
        TrafficSearchUiState.Success success = new TrafficSearchUiState.Success(MapsKt.mapOf(TuplesKt.to(new LineSelectionSectionUiModel(BusinessMode.RER.getDisplayName(),
                false), PreviewHelperKt.getRERLineSelectionUiModel()),
                TuplesKt.to(new LineSelectionSectionUiModel(BusinessMode.METRO.getDisplayName(), false),
                PreviewHelperKt.getMetroLineSelectionUiModel()),
                TuplesKt.to(new LineSelectionSectionUiModel(BusinessMode.BUS.getDisplayName(), false),
                CollectionsKt.emptyList())));
        // Loading, Empty and Error are singletons. The preview index follows this array order.
        values = SequencesKt.sequenceOf(new TrafficSearchUiState[]{TrafficSearchUiState.Loading.INSTANCE,
                TrafficSearchUiState.Empty.INSTANCE, TrafficSearchUiState.Error.INSTANCE, success});
    }
}
