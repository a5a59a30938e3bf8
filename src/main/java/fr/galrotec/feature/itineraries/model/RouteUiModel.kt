/*
 * Defines every kind of row a route search result list can hold: loading placeholders, errors,
 * editorial blocks, ads, FAQ links, disruption notices, recommended sections, itinerary summaries
 * and section headers. Each row exposes an integer itemId. Loading rows take it from the caller,
 * and every other variant derives it from one identifying value, so callers normally pass only the
 * content. Because the ids are hash codes, rows built from equal keys always share an id, and
 * different keys can still collide.
 */
package fr.galrotec.feature.itineraries.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable

import fr.galrotec.designcompose.model.EditorialConfigurationUiModel
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.domain.itineraries.model.ItineraryTag
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.ui.model.NativeAdUIModel
import fr.galrotec.library.core.domain.models.Labels

sealed interface RouteUiModel {
    val itemId: Int

    /**
     * Here the caller must supply itemId, and even is stored exactly as passed.
     */
    data class RouteSearchResultLoadingUiModel(
        override val itemId: Int,
        val even: Boolean
    ) : RouteUiModel

    /**
     * Two errors of the same routeSearchErrorType get the same default itemId.
     */
    data class RouteSearchResultErrorUiModel(
        val routeSearchErrorType: RouteSearchErrorType,
        override val itemId: Int = routeSearchErrorType.hashCode()
    ) : RouteUiModel

    /**
     * Only the configuration's version feeds the id, so two configurations with the same version
     * share it even if their content differs.
     */
    data class RouteSearchResultEditorialUiModel(
        val editorialConfigurationUiModel: EditorialConfigurationUiModel,
        override val itemId: Int = editorialConfigurationUiModel.version.hashCode()
    ) : RouteUiModel

    @Stable
    data class RouteSearchNativeAdUiModel(
        val nativeAdUiModel: NativeAdUIModel,
        override val itemId: Int = nativeAdUiModel.hashCode()
    ) : RouteUiModel

    data class RouteSearchAdaptiveAdUiModel(
        val adaptiveBannerUiModel: AdAdaptiveBannerModel,
        override val itemId: Int = adaptiveBannerUiModel.hashCode()
    ) : RouteUiModel

    /**
     * The string resource id doubles as itemId, so two FAQ rows with the same text but different
     * urls get the same id.
     */
    data class RouteSearchFaqUiModel(
        @param:StringRes val textRes: Int,
        val url: String,
        override val itemId: Int = textRes
    ) : RouteUiModel

    @Suppress("UndocumentedPublicClass")
    data object RouteSearchFiltersQuickAccessUiModel : RouteUiModel {
        /**
         * A data object has a single instance whose hashCode depends only on its name, so this id
         * is constant.
         */
        override val itemId: Int = hashCode()
    }

    data class RouteSuspendedTrafficUiModel(
        val routeDisruptions: RouteDisruptionsUiModel,
        val showDivider: Boolean = false,
        override val itemId: Int = routeDisruptions.hashCode()
    ) : RouteUiModel

    /**
     * Only the title feeds the id, so a section keeps its id when its itineraries, description or
     * icon change.
     */
    data class RecommendedRouteSectionUiModel(
        val title: Labels,
        val description: String?,
        @param:DrawableRes val icon: Int?,
        val itineraries: List<RouteSummaryUiModel>,
        val informationUrlTitle: String,
        val showDivider: Boolean = false,
        override val itemId: Int = title.hashCode()
    ) : RouteUiModel

    /**
     * The default id depends only on itineraryId, so a summary keeps its id when its steps,
     * schedule or perturbation change.
     */
    data class RouteSummaryUiModel(
        val itineraryId: String,
        val steps: List<ItineraryStepUiModel>,
        val duration: Labels,
        val details: RouteDetailsUiModel,
        val contentDescription: String,
        val schedule: ScheduleUiModel?,
        val perturbation: PerturbationUiModel?,
        val dockingStationDetails: RouteDockingStationDetailsUiModel?,
        val firstTransitDetails: RouteFirstTransitDetailsUiModel?,
        val tags: List<ItineraryTag>?,
        val selectionEvent: RouteTracker.ItinerarySelectionEvent,
        override val itemId: Int = itineraryId.hashCode()
    ) : RouteUiModel

    data class RouteSectionHeaderUiModel(
        val title: Labels,
        override val itemId: Int = title.hashCode()
    ) : RouteUiModel
}
