/*
 * Builds the ordered list of roadmap UI items for one selected itinerary and its route search
 * result. doConversion fills a single mutable list block by block: summary, an optional native ad,
 * items for each segment, arrival, cost, eco-comparator, share, search result ads and a feedback
 * space. When a block converter does not return a success, the failure is logged with Timber and
 * that block is skipped, so the rest of the roadmap is still built. The only case that stops the
 * conversion is an itinerary with a vehicle-for-hire segment, which is rejected before any item is
 * built. convertSegments picks a converter for each segment by its type, and each public transport
 * segment expands into up to six items.
 */
package fr.galrotec.feature.route.roadmap.converter

import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.itineraries.model.Itineraries
import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.segment.MicromobilitySegment
import fr.galrotec.domain.itineraries.model.segment.PersonalBicycleSegment
import fr.galrotec.domain.itineraries.model.segment.PersonalCarSegment
import fr.galrotec.domain.itineraries.model.segment.PublicTransportSegment
import fr.galrotec.domain.itineraries.model.segment.VehicleForHireSegment
import fr.galrotec.domain.itineraries.model.segment.VelibSegment
import fr.galrotec.domain.itineraries.model.segment.WalkSegment
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.result.model.ItineraryWithRouteSearchResult
import fr.galrotec.feature.route.roadmap.ui.model.NextStopUiModel
import fr.galrotec.feature.route.roadmap.ui.model.RoadmapNativeAdUiModel
import fr.galrotec.feature.route.roadmap.ui.model.RoadmapSearchResultAdUiModel
import fr.galrotec.feature.route.roadmap.ui.model.RoadmapShareUiModel
import fr.galrotec.feature.route.roadmap.ui.model.RoadmapUiModel
import fr.galrotec.feature.route.search.model.RouteSearchData
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.converter.ConversionResult
import fr.galrotec.library.itinerary.data.converter.SegmentLineToAssetsConverter
import fr.galrotec.library.navigation.extras.NextStopsExtras
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Conversion d'un itinéraire en feuille de route.
 */
class ItineraryWithRouteSearchDataToRoadmapUiModelConverter @Inject constructor(
    private val summaryConverter: ItineraryToRoadmapSummaryItemConverter,
    private val arrivalConverter: ItineraryToArrivalRoadmapItemConverter,
    private val ecoComparatorConverter: ItineraryToEcoComparatorRoadmapItemConverter,
    private val costConverter: ItineraryToCostRoadmapItemConverter,
    private val transportConverter: SegmentToPublicTransportRoadmapItemConverter,
    private val walkConverter: SegmentToWalkRoadmapItemConverter,
    private val velibConverter: SegmentToVelibRoadmapItemConverter,
    private val micromobilityConverter: SegmentToMicromobilityRoadmapItemConverter,
    private val personalConverter: SegmentToPersonalRoadmapItemConverter,
    private val perturbationConverter: SegmentToPerturbationUiModelConverter,
    private val positionInTrainConverter: SegmentToPositionInTrainUiModelConverter,
    private val descriptionConverter: SegmentToTextDescriptionConverter,
    private val crowdednessConverter: SegmentToCrowdednessUiModelConverter,
    private val feedbackSpaceRoadmapItemConverter: ItineraryToFeedbackSpaceRoadmapItemConverter,
    private val segmentLineToAssetsConverter: SegmentLineToAssetsConverter,
    private val stopsConverter: SegmentToStopsItemConverter,
    private val getDisplayAdsUseCase: GetDisplayAdsUseCase,
    private val coroutineContextProvider: CoroutineContextProvider,
) : BaseConverter<ItineraryWithRouteSearchResult, List<RoadmapUiModel>>() {

    // The order in which items are appended is the display order. For example, a walk, transit,
    // walk itinerary with a native ad config gives: summary, native ad, walk item, the transit
    // items, walk item, arrival, then the trailing blocks.
    override fun doConversion(source: ItineraryWithRouteSearchResult): List<RoadmapUiModel> {
        val routeSearchData = source.routeSearchResult.routeSearchData
        val itinerary = source.itinerary
        val listUiModel = mutableListOf<RoadmapUiModel>()

        // This check runs before anything is converted, so a vehicle-for-hire itinerary produces
        // no partial list and the exception leaves doConversion.
        if (hasVehicleForHireSegment(itinerary)) {
            throw UnsupportedOperationException("VehicleForHireSegment roadmaps are not supported")
        }

        // Bloc résumé itinéraire
        when (val conversion = summaryConverter.convert(itinerary)) {
            is ConversionResult.Success -> listUiModel += conversion.converted
            else -> Timber.w("Erreur de conversion (FDR récapitulatif) : %s", itinerary)
        }
        // The native ad is added only when the search result carries a config id, and it sits
        // directly after the summary.
        source.routeSearchResult.nativeAdConfigId?.let {
            listUiModel += RoadmapNativeAdUiModel(it)
        }

        // When the itinerary has no segments, this adds nothing and the surrounding blocks are
        // still built.
        listUiModel += convertSegments(itinerary, routeSearchData)

        // Bloc arrivée
        when (val conversion = arrivalConverter.convert(Pair(itinerary, routeSearchData))) {
            is ConversionResult.Success -> listUiModel += conversion.converted
            else -> Timber.w("Erreur de conversion (FDR bloc d'arrivée) : %s", itinerary)
        }

        // Bloc prix
        when (val conversion = costConverter.convert(ItineraryToCostRoadmapItemConverter.Params(itinerary))) {
            is ConversionResult.Success -> conversion.converted?.let { listUiModel += it }
            else -> Timber.w("Erreur de conversion (FDR bloc prix) : %s", itinerary)
        }

        // Bloc éco-comparateur
        when (val conversion = ecoComparatorConverter.convert(itinerary)) {
            is ConversionResult.Success -> listUiModel += conversion.converted
            else -> Timber.w("Erreur de conversion (FDR éco-comparateur) : %s", itinerary)
        }

        // Bloc partage itinéraire
        listUiModel += RoadmapShareUiModel

        // Bloc pub
        val itineraryId = itinerary.id
        // Every group whose flattened itinerary lists contain an itinerary with the same id gets
        // an ad request. If the id appears in two groups, two ads may be appended.
        source.routeSearchResult.itinerariesDomain.groupedItineraries
            .forEach { (group, itinerariesGroup) ->
                if (itinerariesGroup
                    .values
                    .flatten()
                    .any { it.id == itineraryId }
                ) {
                    // The result is null when the group id has no ad identifier or the ad use case
                    // fails, and in that case nothing is added.
                    loadSearchResultAd(group)?.let { listUiModel.add(it) }
                }
            }

        // Bloc espace pour feedback
        when (val conversion = feedbackSpaceRoadmapItemConverter.convert(source)) {
            is ConversionResult.Success -> conversion.converted?.let { listUiModel += it }
            else -> Timber.w("Erreur de conversion (FDR espace pour feedback) : %s", itinerary)
        }

        // Returns a read-only copy, so callers cannot change the builder list.
        return listUiModel.toList()
    }

    // A null segment list counts as having no vehicle-for-hire segment.
    private fun hasVehicleForHireSegment(itinerary: Itinerary): Boolean =
        itinerary.itinerarySegments?.any { it is VehicleForHireSegment } ?: false

    // Each segment's items are appended in segment order, so the roadmap follows the journey.
    private fun convertSegments(
        itinerary: Itinerary,
        searchData: RouteSearchData,
    ): Collection<RoadmapUiModel> = buildList {
        // A null segment list returns the empty list from buildList.
        val itinerarySegments = itinerary.itinerarySegments ?: return@buildList
        itinerarySegments.forEachIndexed { index, segment ->
            val itinerarySearchDataWrapper = ItinerarySearchDataWrapper(searchData, itinerary, index)
            addAll(
                when (segment) {
                    is PublicTransportSegment -> convertPublicTransportSegment(
                        segment,
                        searchData,
                        itinerary,
                        index
                    )

                    is WalkSegment -> if (itinerarySegments.size == 1) {
                        // A walk that is the only segment is rendered by the personal converter
                        // instead of the walk converter. A one-segment walking itinerary therefore
                        // gets the personal item, while any walk inside a longer itinerary uses
                        // walkConverter. A null result from either converter is dropped by
                        // listOfNotNull.
                        listOfNotNull(personalConverter.convertOrNull(Pair(segment, itinerarySearchDataWrapper)))
                    } else {
                        listOfNotNull(walkConverter.convertOrNull(Pair(segment, itinerarySearchDataWrapper)))
                    }

                    is VelibSegment -> listOfNotNull(velibConverter.convertOrNull(Pair(segment, itinerarySearchDataWrapper)))
                    is MicromobilitySegment -> listOfNotNull(micromobilityConverter.convertOrNull(Pair(segment, itinerarySearchDataWrapper)))
                    is PersonalCarSegment -> listOfNotNull(personalConverter.convertOrNull(Pair(segment, itinerarySearchDataWrapper)))
                    is PersonalBicycleSegment -> listOfNotNull(personalConverter.convertOrNull(Pair(segment, itinerarySearchDataWrapper)))
                    else -> {
                        // Segment types with no branch here, other than vehicle-for-hire (already
                        // rejected), add no item and only log a warning.
                        Timber.w("Type de tronçon non implémenté : %s", segment)
                        emptyList()
                    }
                }
            )
        }
    }

    // region private methods
    private fun convertPublicTransportSegment(
        segment: PublicTransportSegment,
        searchData: RouteSearchData,
        itinerary: Itinerary,
        index: Int,
    ): Collection<RoadmapUiModel> {
        // The wrapper carries the segment index together with the itinerary and search data for
        // the transport converter.
        val itinerarySearchDataWrapper = ItinerarySearchDataWrapper(searchData, itinerary, index)
        val transportRoadmapItem = transportConverter.convertOrNull(Pair(segment, itinerarySearchDataWrapper))
        val positionInTrainUiModel = positionInTrainConverter.convertOrNull(segment)
        // The description is built from the position-in-train result, so it has to be computed
        // after that result.
        val description = descriptionConverter.convertOrNull(Pair(segment, positionInTrainUiModel))
        // Line assets are looked up only when the segment has details with a line. Otherwise
        // lineColor stays null.
        val segmentLineToAssets = segment.details?.line
            ?.let {
                segmentLineToAssetsConverter.convert(it)
            }
        val lineColor = segmentLineToAssets?.color

        // The next-stop item exists only when the details provide nextStopParams. Its stop area
        // name is the first stop point's name, and it is null when there are no stop points.
        val itineraryNextStopUiModel = segment.details?.nextStopParams?.let { nextStopParams ->
            NextStopUiModel(
                id = segment.id,
                extras = NextStopsExtras(
                    stopAreaId = nextStopParams.stopAreaId,
                    stopAreaName = segment.details
                        ?.stopPoints
                        ?.firstOrNull()
                        ?.name,
                    lineId = nextStopParams.lineId,
                    lineCode = segment.details?.line?.code,
                    lineIconUrl = segment.details?.line?.lineIconUrl,
                    directionId = nextStopParams.directionId,
                    directionName = segment.details?.direction?.name,
                    groupOfLinesName = segment.details?.groupOfLines?.name
                ),
                lineColor = lineColor
            )
        }

        // Tells the stops converter whether this index is the itinerary's last line segment, as
        // decided by isLastLineSegment.
        val hasTrainExitInformationSegment = itinerary.isLastLineSegment(index)
        val stopsConverterParams = SegmentToStopsItemConverter.Params(
            segment = segment,
            isLastLineSegment = hasTrainExitInformationSegment,
            roadmapShare = false
        )

        // This list order fixes the display order within one transit segment: transport item,
        // perturbation, next stop, position in train, crowdedness, stops. A null description
        // becomes an empty string. If the transport item is null, no description is shown, because
        // it is attached only through that copy. filterNotNull drops any missing item.
        val listResults = listOf(
            transportRoadmapItem?.copy(description = description ?: ""),
            perturbationConverter.convertOrNull(SegmentToPerturbationUiModelConverter.Params(segment)),
            itineraryNextStopUiModel,
            positionInTrainUiModel,
            crowdednessConverter.convertOrNull(segment),
            stopsConverter.convertOrNull(stopsConverterParams)
        ).filterNotNull()
        return listResults
    }
    // endregion

    private fun loadSearchResultAd(group: Itineraries.Group): RoadmapSearchResultAdUiModel? {
        // runBlocking blocks the calling thread until the ad request finishes, with the body
        // running on the provider's io context. This makes doConversion wait for each ad lookup in
        // turn.
        return runBlocking(coroutineContextProvider.io) {
            // Groups without an ad identifier return null before the use case is called.
            val adIdentifier = group.id.toAdIdentifier()
                ?: return@runBlocking null
            val params = GetDisplayAdsUseCase.Params(
                GetDisplayAdsUseCase.AdsSize.LARGE,
                R.dimen.route_result_ad_margin,
                adIdentifier
            )
            // A failed result becomes null through getOrNull, so no ad item is produced.
            getDisplayAdsUseCase(params)
                .getOrNull()
                ?.let { RoadmapSearchResultAdUiModel(it) }
        }
    }

    // Only the public transport, walk and bicycle groups map to an ad identifier. Every other
    // group id gives null, which means no search result ad for that group.
    @VisibleForTesting
    fun Itineraries.Group.Id.toAdIdentifier(): AdIdentifier? = when (this) {
        Itineraries.Group.Id.PUBLIC_TRANSPORT -> AdIdentifier.ROAD_SHEET_PUBLIC_TRANSPORT
        Itineraries.Group.Id.WALK -> AdIdentifier.ROAD_SHEET_WALK
        Itineraries.Group.Id.BICYCLE -> AdIdentifier.ROAD_SHEET_BICYCLE
        else -> null
    }
}
