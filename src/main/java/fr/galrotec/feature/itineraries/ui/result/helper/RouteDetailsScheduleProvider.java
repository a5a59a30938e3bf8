/*
 * Supplies a single ScheduleUiModel holding two clock times for previews, so getValues yields one
 * item and the interface default getCount returns 1.
 */
package fr.galrotec.feature.itineraries.ui.result.helper;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.itineraries.model.ScheduleUiModel;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class RouteDetailsScheduleProvider implements PreviewParameterProvider<ScheduleUiModel> {
    public static final int $stable = 8;
    /**
     * The two times are kept as plain strings in 24-hour form, and nothing here parses or compares
     * them.
     */
    @NotNull
    private final Sequence<ScheduleUiModel> schedules = SequencesKt.sequenceOf(new ScheduleUiModel("13:12", "13:37"));

    @Override
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    @Override
    @Nullable
    public String getDisplayName(int i) {
        // Falls back to the interface's default naming for each index.
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @Override
    @NotNull
    public Sequence<ScheduleUiModel> getValues() {
        return this.schedules;
    }
}
