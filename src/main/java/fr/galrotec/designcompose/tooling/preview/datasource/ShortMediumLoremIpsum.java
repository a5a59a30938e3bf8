/*
 * Supplies preview strings by chaining two text sources: the three-word ShortLoremIpsum value
 * first, then the values of MediumLoremIpsum. Both sources are built once in the constructor and
 * asked for their sequences on each getValues call.
 */
package fr.galrotec.designcompose.tooling.preview.datasource;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ShortMediumLoremIpsum implements PreviewParameterProvider<String> {
    public static final int $stable;
    @NotNull
    private final MediumLoremIpsum mediumLoremIpsum;
    @NotNull
    private final ShortLoremIpsum shortLoremIpsum;

    static {
        int i = LoremIpsum.$stable;
        $stable = i | i;
    }

    public ShortMediumLoremIpsum() {
        this.shortLoremIpsum = new ShortLoremIpsum();
        this.mediumLoremIpsum = new MediumLoremIpsum();
    }

    @Override
    public int getCount() {
        // The interface default counts the combined sequence, so the count is the short source's
        // values plus the medium source's values.
        return PreviewParameterProvider.super.getCount();
    }

    @Override
    @Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @Override
    @NotNull
    public Sequence<String> getValues() {
        // Order matters: preview index 0 is the short text and later indices come from the medium
        // source.
        return SequencesKt.plus(this.shortLoremIpsum.getValues(), this.mediumLoremIpsum.getValues());
    }
}
