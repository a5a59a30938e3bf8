/*
 * Offers nine commercial-card headers to Compose previews, covering phone, price, cuisine and
 * rating variants under closing-soon, opening-soon, closed, open and bare statuses. The headers
 * are fetched from CommercialPreviewHelperKt once, when the instance is created. They are held in
 * a sequence field that getValues returns as is.
 */
package fr.galrotec.feature.aroundme.ui.helpers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.aroundme.model.AroundMeCommercialCardHeaderUiModel;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class AroundMeCommercialHeaderProvider implements PreviewParameterProvider<AroundMeCommercialCardHeaderUiModel> {
    public static final int $stable = 8;

    /**
     * The order sets each preview index: the phone closing-soon header is index 0 and the lorem
     * open header is index 8.
     */
    @NotNull
    private final Sequence<AroundMeCommercialCardHeaderUiModel> values = SequencesKt.sequenceOf(CommercialPreviewHelperKt.getHeaderWithPhoneClosingSoon(), CommercialPreviewHelperKt.getHeaderPriceClosingSoon(), CommercialPreviewHelperKt.getHeaderCuisineRatingClosingSoon(), CommercialPreviewHelperKt.getHeaderCuisinePriceClosingSoon(), CommercialPreviewHelperKt.getHeaderOpeningSoon(), CommercialPreviewHelperKt.getHeaderClosed(), CommercialPreviewHelperKt.getHeaderOpen(), CommercialPreviewHelperKt.getHeaderBare(), CommercialPreviewHelperKt.getHeaderLoremOpen());

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    public int getCount() {
        // The interface default counts the sequence from getValues, which gives nine here.
        return PreviewParameterProvider.super.getCount();
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    @org.jetbrains.annotations.Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    @NotNull
    public Sequence<AroundMeCommercialCardHeaderUiModel> getValues() {
        return this.values;
    }
}
