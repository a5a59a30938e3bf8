/*
 * Turns a domain itinerary search result into the flat list of UI items that the route result
 * screen renders. doConversion picks a branch by result state. Complete and Pending results share
 * one pipeline: itineraries are put in section order and made into summaries. The summaries are
 * grouped under headers or a recommended card, a native ad is placed by summary count, and
 * trailing items are appended. Last of all, divider flags are set from each item's neighbour, so
 * this step must run on the finished list. The injected Context is used only for string resources
 * and content descriptions.
 */
package fr.galrotec.feature.itineraries.mappers

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import fr.galrotec.designcompose.utils.toUiModel
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.domain.itineraries.model.ItineraryDisruptions
import fr.galrotec.domain.itineraries.model.ItineraryPlusPlus
import fr.galrotec.domain.itineraries.model.ItineraryStreamRealTimeInformation.NextStopsInformation
import fr.galrotec.domain.itineraries.model.ItineraryStreamRealTimeInformation.VelibInformation
import fr.galrotec.domain.itineraries.model.RouteSearchSection
import fr.galrotec.domain.itineraries.model.SectionIconType
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchError
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchResult
import fr.galrotec.domain.itineraries.model.search.RecommendedRouteInfo
import fr.galrotec.domain.itineraries.model.step.Step
import fr.galrotec.domain.traffic.models.TrafficDisruptionLevel
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.ItinerarySearchResultUiModel
import fr.galrotec.feature.itineraries.model.PerturbationUiModel
import fr.galrotec.feature.itineraries.model.RouteDetailsUiModel
import fr.galrotec.feature.itineraries.model.RouteDockingStationDetailsUiModel
import fr.galrotec.feature.itineraries.model.RouteFirstTransitDetailsUiModel
import fr.galrotec.feature.itineraries.model.RouteSearchErrorType
import fr.galrotec.feature.itineraries.model.RouteUiModel
import fr.galrotec.feature.itineraries.model.ScheduleUiModel
import fr.galrotec.library.advertising.domain.model.NativeAdConfig
import fr.galrotec.library.advertising.ui.model.NativeAdUIModel
import fr.galrotec.library.core.android.converters.getIcon
import fr.galrotec.library.core.android.converters.getTextColor
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.domain.models.EditorialConfiguration
import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.core.domain.models.Link
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.core.utils.formatSecondsToHoursMinutes
import fr.galrotec.library.core.utils.formatSecondsToHoursMinutesForAccessibility
import fr.galrotec.library.core.utils.secondsToMinutes
import javax.inject.Inject
import kotlin.time.Instant

@Suppress("TooManyFunctions")
@StabilityInferred(parameters = 0)
class RouteSearchResultUiConverter @Inject constructor(
    private val context: Context
) : BaseConverter<ItinerarySearchResult, ItinerarySearchResultUiModel>() {

    /**
     * Empty and Loading map directly, with Loading keeping its pull-to-refresh flag, while a
     * Failure becomes an error model holding a single error item.
     */
    override fun doConversion(source: ItinerarySearchResult): ItinerarySearchResultUiModel {
        return when (source) {
            ItinerarySearchResult.Empty -> ItinerarySearchResultUiModel.Empty
            is ItinerarySearchResult.Loading -> ItinerarySearchResultUiModel.Loading(source.isPullToRefresh)
            is ItinerarySearchResult.Failure -> ItinerarySearchResultUiModel.Error(buildErrorResults(source))
            is ItinerarySearchResult.Complete -> convertComplete(source)
            is ItinerarySearchResult.Pending -> convertPending(source)
        }
    }

    /**
     * Fixed item order: editorial, suspended traffic, sectioned summaries with the native ad,
     * filters shortcut, stream error, FAQ link, adaptive ad. Each optional item is skipped when
     * its flag is false or its source is null.
     */
    private fun convertComplete(complete: ItinerarySearchResult.Complete): ItinerarySearchResultUiModel.Complete {
        val uuid = complete.uuid
        val itineraries: MutableList<RouteUiModel> = mutableListOf()
        complete.editorialConfiguration?.let {
            itineraries.add(buildEditorial(it))
        }
        complete.suspendedTrafficLinesDetails?.let {
            itineraries.add(it.toSuspendedTrafficUiModel())
        }
        // Summaries are indexed after sorting, so the tracking position follows display order. An
        // itinerary that no section lists gets no summary, and one listed by two sections gets two
        // summaries with different indices.
        val summaries = sortItinerariesBySections(complete.itineraries, complete.sections)
            .mapIndexed { index, itinerary -> buildRouteSummary(itinerary, index) }
        itineraries.addAll(
            summaries.buildSectionedRoutes(complete.sections, complete.recommendedRouteInfo)
                .insertNativeAd(complete.nativeAdConfig)
        )
        if (complete.shouldDisplayFilterQuickAccess) {
            itineraries.add(RouteUiModel.RouteSearchFiltersQuickAccessUiModel)
        }
        // The stream error is added after the results, so partial results stay visible above it.
        if (complete.endWithErrors) {
            itineraries.add(RouteUiModel.RouteSearchResultErrorUiModel(RouteSearchErrorType.StreamError.INSTANCE))
        }
        val faqLink = complete.faqLink
        if (faqLink != null) {
            itineraries.add(
                RouteUiModel.RouteSearchFaqUiModel(
                    textRes = R.string.route_result_faq_title,
                    url = faqLink.url
                )
            )
        }
        val adaptiveAdConfig = complete.adaptiveAdConfig
        if (adaptiveAdConfig != null) {
            itineraries.add(RouteUiModel.RouteSearchAdaptiveAdUiModel(adaptiveBannerUiModel = adaptiveAdConfig))
        }
        // Runs after every item is added because a divider depends on the item that finally
        // follows. For example, if the native ad lands right after the suspended-traffic item,
        // that item's showDivider becomes false.
        val finalItineraries = itineraries.markSummaryFollowing()
        return ItinerarySearchResultUiModel.Complete(
            searchId = uuid,
            results = finalItineraries,
            feedbackUrl = complete.feedbackUrl,
            showFeedbackTooltip = complete.showFeedbackTooltip,
            showOptionTooltip = complete.showOptionTooltip
        )
    }

    /**
     * Same pipeline as convertComplete minus the editorial, stream-error and FAQ items, and the
     * result carries only the search id and the list.
     */
    private fun convertPending(pending: ItinerarySearchResult.Pending): ItinerarySearchResultUiModel.Pending {
        val uuid = pending.uuid
        val itineraries: MutableList<RouteUiModel> = mutableListOf()
        pending.suspendedTrafficLinesDetails?.let {
            itineraries.add(it.toSuspendedTrafficUiModel())
        }
        val summaries = sortItinerariesBySections(pending.itineraries, pending.sections)
            .mapIndexed { index, itinerary -> buildRouteSummary(itinerary, index) }
        itineraries.addAll(
            summaries.buildSectionedRoutes(pending.sections, pending.recommendedRouteInfo)
                .insertNativeAd(pending.nativeAdConfig)
        )
        if (pending.shouldDisplayFilterQuickAccess) {
            itineraries.add(RouteUiModel.RouteSearchFiltersQuickAccessUiModel)
        }
        val adaptiveAdConfig = pending.adaptiveAdConfig
        if (adaptiveAdConfig != null) {
            itineraries.add(RouteUiModel.RouteSearchAdaptiveAdUiModel(adaptiveBannerUiModel = adaptiveAdConfig))
        }
        val finalItineraries = itineraries.markSummaryFollowing()
        return ItinerarySearchResultUiModel.Pending(uuid, finalItineraries)
    }

    /**
     * Only suspended-traffic and recommended-section items get showDivider recomputed, and every
     * other item passes through as it was.
     */
    private fun List<RouteUiModel>.markSummaryFollowing(): List<RouteUiModel> = mapIndexed { index, item ->
        when (item) {
            is RouteUiModel.RouteSuspendedTrafficUiModel -> item.copy(showDivider = isFollowedBySummary(index))
            is RouteUiModel.RecommendedRouteSectionUiModel -> item.copy(showDivider = isFollowedBySummary(index))
            else -> item
        }
    }
    /**
     * getOrNull gives null past the end, so the last item of the list never gets a divider.
     */
    private fun List<RouteUiModel>.isFollowedBySummary(index: Int) = getOrNull(index + 1) is RouteUiModel.RouteSummaryUiModel

    /**
     * Order comes from the sections, then from each section's id list, not from the input list.
     * With sections A=[2,1] and B=[3], itineraries 1,2,3 come out as 2,1,3. Ids with no matching
     * itinerary are skipped. If two itineraries share an id, associateBy keeps the later one.
     */
    private fun sortItinerariesBySections(
        it: List<ItineraryPlusPlus>,
        targetSections: List<RouteSearchSection>
    ): List<ItineraryPlusPlus> {
        val itinerariesById = it.associateBy { it.id }
        return targetSections.flatMap { targetSection ->
            targetSection.itinerariesIds.mapNotNull { itineraryId -> itinerariesById[itineraryId] }
        }
    }

    /**
     * Summaries are matched to sections by itinerary id again, so each section gets back exactly
     * the summaries made for its own ids.
     */
    private fun List<RouteUiModel.RouteSummaryUiModel>.buildSectionedRoutes(
        sections: List<RouteSearchSection>,
        recommendedRouteInfo: RecommendedRouteInfo?
    ): List<RouteUiModel> {
        val summariesById = associateBy { it.itineraryId }
        return sections.flatMap { section ->
            val sectionSummaries = section.itinerariesIds.mapNotNull { summariesById[it] }
            // Only the section whose id matches recommendedRouteInfo.sectionId becomes a single
            // card wrapping its summaries. With no recommendation, or no match, every section
            // renders as a plain header plus summaries.
            if (recommendedRouteInfo != null && section.id == recommendedRouteInfo.sectionId) {
                listOfNotNull(section.buildRecommendedSection(sectionSummaries, recommendedRouteInfo.informationLink))
            } else {
                buildList {
                    // A header is added only when the section has a title and at least one
                    // summary. An empty titled section therefore adds nothing at all.
                    section.title
                        ?.takeIf { sectionSummaries.isNotEmpty() }
                        ?.let {
                            add(RouteUiModel.RouteSectionHeaderUiModel(it))
                        }
                    addAll(sectionSummaries)
                }
            }
        }
    }

    /**
     * A recommended section without a title yields null and listOfNotNull drops it, so its
     * summaries do not appear anywhere. A titled section with no summaries still yields a card.
     */
    private fun RouteSearchSection.buildRecommendedSection(
        summaries: List<RouteUiModel.RouteSummaryUiModel>,
        informationLink: Link
    ): RouteUiModel? {
        val header = title ?: return null
        return RouteUiModel.RecommendedRouteSectionUiModel(
            title = header,
            description = description,
            icon = iconType?.getSectionIconRes(),
            itineraries = summaries,
            informationUrlTitle = informationLink.displayName
        )
    }

    /**
     * The when over the enum is exhaustive with no else branch, so any new SectionIconType
     * constant needs a drawable mapping here before this compiles.
     */
    private fun SectionIconType.getSectionIconRes(): Int = when (this) {
        SectionIconType.RATP_BLUE -> R.drawable.ic_ratp_blue
    }

    /**
     * One-to-one mapping; a domain error with no UI error type of its own shows as AnyResult.
     */
    private fun ItinerarySearchError.toErrorType(): RouteSearchErrorType = when (this) {
        ItinerarySearchError.OutsideBusinessZone.INSTANCE -> RouteSearchErrorType.OutsideBusinessZone.INSTANCE
        ItinerarySearchError.OriginIsDestination.INSTANCE -> RouteSearchErrorType.OriginIsDestination.INSTANCE
        ItinerarySearchError.MissingPosition.INSTANCE -> RouteSearchErrorType.MissingPosition.INSTANCE
        ItinerarySearchError.AnyResultWithAccessibility.INSTANCE -> RouteSearchErrorType.AnyResultWithAccessibility.INSTANCE
        ItinerarySearchError.AnyResultWithFilters.INSTANCE -> RouteSearchErrorType.AnyResultWithFilters.INSTANCE
        ItinerarySearchError.AnyResult.INSTANCE -> RouteSearchErrorType.AnyResult.INSTANCE
        ItinerarySearchError.StreamError.INSTANCE -> RouteSearchErrorType.StreamError.INSTANCE
        ItinerarySearchError.InvalidResultFormat.INSTANCE -> RouteSearchErrorType.InvalidResultFormat.INSTANCE
        ItinerarySearchError.Offline.INSTANCE -> RouteSearchErrorType.Offline.INSTANCE
        ItinerarySearchError.ServiceUnavailable.INSTANCE -> RouteSearchErrorType.ServiceUnavailable.INSTANCE
        else -> RouteSearchErrorType.AnyResult.INSTANCE
    }

    /**
     * The ad position counts summaries, not list items. Headers and other items leave the counter
     * unchanged, and a recommended card adds the number of itineraries it wraps. The ad goes
     * before the first item reached once the count equals the position. Position 2 over [Header,
     * S1, S2, Header, S3] gives [Header, S1, S2, Ad, Header, S3].
     */
    private fun List<RouteUiModel>.insertNativeAd(
        nativeAdConfig: NativeAdConfig?
    ): List<RouteUiModel> {
        // A null config leaves the list untouched, with no ad item.
        if (nativeAdConfig == null) return this

        val adPosition = nativeAdConfig.indexInItineraryResultList
        val adModel = RouteUiModel.RouteSearchNativeAdUiModel(
            nativeAdUiModel = NativeAdUIModel(
                nativeAdUnitId = nativeAdConfig.nativeAdUnitId,
                selfPromotingTitle = R.string.native_ad_self_promoting_title_route_search,
                selfPromotingDescription = R.string.native_ad_self_promoting_description_route_search,
                selfPromotingAction = R.string.native_ad_self_promoting_action_route_search,
                selfPromotingUrl = R.string.native_ad_self_promoting_url_route_search,
                selfPromotingImage = R.drawable.native_ad_self_promoting_icon_route_search
            )
        )
        val finalList = mutableListOf<RouteUiModel>()
        var currentSummaryIndex = 0
        this.forEach { item ->
            if (currentSummaryIndex == adPosition) {
                finalList.add(adModel)
                // Raising the counter right after inserting keeps it above adPosition for the rest
                // of the loop and for the check after it, so the ad is added at most once.
                currentSummaryIndex++
            }
            finalList.add(item)
            when (item) {
                is RouteUiModel.RouteSummaryUiModel -> currentSummaryIndex++
                is RouteUiModel.RecommendedRouteSectionUiModel -> currentSummaryIndex += item.itineraries.size
                else -> Unit
            }
        }
        // Handles a position equal to the total summary count by appending the ad at the end. With
        // 2 summaries, position 2 puts the ad last, while position 5 adds no ad.
        if (currentSummaryIndex == adPosition) finalList.add(adModel)
        return finalList
    }

    /**
     * Builds one summary card and its tracking event. index is the zero-based position in the
     * sorted list.
     */
    private fun buildRouteSummary(it: ItineraryPlusPlus, index: Int): RouteUiModel.RouteSummaryUiModel {
        // Only Segment steps are kept for the step strip, and null steps become an empty list
        // further down.
        val itinerarySegments = it.itinerarySteps?.filterIsInstance<Step.Segment>()
        // The worst level is read once here for the tracking colour, and the other builders read
        // it again from itineraryDisruptions.
        val itineraryDisruptionsLevel = it.itineraryDisruptions?.worstDisruptionLevel
        return RouteUiModel.RouteSummaryUiModel(
            itineraryId = it.id,
            steps = itinerarySegments?.toItinerarySteps() ?: listOf(),
            duration = formatDurationLabels(
                seconds = it.duration,
                disruptionLevel = it.itineraryDisruptions?.worstDisruptionLevel
            ),
            contentDescription = it.getHeaderContentDescription(context),
            details = it.buildRouteDetails(),
            schedule = buildSchedule(
                disruptions = it.itineraryDisruptions,
                startTime = it.startTime,
                endTime = it.endTime
            ),
            perturbation = it.itineraryDisruptions.buildPerturbation(),
            dockingStationDetails = (it.realTimeInformation as? VelibInformation)?.formatDockingStationDetails(),
            firstTransitDetails = (it.realTimeInformation as? NextStopsInformation)?.buildFirstTransitDetails(),
            tags = it.tags,
            selectionEvent = RouteTracker.ItinerarySelectionEvent.ItineraryRoadmapOpening(
                selectedItineraryPosition = index + 1,
                smartMoveProfile = it.profile,
                transportMode = it.trackingId,
                numberOfTransfers = it.numberOfTransfers,
                tags = it.tags?.joinToString(transform = { tag -> tag.id }),
                disruptionColor = itineraryDisruptionsLevel.toApplitoolsColor(),
                travelDuration = it.duration.secondsToMinutes().toString()
            )
        )
    }

    /**
     * Only MEDIUM and HIGH get a colour name; a null level and every other level give the fallback
     * string.
     */
    private fun TrafficDisruptionLevel?.toApplitoolsColor(): String = when (this) {
        TrafficDisruptionLevel.MEDIUM -> "orange"
        TrafficDisruptionLevel.HIGH -> "rouge"
        else -> "aucune"
    }

    /**
     * A null cost stays null, while distance and accessibility are always filled.
     */
    private fun ItineraryPlusPlus.buildRouteDetails(): RouteDetailsUiModel = RouteDetailsUiModel(
        cost = cost?.formatCost(),
        distance = lengthInKilometers.formatDistance(),
        isAccessible = isAccessible
    )

    /**
     * Maps the station name and available bike count for the Velib station card.
     */
    @VisibleForTesting
    fun VelibInformation.formatDockingStationDetails(): RouteDockingStationDetailsUiModel =
        RouteDockingStationDetailsUiModel(
            name = dockingStationName,
            availableVls = availableBikes
        )

    /**
     * The station name falls back to an empty string when null, and next stops are always left
     * null here.
     */
    private fun NextStopsInformation.buildFirstTransitDetails(): RouteFirstTransitDetailsUiModel =
        RouteFirstTransitDetailsUiModel(
            transitId = transitId,
            stationName = firstStationName.orEmpty(),
            nextStops = null
        )

    /**
     * A HIGH disruption replaces both the visible and the spoken duration with the unavailable
     * strings. Any other level, or null, formats the seconds with this Context.
     */
    private fun formatDurationLabels(seconds: Int, disruptionLevel: TrafficDisruptionLevel?) = with(context) {
        if (disruptionLevel == TrafficDisruptionLevel.HIGH) {
            Labels(
                displayName = getString(R.string.route_duration_unavailable_label),
                accessibilityName = getString(R.string.route_duration_unavailable_content_description)
            )
        } else {
            Labels(
                displayName = seconds.formatSecondsToHoursMinutes(this),
                accessibilityName = seconds.formatSecondsToHoursMinutesForAccessibility(this)
            )
        }
    }

    /**
     * A banner is produced only when the worst level is MEDIUM or HIGH. Null disruptions, a null
     * level or any other level give null. The icon and title come from worstSituationAssets, while
     * the level sets the colour and the suspended flag.
     */
    private fun ItineraryDisruptions?.buildPerturbation(): PerturbationUiModel? {
        if (this == null) return null
        val worstDisruptionLevel: TrafficDisruptionLevel = this.worstDisruptionLevel ?: return null
        val isVisibleContrarily = worstDisruptionLevel != TrafficDisruptionLevel.HIGH &&
            worstDisruptionLevel != TrafficDisruptionLevel.MEDIUM
        if (isVisibleContrarily) return null
        return PerturbationUiModel(
            icon = worstSituationAssets.iconType.getIcon(),
            title = worstSituationAssets.labels.displayName,
            titleColor = worstDisruptionLevel.getTextColor(),
            isSuspended = worstDisruptionLevel == TrafficDisruptionLevel.HIGH
        )
    }

    /**
     * The schedule is hidden only for HIGH. Null disruptions give a null level, so the start and
     * end times are still shown.
     */
    @VisibleForTesting
    private fun buildSchedule(
        disruptions: ItineraryDisruptions?,
        startTime: Instant,
        endTime: Instant
    ): ScheduleUiModel? {
        val worstDisruptionLevel = disruptions?.worstDisruptionLevel
        return if (worstDisruptionLevel != TrafficDisruptionLevel.HIGH) {
            ScheduleUiModel(
                startTime = startTime.formatToTime(),
                endTime = endTime.formatToTime()
            )
        } else {
            null
        }
    }

    /**
     * Wraps the editorial configuration's UI model as the first list item of a complete result.
     */
    private fun buildEditorial(configuration: EditorialConfiguration) =
        RouteUiModel.RouteSearchResultEditorialUiModel(configuration.toUiModel())

    /**
     * A failure always produces a one-item list carrying the mapped error type.
     */
    private fun buildErrorResults(failure: ItinerarySearchResult.Failure) =
        listOf(RouteUiModel.RouteSearchResultErrorUiModel(failure.error.toErrorType()))
}
