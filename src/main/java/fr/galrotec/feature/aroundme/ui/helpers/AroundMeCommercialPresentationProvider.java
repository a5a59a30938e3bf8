/*
 * Supplies three presentation sections from CommercialPreviewHelperKt to Compose previews: short
 * text, long text, and text with a link. No state is held, so each getValues call builds a new
 * sequence.
 */
package fr.galrotec.feature.aroundme.ui.helpers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.aroundme.model.AroundMeCommercialCardUiModel;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class AroundMeCommercialPresentationProvider implements PreviewParameterProvider<AroundMeCommercialCardUiModel.PresentationSection> {
    public static final int $stable = 0;

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    @org.jetbrains.annotations.Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    @NotNull
    public Sequence<AroundMeCommercialCardUiModel.PresentationSection> getValues() {
        // The long entry sits at index 1, between the short and link ones. The link variant at
        // index 2 uses the same helper getter as the card Success body.
        return SequencesKt.sequenceOf(CommercialPreviewHelperKt.getPresentationShortLorem(), CommercialPreviewHelperKt.getPresentationLongLorem(), CommercialPreviewHelperKt.getPresentationLinkLorem());
    }
}
