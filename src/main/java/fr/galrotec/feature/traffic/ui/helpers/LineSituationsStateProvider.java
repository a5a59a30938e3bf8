/*
 * Offers three LineSituationsUiState previews: loading, error and a loaded list of line sections.
 * They are built once in the constructor and returned in that order.
 */
package fr.galrotec.feature.traffic.ui.helpers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.traffic.models.TrafficLinesSectionUiModel;
import fr.galrotec.feature.traffic.ui.home.LineSituationsUiState;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A preview parameter provider for [LineSituationsUiState]. */
@StabilityInferred(parameters = 0)
public final class LineSituationsStateProvider implements androidx.compose.ui.tooling.preview.PreviewParameterProvider<fr.galrotec.feature.traffic.ui.home.LineSituationsUiState> {
    /**
     * Fixed per provider instance, so getValues returns this same sequence each time.
     */
    @org.jetbrains.annotations.NotNull()
    private final kotlin.sequences.Sequence<fr.galrotec.feature.traffic.ui.home.LineSituationsUiState> values;
    public static final int $stable = 8;
    
    /**
     * Uses the interface default, which counts the sequence and gives three.
     */
    @Override
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    /**
     * Uses the interface default display name for each index.
     */
    @Override
    @Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public kotlin.sequences.Sequence<fr.galrotec.feature.traffic.ui.home.LineSituationsUiState> getValues() {
        return values;
    }
    
    public LineSituationsStateProvider() {
        // Holds only the RER, metro and tram-cable sections. Unlike the home preview, it has no
        // bus section.
        LineSituationsUiState.Success success = new LineSituationsUiState.Success(CollectionsKt.listOf(new TrafficLinesSectionUiModel[]{PreviewHelperKt.getRERLinesSectionUiModel(),
                PreviewHelperKt.getMetroLinesSectionUiModel(), PreviewHelperKt.getTramCableSectionUiModel()}));
        // Loading and Error are singletons, so only the Success value is specific to this
        // provider.
        values = SequencesKt.sequenceOf(new LineSituationsUiState[]{LineSituationsUiState.Loading.INSTANCE,
                LineSituationsUiState.Error.INSTANCE, success});
    }
}
