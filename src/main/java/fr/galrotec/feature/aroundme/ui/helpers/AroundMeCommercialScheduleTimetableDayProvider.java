/*
 * Hands four timetable-day models, Monday through Thursday, from CommercialPreviewHelperKt to
 * Compose previews, so that each preview can render a single day row.
 */
package fr.galrotec.feature.aroundme.ui.helpers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.aroundme.model.TimetableDayUiModel;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class AroundMeCommercialScheduleTimetableDayProvider implements PreviewParameterProvider<TimetableDayUiModel> {
    public static final int $stable = 0;

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    public int getCount() {
        // Counting rebuilds the sequence through getValues and returns 4.
        return PreviewParameterProvider.super.getCount();
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    @org.jetbrains.annotations.Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    @NotNull
    public Sequence<TimetableDayUiModel> getValues() {
        // Returns a fresh sequence on each call, in weekday order, and display names fall back to
        // the interface default.
        return SequencesKt.sequenceOf(CommercialPreviewHelperKt.getTimetableMonday(), CommercialPreviewHelperKt.getTimetableTuesday(), CommercialPreviewHelperKt.getTimetableWednesday(), CommercialPreviewHelperKt.getTimetableThursday());
    }
}
