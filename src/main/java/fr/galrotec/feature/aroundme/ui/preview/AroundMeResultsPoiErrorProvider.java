/*
 * Supplies previews of the POI results error view, one for each of the three error kinds. Every
 * value is a shared singleton, so this provider creates no objects.
 */
package fr.galrotec.feature.aroundme.ui.preview;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.aroundme.ui.model.AroundMeErrorType;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class AroundMeResultsPoiErrorProvider implements PreviewParameterProvider<AroundMeErrorType> {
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
    public Sequence<AroundMeErrorType> getValues() {
        // Order is ServiceUnavailable, Offline, AnyResult; preview tools show one rendering per
        // value in this order.
        return SequencesKt.sequenceOf(
                AroundMeErrorType.ServiceUnavailable.INSTANCE,
                AroundMeErrorType.Offline.INSTANCE,
                AroundMeErrorType.AnyResult.INSTANCE
        );
    }
}
