/*
 * Preview text provider that hands all three methods to a LoremIpsumSingleLine made with 15, so
 * its count, names and values are exactly that object's.
 */
package fr.galrotec.designcompose.tooling.preview.datasource;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum;

import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class SmallLoremIpsum implements PreviewParameterProvider<String> {
    public static final int $stable = LoremIpsum.$stable;
    /**
     * The argument 15 is the only difference from HugeLoremIpsum, LongLoremIpsum and
     * MediumLoremIpsum, which pass 150, 75 and 25.
     */
    private final LoremIpsumSingleLine provider = new LoremIpsumSingleLine(15);

    @Override
    public int getCount() {
        return this.provider.getCount();
    }

    @Override
    @Nullable
    public String getDisplayName(int index) {
        return this.provider.getDisplayName(index);
    }

    @Override
    @NotNull
    public Sequence<String> getValues() {
        return this.provider.getValues();
    }
}
