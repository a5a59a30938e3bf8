/*
 * Supplies a preview of the static POI list with a single value: the two shared POI fixtures.
 */
package fr.galrotec.feature.aroundme.ui.preview;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.aroundme.ui.model.PoiStaticUiModel;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class AroundMeResultsPoiStaticUiModelProvider implements PreviewParameterProvider<List<? extends PoiStaticUiModel>> {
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
    public Sequence<List<? extends PoiStaticUiModel>> getValues() {
        // The sequence holds one list, not two items, so the preview renders once, with both POIs
        // in it.
        return SequencesKt.sequenceOf(
                CollectionsKt.listOf(
                        AroundMeResultsPoiPreviewHelperKt.firstPoi, AroundMeResultsPoiPreviewHelperKt.secondPoi
                )
        );
    }
}
