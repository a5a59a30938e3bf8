/*
 * Turns route search page content and a search-complete flag into the ordered list of rows that
 * the results screen shows. An error result becomes a single error row. A result list is walked in
 * order: an optional editorial header first, then for each subgroup an optional label row followed
 * by its itineraries, each converted by the summary item converter. A native ad is inserted after
 * the second itinerary that converts, and banner or spacer rows are appended at the end. Ads are
 * added only when the search is complete, and label text and spacer sizes come from the
 * application resources.
 */
package fr.galrotec.feature.route.search.viewmodel

import android.app.Application
import fr.galrotec.domain.itineraries.model.Itineraries
import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.domain.models.RouteSearchPageBannerAd
import fr.galrotec.feature.route.domain.models.RouteSearchPageContent
import fr.galrotec.feature.route.domain.models.RouteSearchPageHeader
import fr.galrotec.feature.route.domain.models.RouteSearchPageNativeAd
import fr.galrotec.feature.route.result.ui.model.RouteSearchLabelUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultAdUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultEditorialUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultErrorUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultNativeAdUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultSpaceUiModel
import fr.galrotec.feature.route.result.ui.model.RouteUiModel
import fr.galrotec.feature.route.result.viewmodel.ItineraryToRouteSummaryItemConverter
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.converter.ConversionResult
import fr.galrotec.library.core.domain.ColorProvider
import javax.inject.Inject
import timber.log.Timber

/**
 * Number of converted itineraries after which the native ad goes in. The count runs across all
 * subgroups, not per subgroup.
 */
private const val NATIVE_AD_POSITION = 2

internal class RouteSearchPageContentToRouteUiModelConverter @Inject constructor(
    private val application: Application,
    private val summaryItemConverter: ItineraryToRouteSummaryItemConverter,
    private val colorProvider: ColorProvider
) : BaseConverter<RouteSearchPageContentToRouteUiModelConverter.Params, List<RouteUiModel>>() {

    /**
     * One conversion's input; isSearchComplete decides whether any native ad, banner ad or spacer
     * row is emitted.
     */
    data class Params(
        val pageContent: RouteSearchPageContent,
        val isSearchComplete: Boolean
    )

    override fun doConversion(source: Params): List<RouteUiModel> {
        val (pageContent, isSearchComplete) = source
        return when (pageContent) {
            is RouteSearchPageContent.RouteSearchList -> buildRouteList(pageContent, isSearchComplete)
            is RouteSearchPageContent.RouteSearchError -> {
                listOf(RouteSearchResultErrorUiModel(pageContent.error))
            }
        }
    }

    /**
     * Example with a header, subgroup A holding one itinerary and subgroup B holding two, search
     * complete: header, label A, itinerary 1, label B, itinerary 2, native ad, itinerary 3, then
     * the banner rows.
     */
    private fun buildRouteList(
        routeSearchList: RouteSearchPageContent.RouteSearchList,
        isSearchComplete: Boolean
    ): List<RouteUiModel> = buildList {
        // Counts only itineraries that converted and were added, so dropped ones do not move the
        // native ad.
        var itineraryCount = 0

        routeSearchList.header?.let { add(convertHeader(it)) }
        // A null subgroup adds no label row; its itineraries are still added.
        routeSearchList.groupedItineraries.forEach { (subGroup, itineraries) ->
            subGroup?.let(::convertSubGroup)?.also(::add)
            itineraries.forEach { itinerary ->
                convertItinerary(itinerary)?.also {
                    add(it)
                    // The pre-increment runs before the flag check, so the count always advances.
                    // Because the test is equality with 2, the ad is added at most once. If fewer
                    // than two itineraries convert, or the search is not complete when the second
                    // one is added, no native ad appears.
                    if (++itineraryCount == NATIVE_AD_POSITION && isSearchComplete) {
                        routeSearchList.nativeAd?.let { add(convertNativeAd(it)) }
                    }
                }
            }
        }
        // Banner rows are always the last rows, after every itinerary.
        if (isSearchComplete) {
            routeSearchList.bannerAd?.let { addAll(convertBannerAd(it)) }
        }
    }

    /**
     * A color string that is null, or that parseColorOrNull cannot parse, leaves that color null.
     */
    private fun convertHeader(header: RouteSearchPageHeader) =
        RouteSearchResultEditorialUiModel(
            body = header.body,
            redirectUrl = header.redirectUrl,
            version = header.version,
            fontColor = header.fontColor?.let { colorProvider.parseColorOrNull(it) },
            backgroundColor = header.backgroundColor?.let { colorProvider.parseColorOrNull(it) },
            closeButtonEnabled = header.closeButtonEnabled
        )

    private fun convertNativeAd(nativeAd: RouteSearchPageNativeAd) = RouteSearchResultNativeAdUiModel(nativeAd.adUnitId)

    /**
     * The label id is the enum ordinal, so reordering Itineraries.SubGroup.Id changes these ids.
     */
    private fun convertSubGroup(subGroup: Itineraries.SubGroup): RouteUiModel {
        return when (subGroup.id) {
            Itineraries.SubGroup.Id.WHEEL_TC -> RouteSearchLabelUiModel(
                subGroup.id.ordinal,
                application.resources.getString(R.string.route_search_result_subsection_label_wheel_tc)
            )
            Itineraries.SubGroup.Id.MSP -> RouteSearchLabelUiModel(
                subGroup.id.ordinal,
                application.resources.getString(R.string.route_search_result_subsection_label_msp)
            )
        }
    }

    /**
     * Any result other than Success is logged as a warning and turned into null, which
     * buildRouteList skips.
     */
    private fun convertItinerary(itinerary: Itinerary): RouteUiModel? =
        when (val result = summaryItemConverter.convert(itinerary)) {
            is ConversionResult.Success -> result.converted
            else -> {
                Timber.w("Failed to convert itinerary: %s", itinerary)
                null
            }
        }

    /**
     * Produces zero, one or two rows: an ad row when an adaptive banner model exists, then a
     * spacer row when feedback button space is needed.
     */
    private fun convertBannerAd(bannerAd: RouteSearchPageBannerAd) = listOfNotNull(
        bannerAd.adAdaptiveBannerModel?.let(::RouteSearchResultAdUiModel),
        if (bannerAd.needFeedbackButtonSpace) {
            val feedbackButtonSize = application.resources.getDimension(R.dimen.route_feedback_button_space_size)
            // When the ad row is present, its margin already adds space, so it is taken off the
            // spacer height. For example, a 64 button space with a 16 margin gives a 48 spacer.
            val adMargin = if (bannerAd.adAdaptiveBannerModel != null) {
                // Substract ad margin
                application.resources.getDimension(R.dimen.route_result_ad_margin)
            } else {
                0f
            }
            RouteSearchResultSpaceUiModel(1, feedbackButtonSize - adMargin)
        } else {
            null
        }
    )
}
