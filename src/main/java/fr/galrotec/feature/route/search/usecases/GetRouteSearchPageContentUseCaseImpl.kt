/*
 * Builds the content of the route search page on the IO context. A search that is complete but
 * found no itinerary becomes an error state. Otherwise it becomes a list holding the grouped
 * itineraries, with an optional header, banner ad and native ad. Each of those three comes from
 * its own use case, and a failure there turns into null through getOrNull, so only that piece is
 * left out.
 */
package fr.galrotec.feature.route.search.usecases

import fr.galrotec.feature.route.domain.models.RouteSearchPageContent
import fr.galrotec.feature.route.domain.models.RouteSearchPageContent.RouteSearchError
import fr.galrotec.feature.route.domain.models.RouteSearchPageContent.RouteSearchList
import fr.galrotec.feature.route.domain.usecases.GetRouteSearchPageBannerAdUseCase
import fr.galrotec.feature.route.domain.usecases.GetRouteSearchPageContentUseCase
import fr.galrotec.feature.route.domain.usecases.GetRouteSearchPageHeaderUseCase
import fr.galrotec.feature.route.domain.usecases.GetRouteSearchPageNativeAdUseCase
import fr.galrotec.feature.route.result.ui.model.RouteSearchErrorType
import fr.galrotec.feature.route.search.model.RouteSearchData
import fr.galrotec.library.core.CoroutineContextProvider
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetRouteSearchPageContentUseCaseImpl @Inject constructor(
    private val headerUseCase: GetRouteSearchPageHeaderUseCase,
    private val bannerAdUseCase: GetRouteSearchPageBannerAdUseCase,
    private val nativeAdUseCase: GetRouteSearchPageNativeAdUseCase,
    private val coroutineContextProvider: CoroutineContextProvider,
) : GetRouteSearchPageContentUseCase {

    /**
     * The Result returned here is always a success; "no result" is carried inside it as
     * RouteSearchError, not as a failure.
     */
    override suspend operator fun invoke(params: Params): Result<RouteSearchPageContent> {
        return withContext(coroutineContextProvider.IO) {
            Result.success(loadPageContent(params))
        }
    }

    private suspend fun loadPageContent(params: Params): RouteSearchPageContent {
        // A completed search without any itinerary in any group is an error
        if (params.isSearchComplete &&
            (params.groupedItineraries.isEmpty() || params.groupedItineraries.values.all { it.isEmpty() })
        ) {
            // The error type depends only on the filters in the search data; an incomplete search
            // with no itineraries skips this and yields an empty list instead.
            return RouteSearchError(params.routeSearchData.toErrorType())
        }

        // A failed header lookup, such as a non public transport group or a dismissed editorial,
        // gives a null header and does not fail the page.
        val headerUiModel = headerUseCase(GetRouteSearchPageHeaderUseCase.Params(
            groupName = params.group.id,
            editorialConfig = params.editorialConfig)
        ).getOrNull()
        // Itineraries are merged across all groups before the native ad check, so groups of 1 and
        // 2 itineraries count as 3 and pass its more-than-two rule.
        val itineraries = params.groupedItineraries.values.flatten()
        val groupedItineraries = params.groupedItineraries
        val bannerAd = bannerAdUseCase(params.group).getOrNull()
        val nativeAd = nativeAdUseCase(
            GetRouteSearchPageNativeAdUseCase.Params(
                group = params.group,
                itineraries = itineraries))
            .getOrNull()

        return RouteSearchList(
            header = headerUiModel,
            groupedItineraries = groupedItineraries,
            bannerAd = bannerAd,
            nativeAd = nativeAd,
        )
    }

    /**
     * Order sets precedence: when both filters are set, Accessibility wins over Filter.
     */
    private fun RouteSearchData.toErrorType(): RouteSearchErrorType {
        return when {
            hasAccessibleFilter -> RouteSearchErrorType.Accessibility
            hasOverriddenFilter -> RouteSearchErrorType.Filter
            else -> RouteSearchErrorType.NoResult
        }
    }
}
