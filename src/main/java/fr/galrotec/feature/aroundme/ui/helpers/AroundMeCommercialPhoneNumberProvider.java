/*
 * Feeds four phone-number models from CommercialPreviewHelperKt to Compose previews, one for each
 * fee kind named by the getters: unknown, free, increased and free-service.
 */
package fr.galrotec.feature.aroundme.ui.helpers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.aroundme.model.PhoneNumberUiModel;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class AroundMeCommercialPhoneNumberProvider implements PreviewParameterProvider<PhoneNumberUiModel> {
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
    public Sequence<PhoneNumberUiModel> getValues() {
        // A new sequence is built on every call, so getCount, which counts getValues, rebuilds it
        // too. Index 0 is the unknown-fee phone and index 3 is the free-service one.
        return SequencesKt.sequenceOf(CommercialPreviewHelperKt.getUnknownFeePhone(), CommercialPreviewHelperKt.getFreePhoneNumber(), CommercialPreviewHelperKt.getIncreasedFeePhone(), CommercialPreviewHelperKt.getFreeServicePhone());
    }
}
