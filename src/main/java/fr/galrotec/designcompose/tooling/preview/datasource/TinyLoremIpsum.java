/*
 * Compose LoremIpsum text provider fixed at two words, between Lorem's one and ShortLoremIpsum's
 * three.
 */
package fr.galrotec.designcompose.tooling.preview.datasource;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum;

@StabilityInferred(parameters = 0)
public final class TinyLoremIpsum extends LoremIpsum {
    public static final int $stable = LoremIpsum.$stable;

    public TinyLoremIpsum() {
        super(2);
    }
}
