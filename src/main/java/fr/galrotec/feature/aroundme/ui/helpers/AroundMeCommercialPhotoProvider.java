/*
 * Gives Compose previews three photo-section layouts of the commercial card: a single photo, two
 * photos and a gallery. The sections are taken from CommercialPreviewHelperKt when the provider is
 * created and kept in one sequence field that getValues returns.
 */
package fr.galrotec.feature.aroundme.ui.helpers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.aroundme.model.AroundMeCommercialCardUiModel;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class AroundMeCommercialPhotoProvider implements PreviewParameterProvider<AroundMeCommercialCardUiModel.PhotoSection> {
    public static final int $stable = 8;

    @NotNull
    private final Sequence<AroundMeCommercialCardUiModel.PhotoSection> values = SequencesKt.sequenceOf(CommercialPreviewHelperKt.getPhotoSectionSingle(), CommercialPreviewHelperKt.getPhotoSectionTwo(), CommercialPreviewHelperKt.getPhotoSectionGallery());

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    public int getCount() {
        // The interface default counts the stored sequence, which yields 3.
        return PreviewParameterProvider.super.getCount();
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    @org.jetbrains.annotations.Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    @NotNull
    public Sequence<AroundMeCommercialCardUiModel.PhotoSection> getValues() {
        return this.values;
    }
}
