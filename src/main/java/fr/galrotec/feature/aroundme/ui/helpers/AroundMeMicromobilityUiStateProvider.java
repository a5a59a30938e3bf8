/*
 * Exposes every micromobility UI state to Compose previews. The shared Success previews from
 * PreviewHelperKt come first, followed by Loading and Error, combined into one list for the
 * collection-backed provider.
 */
package fr.galrotec.feature.aroundme.ui.helpers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider;

import fr.galrotec.feature.aroundme.ui.model.AroundMeMicromobilityUiState;

import kotlin.collections.CollectionsKt;

@StabilityInferred(parameters = 0)
public final class AroundMeMicromobilityUiStateProvider extends CollectionPreviewParameterProvider<AroundMeMicromobilityUiState> {
    public static final int $stable = CollectionPreviewParameterProvider.$stable;

    public AroundMeMicromobilityUiStateProvider() {
        // plus builds a new list and leaves the shared list untouched. The Success previews take
        // the first indices, and Loading and Error take the last two.
        super(CollectionsKt.plus(PreviewHelperKt.micromobilityPreviews, CollectionsKt.listOf(new AroundMeMicromobilityUiState[]{AroundMeMicromobilityUiState.Loading.INSTANCE, AroundMeMicromobilityUiState.Error.INSTANCE})));
    }
}
