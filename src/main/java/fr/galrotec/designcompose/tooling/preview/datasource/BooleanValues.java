/*
 * Gives previews the values false and true from one sequence built with the provider and returned
 * on every getValues call.
 */
package fr.galrotec.designcompose.tooling.preview.datasource;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class BooleanValues implements PreviewParameterProvider<Boolean> {
    public static final int $stable = 8;
    /**
     * Array-backed, so the same sequence can be walked again each time the tooling reads it, and
     * the default getCount counts its two elements to yield 2.
     */
    @NotNull
    private final Sequence<Boolean> booleans = SequencesKt.sequenceOf(new Boolean[]{Boolean.FALSE, Boolean.TRUE});

    @Override
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    @Override
    @Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @Override
    @NotNull
    public Sequence<Boolean> getValues() {
        return this.booleans;
    }
}
