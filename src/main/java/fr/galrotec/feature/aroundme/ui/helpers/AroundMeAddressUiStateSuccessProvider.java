/*
 * Supplies the shared address Success preview states to Compose previews by passing the list from
 * PreviewHelperKt straight to the collection-backed provider, which then exposes that list as its
 * values.
 */
package fr.galrotec.feature.aroundme.ui.helpers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider;

import fr.galrotec.feature.aroundme.ui.model.AroundMeAddressUiState;

@StabilityInferred(parameters = 0)
public final class AroundMeAddressUiStateSuccessProvider extends CollectionPreviewParameterProvider<AroundMeAddressUiState.Success> {
    public static final int $stable = CollectionPreviewParameterProvider.$stable;

    public AroundMeAddressUiStateSuccessProvider() {
        super(PreviewHelperKt.addressPreviews);
    }
}
