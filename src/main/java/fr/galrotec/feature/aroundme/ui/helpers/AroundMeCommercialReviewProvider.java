/*
 * Wraps the single review section from CommercialPreviewHelperKt in a one-element sequence, so
 * that a Compose preview can render the review part of the commercial card.
 */
package fr.galrotec.feature.aroundme.ui.helpers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.aroundme.model.AroundMeCustomSectionUiModel;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class AroundMeCommercialReviewProvider implements PreviewParameterProvider<AroundMeCustomSectionUiModel.ReviewSection> {
    public static final int $stable = 0;

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    public int getCount() {
        // Counts the sequence returned by getValues, which yields 1.
        return PreviewParameterProvider.super.getCount();
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    @org.jetbrains.annotations.Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    @NotNull
    public Sequence<AroundMeCustomSectionUiModel.ReviewSection> getValues() {
        // The sequence is built fresh on each call. Adding more review variants here raises the
        // count without any other change.
        return SequencesKt.sequenceOf(CommercialPreviewHelperKt.getReviewSection());
    }
}
