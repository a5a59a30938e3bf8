/*
 * Feeds previews the two Boolean values, false then true, so a preview is drawn in both states.
 */
package fr.galrotec.designcompose.tooling.preview.datasource;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class BooleanPreviewParam implements PreviewParameterProvider<Boolean> {
    public static final int $stable = 0;

    @Override
    public int getCount() {
        // Hard-coded to match the two elements of getValues; changing that list without changing
        // this number leaves the count out of step.
        return 2;
    }

    @Override
    @Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @Override
    @NotNull
    public Sequence<Boolean> getValues() {
        return SequencesKt.sequenceOf(new Boolean[]{Boolean.FALSE, Boolean.TRUE});
    }
}
