/*
 * Supplies previews of the POI results screen in its three states, reusing the error singleton and
 * the shared POI fixtures.
 */
package fr.galrotec.feature.aroundme.ui.preview;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.aroundme.ui.model.AroundMeErrorType;
import fr.galrotec.feature.aroundme.ui.model.AroundMeResultsPoiUiState;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class AroundMeResultsPoiUiStateProvider implements PreviewParameterProvider<AroundMeResultsPoiUiState> {
    public static final int $stable = 0;

    @Override
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    @Nullable
    @Override
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @NotNull
    @Override
    public Sequence<AroundMeResultsPoiUiState> getValues() {
        // The states come in order: loading, then an error with ServiceUnavailable, then success
        // holding the first and second POI in that order.
        return SequencesKt.sequenceOf(
                AroundMeResultsPoiUiState.Loading.INSTANCE,
                new AroundMeResultsPoiUiState.Error(AroundMeErrorType.ServiceUnavailable.INSTANCE),
                new AroundMeResultsPoiUiState.Success(
                        CollectionsKt.listOf(
                                AroundMeResultsPoiPreviewHelperKt.firstPoi,
                                AroundMeResultsPoiPreviewHelperKt.secondPoi
                        )
                )
        );
    }
}
