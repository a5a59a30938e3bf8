/*
 * Supplies the values true and false to Compose previews, so a preview parameter that uses this
 * provider is rendered once for each value.
 */
package fr.galrotec.feature.aroundme.ui.address;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider;

import kotlin.collections.CollectionsKt;

@StabilityInferred(parameters = 0)
public final class BooleanPreviewParameterProvider extends CollectionPreviewParameterProvider<Boolean> {
    public static final int $stable = CollectionPreviewParameterProvider.$stable;

    public BooleanPreviewParameterProvider() {
        super(CollectionsKt.listOf(new Boolean[]{true, false}));
    }
}
