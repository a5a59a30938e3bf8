/*
 * Produces commercial-card preview states on demand. Each getValues call fetches the shared
 * header, two card sections, a saved route point and a business pin from
 * CommercialPreviewHelperKt, then wraps them in Loading, Error and Success states. Nothing is
 * stored, so the class has no instance fields. Count and display name come from the interface
 * defaults, and counting walks a freshly built sequence.
 */
package fr.galrotec.feature.aroundme.ui.helpers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.domain.aroundme.model.BusinessPoiPinInfo;
import fr.galrotec.domain.itineraries.model.RouteSearchPoint;
import fr.galrotec.feature.aroundme.model.AroundMeCommercialCardHeaderUiModel;
import fr.galrotec.feature.aroundme.model.AroundMeCommercialCardUiModel;
import fr.galrotec.feature.aroundme.ui.model.AroundMeCommercialCardUiState;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class AroundMeCommercialCardStateProvider implements PreviewParameterProvider<AroundMeCommercialCardUiState> {
    public static final int $stable = 0;

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    public int getCount() {
        // Counting goes through getValues, so it rebuilds all three states before counting them.
        return PreviewParameterProvider.super.getCount();
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    @org.jetbrains.annotations.Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    @NotNull
    public Sequence<AroundMeCommercialCardUiState> getValues() {
        AroundMeCommercialCardHeaderUiModel aroundMeCommercialCardHeaderUiModel = CommercialPreviewHelperKt.getHeaderWithPhoneClosingSoon();
        // The card body lists the gallery photo section before the link presentation section, and
        // Success receives them in that order.
        List listOf = CollectionsKt.listOf(new AroundMeCommercialCardUiModel[]{CommercialPreviewHelperKt.getPhotoSectionGallery(), CommercialPreviewHelperKt.getPresentationLinkLorem()});
        RouteSearchPoint.Saved routeSearchSavedVenezia = CommercialPreviewHelperKt.getRouteSearchSavedVenezia();
        BusinessPoiPinInfo businessPoiPin = CommercialPreviewHelperKt.getBusinessPoiPin();
        AroundMeCommercialCardUiState aroundMeCommercialCardUiState = AroundMeCommercialCardUiState.Loading.INSTANCE;
        AroundMeCommercialCardUiState aroundMeCommercialCardUiState2 = AroundMeCommercialCardUiState.Error.INSTANCE;
        // Success takes the header, the sections, the route point and the pin, in that order.
        AroundMeCommercialCardUiState.Success success = new AroundMeCommercialCardUiState.Success(aroundMeCommercialCardHeaderUiModel, listOf, routeSearchSavedVenezia, businessPoiPin);
        // Preview index 0 is Loading, index 1 is Error and index 2 is Success.
        return SequencesKt.sequenceOf(aroundMeCommercialCardUiState, aroundMeCommercialCardUiState2, success);
    }
}
