/*
 * Restricts micromobility previews to the shared Success states from PreviewHelperKt, passed
 * directly to the collection-backed provider without Loading or Error.
 */
package fr.galrotec.feature.aroundme.ui.helpers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider;

import fr.galrotec.feature.aroundme.ui.model.AroundMeMicromobilityUiState;

@StabilityInferred(parameters = 0)
public final class AroundMeMicromobilityUiStateSuccessProvider extends CollectionPreviewParameterProvider<AroundMeMicromobilityUiState.Success> {
    public static final int $stable = CollectionPreviewParameterProvider.$stable;

    public AroundMeMicromobilityUiStateSuccessProvider() {
        // This is the same list the full micromobility provider starts with, so its indices match
        // that provider's first entries.
        super(PreviewHelperKt.micromobilityPreviews);
    }
}
