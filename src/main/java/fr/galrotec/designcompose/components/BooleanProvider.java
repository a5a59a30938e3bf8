/*
 * Gives Compose previews the two values true and then false, so a preview that takes this provider
 * renders once for each value.
 */
package fr.galrotec.designcompose.components;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider;

import kotlin.collections.CollectionsKt;

@StabilityInferred(parameters = 0)
public final class BooleanProvider extends CollectionPreviewParameterProvider<Boolean> {
    public static final int $stable;

    static {
        // $stable takes its value from the parent class, so this class reports the same stability
        // as its base.
        $stable = CollectionPreviewParameterProvider.$stable;
    }

    public BooleanProvider() {
        super(CollectionsKt.listOf(new Boolean[]{Boolean.TRUE, Boolean.FALSE}));
    }
}
