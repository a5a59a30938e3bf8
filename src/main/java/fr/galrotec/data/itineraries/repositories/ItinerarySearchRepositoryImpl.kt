/*
 * Streams an itinerary search as server-sent events and turns each event into an
 * ItinerarySearchResult. Data events are merged into the accumulated remote payload, converted to
 * domain data and emitted as Pending results. An error event only sets a flag and re-emits the
 * last data, and the completion event emits a Complete result carrying that flag. HTTP and other
 * failures become Failure results with a specific error. Built results are enriched with ad
 * configurations gated on ad consent, and Complete results also read tooltip preferences, the FAQ
 * URL and dismissed editorial versions.
 */
package fr.galrotec.data.itineraries.repositories

import fr.galrotec.data.geospatial.EditorialDismissVersions
import fr.galrotec.data.itineraries.ItinerariesDataModule
import fr.galrotec.data.itineraries.R
import fr.galrotec.data.itineraries.converters.ItinerarySearchDomainConverter
import fr.galrotec.data.itineraries.converters.toRequest
import fr.galrotec.domain.itineraries.model.ItinerariesInfoLink
import fr.galrotec.domain.itineraries.model.ItineraryPlusPlus
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchError
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchQuery
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchResult
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchResultData
import fr.galrotec.domain.itineraries.repository.ItinerariesRemoteConfigRepository
import fr.galrotec.domain.itineraries.repository.ItinerarySearchRepository
import fr.galrotec.library.advertising.data.datasource.DisplayAdsDataSource
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.model.NativeAdConfig
import fr.galrotec.library.advertising.domain.repository.AdsConfigRepository
import fr.galrotec.library.api.bff.generated.apis.ItinerariesItinerariesStreamApi
import fr.galrotec.library.api.bff.generated.models.RemoteItinerariesStreamV11
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamLineV2
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamTagStructureV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamV9
import fr.galrotec.library.api.bff.generated.models.RemoteProviderV2
import fr.galrotec.library.core.api.model.SseResponse
import fr.galrotec.library.core.domain.models.EditorialConfiguration
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.core.prefs.IntPreference
import fr.galrotec.library.core.prefs.StringSetPreference
import fr.galrotec.library.privacy.data.repository.UserConsentRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class ItinerarySearchRepositoryImpl @Inject constructor(
    private val api: ItinerariesItinerariesStreamApi,
    private val itinerarySearchDomainConverter: ItinerarySearchDomainConverter,
    @ItinerariesDataModule.TooltipItineraryResultFeedbackDisplayed private val tooltipFeedbackDisplayed: BooleanPreference,
    @ItinerariesDataModule.TooltipItineraryResultOptionDisplayed private val tooltipOptionDisplayed: IntPreference,
    private val repository: ItinerariesRemoteConfigRepository,
    @EditorialDismissVersions private val editorialDismissVersionsPrefs: StringSetPreference,
    private val adsConfigRepository: AdsConfigRepository,
    private val displayAdsDataSource: DisplayAdsDataSource,
    private val userConsentRepository: UserConsentRepository,
) : ItinerarySearchRepository {

    override fun queryItinerariesStream(
        query: ItinerarySearchQuery,
    ): Flow<ItinerarySearchResult> {
        // These three variables belong to the call rather than to collect, so every collection of
        // the returned flow reads and updates the same values.
        var hasError = false
        var accumulatedData: RemoteItinerariesStreamV11? = null
        var currentResultData: ItinerarySearchResultData? = null
        // The API flow is obtained once here; the object below wraps it and maps its events in
        // order.
        val dataFlow = api.itinerariesStreamV12(query.toRequest())
        return object : Flow<ItinerarySearchResult> {
            override suspend fun collect(collector: FlowCollector<ItinerarySearchResult>) {
                dataFlow.collect { sseResponse ->
                    val pipelineResult = when {
                        sseResponse is SseResponse.Event.Data<RemoteItinerariesStreamV11> -> {
                            Timber.d("[RI] Received data event")
                            // New data is merged over the accumulated payload, so entries from
                            // earlier events stay and only unseen ids are appended.
                            val newMergedData = sseResponse.data.mergeWith(other = accumulatedData)
                            accumulatedData = newMergedData
                            // accumulatedData is updated even when conversion returns null; in
                            // that case this event yields an InvalidResultFormat failure, but
                            // later events can still convert the merged payload.
                            currentResultData = itinerarySearchDomainConverter.convertOrNull(
                                newMergedData,
                            )
                            currentResultData.buildPendingResult(query)
                        }

                        sseResponse is SseResponse.Event.Error -> {
                            Timber.d("[RI] Received error event")
                            // The error does not stop collection: the last converted data is
                            // re-emitted as pending, and the flag later sets endWithErrors; an
                            // error before any data yields InvalidResultFormat.
                            hasError = true
                            currentResultData.buildPendingResult(query)
                        }

                        sseResponse is SseResponse.Complete -> {
                            Timber.d("[RI] Received completed event")
                            // Complete uses the data from the latest data event, so a stream with
                            // no data events ends as an InvalidResultFormat failure.
                            currentResultData.buildCompleteResult(query, hasError)
                        }

                        sseResponse is SseResponse.Failure.Http -> {
                            Timber.w(
                                "[RI] Failed to query itineraries, code %d, response: %s",
                                sseResponse.code,
                                sseResponse.message,
                            )
                            // 422 maps to OutsideBusinessZone, 423 to OriginIsDestination and 424
                            // to a no-result error; any other status becomes ServiceUnavailable.
                            ItinerarySearchResult.Failure(
                                error = when (sseResponse.code) {
                                    HTTP_UNPROCESSABLE -> ItinerarySearchError.OutsideBusinessZone.INSTANCE
                                    HTTP_LOCKED -> ItinerarySearchError.OriginIsDestination.INSTANCE
                                    // Order matters: with reduced mobility on and filters changed,
                                    // the accessibility error wins; changed mode filters or
                                    // excluded lines or stations give AnyResultWithFilters,
                                    // otherwise AnyResult.
                                    HTTP_FAILED_DEPENDENCY -> when {
                                        query.withReducedMobility -> ItinerarySearchError.AnyResultWithAccessibility.INSTANCE
                                        query.modeFilters.any { it.defaultState != it.selected } -> ItinerarySearchError.AnyResultWithFilters.INSTANCE
                                        query.excludedLinesIds.isNotEmpty() -> ItinerarySearchError.AnyResultWithFilters.INSTANCE
                                        query.excludedStationsIds.isNotEmpty() -> ItinerarySearchError.AnyResultWithFilters.INSTANCE
                                        else -> ItinerarySearchError.AnyResult.INSTANCE
                                    }

                                    else -> ItinerarySearchError.ServiceUnavailable.INSTANCE
                                },
                            )
                        }

                        sseResponse is SseResponse.Failure.Other -> {
                            // Any non-HTTP failure is reported as Offline.
                            Timber.w(sseResponse.throwable, "[RI] Failed to query itineraries")
                            ItinerarySearchResult.Failure(
                                error = ItinerarySearchError.Offline.INSTANCE,
                            )
                        }

                        else -> {
                            // No other SseResponse result type is possible.
                            throw NoWhenBranchMatchedException()
                        }
                    }
                    // Every event handled above emits exactly one result.
                    collector.emit(pipelineResult)
                }
            }
        }
    }

    /**
     * Builds a Pending result from the latest converted data, or an InvalidResultFormat failure
     * when there is none; ads are loaded again on each call, so every data event repeats the
     * consent check and config lookups.
     */
    private suspend fun ItinerarySearchResultData?.buildPendingResult(
        searchQuery: ItinerarySearchQuery,
    ): ItinerarySearchResult = this?.run {
        // A native ad is only requested when the data carries a nativeAdIndex.
        ItinerarySearchResult.Pending(
            uuid = uuid,
            sections = sections,
            itineraries = itineraries,
            shouldDisplayFilterQuickAccess = itineraries.hasFilteredResults(searchQuery),
            nativeAdConfig = nativeAdIndex?.loadNativeAdConfig(),
            adaptiveAdConfig = loadAdBanner(),
            suspendedTrafficLinesDetails = suspendedTrafficLinesDetails,
            recommendedRouteInfo = recommendedRouteInfo,
        )
    } ?: ItinerarySearchResult.Failure(ItinerarySearchError.InvalidResultFormat.INSTANCE)

    /**
     * Builds the final result; unlike Pending, it adds tracking labels, the FAQ link, editorial,
     * feedback and tooltip flags, line station options and travel durations.
     */
    private suspend fun ItinerarySearchResultData?.buildCompleteResult(
        searchQuery: ItinerarySearchQuery,
        hasError: Boolean,
    ): ItinerarySearchResult = this?.run {
        // Editorial is dropped once its version was dismissed; the feedback tooltip shows only
        // with a feedback URL and the displayed preference still false; the option tooltip shows
        // only while its stored value is zero.
        ItinerarySearchResult.Complete(
            uuid = uuid,
            trackingModeLabels = trackingModeLabels,
            sections = sections,
            itineraries = itineraries,
            shouldDisplayFilterQuickAccess = itineraries.hasFilteredResults(searchQuery),
            faqLink = loadFaqLink(),
            editorialConfiguration = editorialConfiguration?.filterDismissedEditorial(),
            endWithErrors = hasError,
            lineStationOptions = lineStationOptions,
            feedbackUrl = feedbackUrl,
            showFeedbackTooltip = feedbackUrl != null && !tooltipFeedbackDisplayed.get(),
            showOptionTooltip = tooltipOptionDisplayed.get().toInt() == 0,
            nativeAdConfig = nativeAdIndex?.loadNativeAdConfig(),
            adaptiveAdConfig = loadAdBanner(),
            suspendedTrafficLinesDetails = suspendedTrafficLinesDetails,
            travelDurations = travelDurations,
            recommendedRouteInfo = recommendedRouteInfo,
        )
    } ?: ItinerarySearchResult.Failure(ItinerarySearchError.InvalidResultFormat.INSTANCE)

    /**
     * Quick access to filters is offered only when results exist and the query has an active
     * filter; an empty list gives false.
     */
    private fun List<ItineraryPlusPlus>.hasFilteredResults(searchQuery: ItinerarySearchQuery): Boolean =
        isNotEmpty() && searchQuery.hasActiveFilters()

    private fun EditorialConfiguration.filterDismissedEditorial(): EditorialConfiguration? {
        val editorialVersion = version
        // A configuration without a version is never treated as dismissed, and a null preference
        // set counts as no dismissals.
        val isDismissed = editorialVersion != null && editorialDismissVersionsPrefs.get()
            ?.contains(editorialVersion) == true
        return takeUnless { isDismissed }
    }

    /**
     * A failed or empty FAQ URL lookup gives a null link instead of failing the result.
     */
    private suspend fun loadFaqLink(): ItinerariesInfoLink? =
        repository.getFaqUrl().getOrNull()
            ?.let(::ItinerariesInfoLink)

    /**
     * Consent is checked first, so no ad config is fetched without it; a missing config also gives
     * no banner.
     */
    private suspend fun loadAdBanner(): AdAdaptiveBannerModel? =
        if (userConsentRepository.hasAcceptedPurposesAds()) {
            val adConfiguration = adsConfigRepository.getAdConfig(
                AdIdentifier.ROUTE_RESULT_PUBLIC_TRANSPORT,
            )
            adConfiguration?.let {
                displayAdsDataSource.getLargeAdsBannerUiModel(
                    dimenRes = R.dimen.route_result_ad_margin,
                    adConfig = it,
                )
            }
        } else {
            null
        }

    /**
     * Load all the required data to display a native ad:
     * - Verify the user had agreed to ads consent
     * - Load the Ad identifier configuration
     * - Create the [NativeAdConfig] object which is emitted to the UI layer.
     */
    private suspend fun Int.loadNativeAdConfig(): NativeAdConfig? =
        if (userConsentRepository.hasAcceptedPurposesAds()) {
            val adConfiguration = adsConfigRepository.getAdConfig(
                AdIdentifier.ROUTE_RESULT_NATIVE_PUBLIC_TRANSPORT,
            )
            // The receiver is the native ad index from the result data; a missing config or
            // adUnitId gives null.
            adConfiguration?.adUnitId?.let { NativeAdConfig(this, it) }
        } else {
            null
        }

    /**
     * A filter is active when a mode filter differs from its default, reduced mobility is on, or
     * any station or line is excluded; this matches the 424 checks above.
     */
    private fun ItinerarySearchQuery.hasActiveFilters(): Boolean =
        modeFilters.any { it.selected != it.defaultState } || withReducedMobility ||
                excludedStationsIds.isNotEmpty() || excludedLinesIds.isNotEmpty()

    /**
     * Named statuses matched against the HTTP failure code in queryItinerariesStream.
     */
    private companion object {
        const val HTTP_UNPROCESSABLE = 422
        const val HTTP_LOCKED = 423
        const val HTTP_FAILED_DEPENDENCY = 424
    }
}

private fun RemoteItineraryStreamV9.itineraryId(): String = id

private fun RemoteProviderV2.providerId(): String = id

private fun RemoteItineraryStreamLineV2.lineId(): String = id

private fun RemoteItineraryStreamTagStructureV1.tagId(): String = id

/**
 * Keeps every element of this list in order and appends elements of other whose key was not seen;
 * seenKeys.add also drops duplicates within other. Example: keys [a, b] merged with [b, c, c] give
 * [a, b, c], with b taken from this list.
 */
private fun <T, K> List<T>.mergeDistinct(
    other: List<T>,
    key: (T) -> K,
): List<T> {
    val seenKeys = this.mapTo(mutableSetOf(), key)
    return this + other.filter { seenKeys.add(key(it)) }
}

/**
 * Merges a newer event (the receiver) with the accumulated payload: lists keep earlier entries
 * first and add new ids, recommendedRouteInfo prefers the newer non-null value, and all other
 * fields come from the newer event. Null accumulated data returns the receiver as is.
 */
fun RemoteItinerariesStreamV11.mergeWith(other: RemoteItinerariesStreamV11?): RemoteItinerariesStreamV11 {
    if (other == null) return this
    return copy(
        itineraries = other.itineraries.mergeDistinct(itineraries) { it.itineraryId() },
        providers = other.providers.mergeDistinct(providers) { it.providerId() },
        lines = other.lines.mergeDistinct(lines) { it.lineId() },
        tags = other.tags.mergeDistinct(tags) { it.tagId() },
        recommendedRouteInfo = recommendedRouteInfo ?: other.recommendedRouteInfo,
    )
}

private const val firstStatusCode = 422
private const val secondStatusCode = 423
private const val thirdStatusCode = 424
