/*
 * Assembles the shareable roadmap for one itinerary: a summary block, the segment blocks, then
 * arrival, cost and eco-comparator blocks, in that order, plus start and destination labels and
 * icons taken from the route search data. Each block comes from an injected converter. A block
 * whose conversion fails or yields null is left out, and for the itinerary-level blocks a warning
 * is logged, so a partial roadmap is still returned. convertSegments dispatches on segment type,
 * and convertPublicTransportSegment expands a public transport segment into several blocks.
 */
package fr.galrotec.feature.route.roadmap.converter

import android.content.Context

import androidx.annotation.DrawableRes

import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.segment.MicromobilitySegment
import fr.galrotec.domain.itineraries.model.segment.PersonalBicycleSegment
import fr.galrotec.domain.itineraries.model.segment.PersonalCarSegment
import fr.galrotec.domain.itineraries.model.segment.PublicTransportSegment
import fr.galrotec.domain.itineraries.model.segment.VelibSegment
import fr.galrotec.domain.itineraries.model.segment.WalkSegment
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.result.model.ItineraryWithRouteSearchResult
import fr.galrotec.feature.route.roadmap.model.RoadmapShareModel
import fr.galrotec.feature.route.roadmap.ui.model.ItineraryCostUiModel
import fr.galrotec.feature.route.roadmap.ui.model.RoadmapUiModel
import fr.galrotec.feature.route.search.model.RouteSearchData
import fr.galrotec.feature.route.search.ui.RouteSearchPoint
import fr.galrotec.library.core.converter.ConversionResult

import javax.inject.Inject

import timber.log.Timber

/**
 * Convertit un itinéraire et des informations complémentaires (départ, arrivée) en un modèle
 * de feuille de route prêt pour le partage
 */
class ItineraryWithRouteSearchDataToRoadmapShareModelConverter @Inject constructor(
    private val context: Context,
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
    private val stopsConverter: SegmentToStopsItemConverter
) {

    /**
     * Converti un itinéraire avec route search data en modèle de partage de feuille de route
     *
     * @param source itinéraire avec route search data associé
     * @return modèle de feuille de route prêt à être partagé
     */
    fun convert(source: ItineraryWithRouteSearchResult): RoadmapShareModel {

        val routeSearchData = source.routeSearchResult.routeSearchData
        val itinerary = source.itinerary

        // Insertion order here is the display order of the shared roadmap.
        val roadmapItems = mutableListOf<RoadmapUiModel>()

        // A failed summary conversion only logs the itinerary and leaves the roadmap without a
        // summary block.
        val summaryConverterResult = summaryConverter.convert(itinerary)
        if (summaryConverterResult is ConversionResult.Success) {
            roadmapItems.add(summaryConverterResult.converted)
        } else {
            Timber.w("Erreur de conversion (FDR récapitulatif) : %s", itinerary)
        }

        // Segment blocks keep the order of itinerarySegments and sit between the summary and the
        // arrival block.
        val segmentsConverted = convertSegments(itinerary, routeSearchData)
        roadmapItems.addAll(segmentsConverted)

        // The arrival converter also needs the search data, passed as a pair with the itinerary.
        val arrivalConverted = arrivalConverter.convert(itinerary to routeSearchData)
        if (arrivalConverted is ConversionResult.Success) {
            roadmapItems.add(arrivalConverted.converted)
        } else {
            Timber.w("Erreur de conversion (FDR bloc d'arrivée) : %s", itinerary)
        }

        // The cost conversion can succeed with a null model, in which case no cost block is added
        // and nothing is logged; only a non-success result logs a warning.
        val convert = costConverter.convert(ItineraryToCostRoadmapItemConverter.Params(itinerary, true))
        if (convert is ConversionResult.Success<ItineraryCostUiModel?>) {
            convert.converted?.let { roadmapItems.add(it) }
        } else {
            Timber.w("Erreur de conversion (FDR bloc prix) : %s", itinerary)
        }


        val ecoComparatorConverted = ecoComparatorConverter.convert(itinerary)
        if (ecoComparatorConverted is ConversionResult.Success) {
            roadmapItems.add(ecoComparatorConverted.converted)
        } else {
            Timber.w("Erreur de conversion (FDR éco-comparateur) : %s", itinerary)
        }

        // A start or end point without a name gives an empty label rather than null.
        val start = routeSearchData.start.getPointName(context) ?: ""
        val end = routeSearchData.end.getPointName(context) ?: ""

        // toList copies the builder list, so the model does not share the mutable list used above.
        return RoadmapShareModel(
            startText = start,
            startIcon = resolvePointIcon(
                routeSearchData.start,
                R.drawable.route_search_ic_starting
            ),
            destinationText = end,
            destinationIcon = resolvePointIcon(
                routeSearchData.end,
                R.drawable.route_search_ic_destination
            ),
            roadmaps = roadmapItems.toList()
        )
    }

    @DrawableRes
    private fun resolvePointIcon(point: RouteSearchPoint, @DrawableRes defaultIcon: Int): Int {
        // The current-location point always shows the location icon, whatever default the caller
        // passes.
        return if (point is RouteSearchPoint.MyLocation) R.drawable.route_search_ic_location else defaultIcon
    }

    private fun convertSegments(
        itinerary: Itinerary,
        routeSearchData: RouteSearchData,
    ): Collection<RoadmapUiModel> {

        // Converters may yield null, so results are collected as nullable and filtered at the end.
        val result = mutableListOf<RoadmapUiModel?>()

        // A null segment list produces no segment blocks. The index given to each wrapper is the
        // segment's position in the itinerary.
        itinerary.itinerarySegments?.forEachIndexed { index, segment ->

            when (segment) {
                is WalkSegment -> {
                    val segmentWithData = segment to
                            ItinerarySearchDataWrapper(routeSearchData, itinerary, index)

                    // un itinéraire composé d'un seul tronçon à pied est représenté par le
                    // convertisseur d'un tronçon "véhicule personnel"
                    val roadmapUiModel = if (itinerary.itinerarySegments?.size == 1) {
                        // A walk-only itinerary of size 1 goes here, whereas walk plus bus (size
                        // 2) uses the walk converter for its walking part.
                        personalConverter.convertOrNull(segmentWithData)
                    } else {
                        walkConverter.convertOrNull(segmentWithData)
                    }

                    result.add(roadmapUiModel)
                }

                is PublicTransportSegment -> {
                    // A public transport segment can contribute up to four blocks, added in order.
                    val segmentsConverted = convertPublicTransportSegment(
                        segment, routeSearchData, itinerary, index
                    )

                    result.addAll(segmentsConverted)
                }

                is VelibSegment -> {
                    val segmentWithData = segment to
                            ItinerarySearchDataWrapper(routeSearchData, itinerary, index)

                    val segmentConverted = velibConverter.convertOrNull(segmentWithData)
                    result.add(segmentConverted)
                }

                is MicromobilitySegment -> {
                    val segmentWithData = segment to
                            ItinerarySearchDataWrapper(routeSearchData, itinerary, index)

                    val segmentConverted = micromobilityConverter.convertOrNull(segmentWithData)
                    result.add(segmentConverted)
                }

                is PersonalCarSegment -> {
                    val segmentWithData = segment to
                            ItinerarySearchDataWrapper(routeSearchData, itinerary, index)

                    // Car and bicycle segments share the personal-vehicle converter and differ
                    // only in the segment passed.
                    val segmentConverted = personalConverter.convertOrNull(segmentWithData)
                    result.add(segmentConverted)
                }

                is PersonalBicycleSegment -> {
                    val segmentWithData = segment to
                            ItinerarySearchDataWrapper(routeSearchData, itinerary, index)

                    val segmentConverted = personalConverter.convertOrNull(segmentWithData)
                    result.add(segmentConverted)
                }

                else -> {
                    // Unhandled segment types add no block; only a warning is logged.
                    Timber.w("Type de tronçon non implémenté : %s", segment)
                }
            }
        }

        // Drops every null conversion result, so a failed segment simply leaves no block.
        return result.filterNotNull()
    }

    private fun convertPublicTransportSegment(
        segment: PublicTransportSegment,
        routeSearchData: RouteSearchData,
        itinerary: Itinerary,
        index: Int
    ): Collection<RoadmapUiModel> {

        // Position in train is converted first because it feeds both the text description and the
        // returned blocks.
        val positionInTrain = positionInTrainConverter.convertOrNull(segment)

        val description =
            descriptionConverter.convertOrNull(segment to positionInTrain)

        val segmentWithData =
            segment to ItinerarySearchDataWrapper(routeSearchData, itinerary, index)

        val transportUiModel = transportConverter.convertOrNull(segmentWithData)

        // The middle flag tells the stops converter whether the itinerary reports this index as
        // its last line segment.
        val params = SegmentToStopsItemConverter.Params(segment, itinerary.isLastLineSegment(index), true)
        val stopsItemConverterResult = stopsConverter.convertOrNull(params)

        // The transport block gets the computed description, or an empty string when none is
        // produced. A null transport, perturbation, position or stops result is omitted, so the
        // list holds zero to four blocks.
        return listOfNotNull(
            transportUiModel?.copy(
                publicTransportDescription = description ?: ""
            ),
            perturbationConverter.convertOrNull(SegmentToPerturbationUiModelConverter.Params(segment, true)),
            positionInTrain,
            stopsItemConverterResult
        )
    }
}
