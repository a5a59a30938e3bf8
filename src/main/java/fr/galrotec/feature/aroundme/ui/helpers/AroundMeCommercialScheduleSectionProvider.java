/*
 * Lists six schedule sections of the commercial card for Compose previews, taken from
 * CommercialPreviewHelperKt and covering the opening and closing cases that the getters name. The
 * provider keeps no fields and builds the sequence anew on each getValues call.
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
public final class AroundMeCommercialScheduleSectionProvider implements PreviewParameterProvider<AroundMeCustomSectionUiModel.ScheduleSection> {
    public static final int $stable = 0;

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    public int getCount() {
        // The default count walks getValues, which gives 6 here.
        return PreviewParameterProvider.super.getCount();
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    @org.jetbrains.annotations.Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    @NotNull
    public Sequence<AroundMeCustomSectionUiModel.ScheduleSection> getValues() {
        // Indices follow this listed order: opens at 20 is 0, closes at 18 is 1, opens Thursday is
        // 2, closing soon is 3, opens at 20 soon is 4 and opens March is 5.
        return SequencesKt.sequenceOf(CommercialPreviewHelperKt.getScheduleOpensAt20(), CommercialPreviewHelperKt.getScheduleClosesAt18(), CommercialPreviewHelperKt.getScheduleOpensThursday(), CommercialPreviewHelperKt.getScheduleClosingSoon(), CommercialPreviewHelperKt.getScheduleOpensAt20Soon(), CommercialPreviewHelperKt.getScheduleOpensMarch());
    }
}
