/*
 * Compose LoremIpsum text provider fixed at one word, the shortest placeholder among the
 * fixed-length variants here.
 */
package fr.galrotec.designcompose.tooling.preview.datasource;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum;

@StabilityInferred(parameters = 0)
public final class Lorem extends LoremIpsum {
    public static final int $stable = LoremIpsum.$stable;

    public Lorem() {
        super(1);
    }
}
