/*
 * Compose LoremIpsum text provider fixed at three words; TinyLoremIpsum passes two and Lorem one.
 */
package fr.galrotec.designcompose.tooling.preview.datasource;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum;

@StabilityInferred(parameters = 0)
public final class ShortLoremIpsum extends LoremIpsum {
    public static final int $stable = LoremIpsum.$stable;

    public ShortLoremIpsum() {
        super(3);
    }
}
