package fr.galrotec.feature.route.common.converter

import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.segment.WalkSegment
import fr.galrotec.feature.route.repository.RouteRemoteConfigRepository
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.utils.secondsToMinutes

/**
 * Converter parent pour la sumamries rule.
 */
internal abstract class BaseSummaryItemsConverter(
    private val routeRemoteConfigRepository: RouteRemoteConfigRepository,
) :
    BaseConverter<Itinerary, CharSequence>() {

    /**
     * segmentIndex must be a valid index into itinerarySegments. A non-null list with a bad index
     * throws.
     */
    fun shouldSkipSegment(itinerary: Itinerary, segmentIndex: Int): Boolean {
        val itinerarySegmentsSize = itinerary.itinerarySegments?.size ?: 0

        // Si l'itinéraire est composé d'un seul segment, ne pas la sauter.
        if (itinerarySegmentsSize <= 1) return false

        val itinerarySegment = itinerary.itinerarySegments?.get(segmentIndex)
        val duration = (itinerarySegment?.duration ?: -1L).secondsToMinutes()

        // Only walk segments are skipped, and only when strictly shorter than the threshold. A
        // walk exactly at the threshold is kept. The first and last segments use the extremity
        // threshold, and the others use the connection threshold, both in minutes.
        val shouldSkip = itinerarySegment is WalkSegment &&
                duration < if (segmentIndex == 0 || segmentIndex == itinerarySegmentsSize - 1) {
            // Si le segment est situé en extrémité - utilisez le seuil de début/fin.
            routeRemoteConfigRepository.getHikingIconsDisplayConfig().minimumDurationAtExtremitiesThreshold
        } else {
            // Sinon, utilisez le seuil de correspondance pour les marches.
            routeRemoteConfigRepository.getHikingIconsDisplayConfig().minimumDurationAtConnectionsThreshold
        }

        return shouldSkip
    }

}
