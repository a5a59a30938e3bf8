/*
 * Supplies twelve lists of RouteUiModel for previews. They are a single loading item, the shared
 * routes list, a mixed list, and nine lists that each hold one error. The mixed list puts a route
 * summary before a stream error and an FAQ entry, so a route and trailing items appear together.
 * Each error model receives its error type singleton and that singleton's hash code. getValues
 * returns the eagerly built sequence, and the interface default counts it.
 */
package fr.galrotec.feature.itineraries.ui.result.helper;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.itineraries.R;
import fr.galrotec.feature.itineraries.model.RouteSearchErrorType;
import fr.galrotec.feature.itineraries.model.RouteUiModel;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class RouteResultsProvider implements PreviewParameterProvider<List<RouteUiModel>> {
    public static final int $stable = 8;
    /**
     * The order runs loading (1), routes (2), mixed (3), then MissingPosition,
     * OriginIsDestination, OutsideBusinessZone, AnyResultWithAccessibility, AnyResultWithFilters,
     * AnyResult, Offline, ServiceUnavailable and InvalidResultFormat (4 to 12). Inserting an entry
     * in the middle shifts every later preview index. The FAQ entry passes the same title resource
     * id twice.
     */
    @NotNull
    private final Sequence<List<RouteUiModel>> routeResults = SequencesKt.sequenceOf(CollectionsKt.listOf(new RouteUiModel.RouteSearchResultLoadingUiModel(1, true)), ResultSearchPreviewProvidersKt.routes, CollectionsKt.listOf(new RouteUiModel[]{ResultSearchPreviewProvidersKt.routeSummary, new RouteUiModel.RouteSearchResultErrorUiModel(RouteSearchErrorType.StreamError.INSTANCE, RouteSearchErrorType.StreamError.INSTANCE.hashCode()), new RouteUiModel.RouteSearchFaqUiModel(R.string.route_result_faq_title, "https://transit.example/faq", R.string.route_result_faq_title)}), CollectionsKt.listOf(new RouteUiModel.RouteSearchResultErrorUiModel(RouteSearchErrorType.MissingPosition.INSTANCE, RouteSearchErrorType.MissingPosition.INSTANCE.hashCode())), CollectionsKt.listOf(new RouteUiModel.RouteSearchResultErrorUiModel(RouteSearchErrorType.OriginIsDestination.INSTANCE, RouteSearchErrorType.OriginIsDestination.INSTANCE.hashCode())), CollectionsKt.listOf(new RouteUiModel.RouteSearchResultErrorUiModel(RouteSearchErrorType.OutsideBusinessZone.INSTANCE, RouteSearchErrorType.OutsideBusinessZone.INSTANCE.hashCode())), CollectionsKt.listOf(new RouteUiModel.RouteSearchResultErrorUiModel(RouteSearchErrorType.AnyResultWithAccessibility.INSTANCE, RouteSearchErrorType.AnyResultWithAccessibility.INSTANCE.hashCode())), CollectionsKt.listOf(new RouteUiModel.RouteSearchResultErrorUiModel(RouteSearchErrorType.AnyResultWithFilters.INSTANCE, RouteSearchErrorType.AnyResultWithFilters.INSTANCE.hashCode())), CollectionsKt.listOf(new RouteUiModel.RouteSearchResultErrorUiModel(RouteSearchErrorType.AnyResult.INSTANCE, RouteSearchErrorType.AnyResult.INSTANCE.hashCode())), CollectionsKt.listOf(new RouteUiModel.RouteSearchResultErrorUiModel(RouteSearchErrorType.Offline.INSTANCE, RouteSearchErrorType.Offline.INSTANCE.hashCode())), CollectionsKt.listOf(new RouteUiModel.RouteSearchResultErrorUiModel(RouteSearchErrorType.ServiceUnavailable.INSTANCE, RouteSearchErrorType.ServiceUnavailable.INSTANCE.hashCode())), CollectionsKt.listOf(new RouteUiModel.RouteSearchResultErrorUiModel(RouteSearchErrorType.InvalidResultFormat.INSTANCE, RouteSearchErrorType.InvalidResultFormat.INSTANCE.hashCode())));

    @Override
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    @Override
    @Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @Override
    @NotNull
    public Sequence<List<RouteUiModel>> getValues() {
        return this.routeResults;
    }
}
